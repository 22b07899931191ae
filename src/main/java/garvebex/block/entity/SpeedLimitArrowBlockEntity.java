package garvebex.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.init.LorreLorModBlockEntities;

/**
 * Carries no data: the arrow type lives in the block state. It exists so the arrow gets its
 * renderer.
 */
public class SpeedLimitArrowBlockEntity extends BlockEntity {
    public SpeedLimitArrowBlockEntity(BlockPos pos, BlockState state) {
        super(LorreLorModBlockEntities.SPEED_LIMIT_ARROW.get(), pos, state);
    }
}
