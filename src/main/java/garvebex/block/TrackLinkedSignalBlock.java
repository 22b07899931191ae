package garvebex.block;

import com.simibubi.create.content.trains.signal.SignalBoundary;
import com.simibubi.create.content.trains.track.TrackTargetingBehaviour;
import com.simibubi.create.foundation.block.IBE;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Signal head placed on a picked signal boundary, with a signal-head yaw. Its smart block entity
 * ticks on both sides.
 */
public abstract class TrackLinkedSignalBlock extends RotatableBlock {
    protected TrackLinkedSignalBlock(Properties properties) {
        super(properties, 180.0F, 0);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return smartTicker();
    }

    /** Create's smart block entity cleanup: destroy() releases the boundary before the block entity goes. */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        IBE.onRemove(state, level, pos, newState);
    }

    /**
     * The wrench toggles chain mode: on the server, the targeted boundary's type at this position
     * switches between an entry signal and a cross signal.
     */
    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof SmartBlockEntity smart) {
            for (BlockEntityBehaviour behaviour : smart.getAllBehaviours()) {
                if (behaviour instanceof TrackTargetingBehaviour<?> target && target.getEdgePoint() instanceof SignalBoundary boundary) {
                    boundary.cycleSignalType(pos);
                }
            }
        }
        return InteractionResult.SUCCESS;
    }
}
