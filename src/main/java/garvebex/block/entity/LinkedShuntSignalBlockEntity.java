/*
 * Keeps a shunt signal's ASPECT in step with a Create signal boundary it targets on the track, and
 * also carries a yaw and an identifier text. The targeting behaviour is made in addBehaviours.
 * Each server tick reads the boundary through it and writes the block state only when the aspect
 * differs. destroy releases this position from the boundary before the base class tears down. Yaw
 * and text go through Create's write and read, so both are saved and sent to the client.
 */
package garvebex.block.entity;

import com.simibubi.create.content.trains.graph.EdgePointType;
import com.simibubi.create.content.trains.signal.SignalBlockEntity;
import com.simibubi.create.content.trains.signal.SignalBoundary;
import com.simibubi.create.content.trains.track.TrackTargetingBehaviour;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.block.AspectProperty;
import garvebex.block.ShuntSignalBlock;
import garvebex.init.LorreLorModBlockEntities;

/**
 * Shunt signal on a targeted signal boundary, read as LinkedSignal2BlockEntity reads it: stop (RED)
 * while Create's state for this position is RED, proceed (GREEN) otherwise; when that state is
 * INVALID, the first side's state is read instead.
 */
public class LinkedShuntSignalBlockEntity extends SmartBlockEntity implements IRotatableBlockEntity, ITextBlockEntity {
    /**
     * Set only in addBehaviours, so tick and destroy rely on that having run first.
     */
    public TrackTargetingBehaviour<SignalBoundary> target;
    private float yaw = 0;
    private String text = "";

    public LinkedShuntSignalBlockEntity(BlockPos pos, BlockState state) {
        super(LorreLorModBlockEntities.LINKED_SHUNT_SIGNAL.get(), pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        this.target = new TrackTargetingBehaviour<>(this, EdgePointType.SIGNAL);
        behaviours.add(this.target);
    }

    @Override
    public void tick() {
        super.tick();
        if (level == null || level.isClientSide() || target.getEdgePoint() == null) return;
        SignalBoundary boundary = target.getEdgePoint();
        SignalBlockEntity.SignalState state = boundary.getStateFor(getBlockPos());
        // Example: getStateFor gives INVALID and the first side is RED, so the signal stops;
        // YELLOW or GREEN from either lookup both map to GREEN.
        if (state == SignalBlockEntity.SignalState.INVALID) state = boundary.cachedStates.getFirst();
        boolean stop = state == SignalBlockEntity.SignalState.RED;
        AspectProperty aspect = stop ? AspectProperty.RED : AspectProperty.GREEN;
        if (getBlockState().getValue(ShuntSignalBlock.ASPECT) != aspect) {
            // Flag 3 updates neighbours and sends the change to clients; skipping equal values
            // avoids a block update on every tick.
            level.setBlock(getBlockPos(), getBlockState().setValue(ShuntSignalBlock.ASPECT, aspect), 3);
        }
    }

    @Override
    public void destroy() {
        // The position may have been added on either side of the boundary, so both are released.
        if (level != null && !level.isClientSide() && target.getEdgePoint() != null) {
            target.getEdgePoint().blockEntityRemoved(getBlockPos(), true);
            target.getEdgePoint().blockEntityRemoved(getBlockPos(), false);
        }
        super.destroy();
    }

    @Override public float getYaw() { return yaw; }

    @Override
    public void setYaw(float yaw) {
        // Java's % keeps the sign of the dividend, hence the added 360: -90 becomes 270, and 450
        // becomes 90.
        this.yaw = (yaw % 360 + 360) % 360;
        notifyUpdate();
    }

    @Override public String getText() { return text; }

    @Override
    public void setText(String text) {
        this.text = text;
        notifyUpdate();
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        // Both fields are written whether or not clientPacket is set, so the client copy matches
        // the saved one.
        super.write(tag, registries, clientPacket);
        tag.putFloat("Yaw", yaw);
        tag.putString("Text", text);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        yaw = tag.getFloat("Yaw");
        text = tag.getString("Text");
    }
}
