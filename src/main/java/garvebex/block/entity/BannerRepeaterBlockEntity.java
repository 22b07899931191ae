/*
 * Tick hook for the banner repeater, whose aspect follows the stick links kept by
 * ManualSignalBlockEntity.
 */
package garvebex.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.block.BannerRepeaterBlock;
import garvebex.init.LorreLorModBlockEntities;

public class BannerRepeaterBlockEntity extends ManualSignalBlockEntity {
    public BannerRepeaterBlockEntity(BlockPos pos, BlockState state) {
        super(LorreLorModBlockEntities.BANNER_REPEATER.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, BannerRepeaterBlockEntity be) {
        // YELLOW's slot gets GREEN, so only a red immediate signal shows RED. For example, a clear
        // immediate signal with a red subsequent one resolves to GREEN.
        be.showAspect(BannerRepeaterBlock.ASPECT, BannerRepeaterBlock.AspectState.RED, BannerRepeaterBlock.AspectState.GREEN, BannerRepeaterBlock.AspectState.GREEN);
    }
}
