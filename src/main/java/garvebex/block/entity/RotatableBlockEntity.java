/*
 * Shared base for the mod's rotatable block entities. Subclasses call super in saveAdditional and
 * loadAdditional to add their own fields, and call changed() after each edit so the data is saved
 * and reaches clients.
 */
package garvebex.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity with a yaw kept in [0, 360) and saved as Yaw. Everything it saves is also its
 * client update, so changes reach the client.
 */
public abstract class RotatableBlockEntity extends BlockEntity implements IRotatableBlockEntity {
    private float yaw = 0;

    protected RotatableBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override public float getYaw() { return yaw; }

    @Override
    public void setYaw(float yaw) {
        // Example: -30 % 360 is -30, plus 360 gives 330, and 330 % 360 stays 330; 720 gives 0.
        this.yaw = (yaw % 360 + 360) % 360;
        changed();
    }

    /** Marks the data changed and sends it to clients. */
    protected void changed() {
        setChanged();
        // Before the entity is placed in a level, only the dirty mark is set; flag 3 sends the
        // change to clients.
        if (level != null) level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putFloat("Yaw", yaw);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        yaw = tag.getFloat("Yaw");
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() { return ClientboundBlockEntityDataPacket.create(this); }

    /**
     * Returns the full save without id and position, so every field a subclass saves also reaches
     * the client.
     */
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) { return saveWithoutMetadata(registries); }
}
