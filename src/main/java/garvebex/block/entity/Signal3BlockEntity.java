/*
 * Tick hook for the three-aspect signal head, whose aspect follows the stick links kept by
 * ManualSignalBlockEntity.
 */
package garvebex.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.block.Signal3Block;
import garvebex.init.LorreLorModBlockEntities;

public class Signal3BlockEntity extends ManualSignalBlockEntity {
    public Signal3BlockEntity(BlockPos pos, BlockState state) {
        super(LorreLorModBlockEntities.SIGNAL_3.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, Signal3BlockEntity be) {
        // A clear immediate signal with a red subsequent one gives YELLOW. An unlinked subsequent
        // signal counts as clear, so then only RED or GREEN can show.
        be.showAspect(Signal3Block.ASPECT, Signal3Block.Aspect3State.RED, Signal3Block.Aspect3State.YELLOW, Signal3Block.Aspect3State.GREEN);
    }
}
