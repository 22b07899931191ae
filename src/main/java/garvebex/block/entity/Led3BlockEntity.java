/*
 * Tick hook for the three-aspect LED head, whose aspect follows the stick links kept by
 * ManualSignalBlockEntity.
 */
package garvebex.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.block.Led3Block;
import garvebex.init.LorreLorModBlockEntities;

public class Led3BlockEntity extends ManualSignalBlockEntity {
    public Led3BlockEntity(BlockPos pos, BlockState state) {
        super(LorreLorModBlockEntities.LED_3.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, Led3BlockEntity be) {
        // All three aspects are distinct: a clear immediate signal with a red subsequent one shows
        // YELLOW, and both clear shows GREEN.
        be.showAspect(Led3Block.ASPECT, Led3Block.Aspect3State.RED, Led3Block.Aspect3State.YELLOW, Led3Block.Aspect3State.GREEN);
    }
}
