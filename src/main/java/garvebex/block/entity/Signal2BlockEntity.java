/*
 * Tick hook for the two-aspect signal head, whose aspect follows the stick links kept by
 * ManualSignalBlockEntity.
 */
package garvebex.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.block.AspectProperty;
import garvebex.block.Signal2Block;
import garvebex.init.LorreLorModBlockEntities;

public class Signal2BlockEntity extends ManualSignalBlockEntity {
    public Signal2BlockEntity(BlockPos pos, BlockState state) {
        super(LorreLorModBlockEntities.SIGNAL_2.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, Signal2BlockEntity be) {
        // GREEN fills YELLOW's slot, so a red subsequent signal behind a clear immediate one still
        // shows GREEN.
        be.showAspect(Signal2Block.ASPECT, AspectProperty.RED, AspectProperty.GREEN, AspectProperty.GREEN);
    }
}
