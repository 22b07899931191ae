package garvebex.block.entity;

/**
 * Interface for Block Entities that carry a yaw rotation.
 */
public interface IRotatableBlockEntity {

	/** Gets the current yaw rotation (Y-axis). */
	float getYaw();

	/** Sets the yaw rotation (Y-axis). */
	void setYaw(float yaw);
}
