/*
 * Shows a two-aspect lamp that follows the signal state Create works out for its linked
 * SignalBoundary. RED stays red, and every other state, including one that cannot be resolved,
 * shows green. It checks on each server tick and writes the block state only when the aspect
 * differs. When destroyed it releases its position on both sides of the boundary, and its yaw is
 * kept in [0, 360) and saved with the entity data.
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

import garvebex.block.LinkedSignal2Block;
import garvebex.init.LorreLorModBlockEntities;

public class LinkedSignal2BlockEntity extends SmartBlockEntity implements IRotatableBlockEntity {
    public TrackTargetingBehaviour<SignalBoundary> target;
    private float yaw = 0;

    public LinkedSignal2BlockEntity(BlockPos pos, BlockState state) {
        super(LorreLorModBlockEntities.LINKED_SIGNAL_2.get(), pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        // The SIGNAL edge point type makes getEdgePoint return the linked SignalBoundary.
        this.target = new TrackTargetingBehaviour<>(this, EdgePointType.SIGNAL);
        behaviours.add(this.target);
    }

    @Override
    public void tick() {
        super.tick();
        // Only the server decides the aspect; clients get it through the block state sync.
        if (level == null || level.isClientSide()) return;

        if (target != null) {
            SignalBoundary boundary = target.getEdgePoint();
            if (boundary != null) {
                // 赤以外の状態はすべて緑(GREEN)にマッピング
                SignalBlockEntity.SignalState state = boundary.getStateFor(getBlockPos());
                // When the boundary reports INVALID for this position, the first cached state is
                // used instead, if a cache exists.
                if (state == SignalBlockEntity.SignalState.INVALID && boundary.cachedStates != null) {
                    state = boundary.cachedStates.getFirst();
                }

                LinkedSignal2Block.Aspect targetAspect;
                switch (state) {
                    case RED -> targetAspect = LinkedSignal2Block.Aspect.RED;
                    case YELLOW, GREEN -> targetAspect = LinkedSignal2Block.Aspect.GREEN;
                    default -> targetAspect = LinkedSignal2Block.Aspect.GREEN; // INVALIDやその他の状態は空きのGREENを表示
                }

                // Writing only on a change avoids a block update on every tick; flag 3 notifies
                // neighbours and sends the change to clients.
                if (getBlockState().getValue(LinkedSignal2Block.ASPECT) != targetAspect) {
                    level.setBlock(getBlockPos(), getBlockState().setValue(LinkedSignal2Block.ASPECT, targetAspect), 3);
                }
            }
        }
    }

    @Override
    public void destroy() {
        if (level != null && !level.isClientSide() && target != null) {
            SignalBoundary boundary = target.getEdgePoint();
            if (boundary != null) {
                // Releasing both sides removes this position whichever side the behaviour was
                // linked to.
                boundary.blockEntityRemoved(getBlockPos(), true);  // Primary側の解除
                boundary.blockEntityRemoved(getBlockPos(), false); // Secondary側の解除
            }
        }
        super.destroy();
    }

    public TrackTargetingBehaviour<SignalBoundary> getTarget() { return target; }
    @Override public float getYaw() { return yaw; }
    @Override public void setYaw(float yaw) {
        // For example, -30 becomes 330 and 720 becomes 0, and notifyUpdate syncs the new yaw.
        this.yaw = (yaw % 360 + 360) % 360;
        notifyUpdate(); 
    }
    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.putFloat("Yaw", yaw);
    }
    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // A missing Yaw entry reads as 0.
        this.yaw = tag.getFloat("Yaw");
    }
}
