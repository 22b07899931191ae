package garvebex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Redstone passed on in all six directions, like redstone dust: POWER follows the strongest
 * neighbouring signal and the block gives out POWER - 1 on every side, so a row fades one step per
 * block and lets go when its source goes.
 */
final class RedstoneRelay {
    static final IntegerProperty POWER = BlockStateProperties.POWER;

    private RedstoneRelay() {}

    static void update(BlockState state, Level level, BlockPos pos) {
        if (level.isClientSide()) return;
        int power = level.getBestNeighborSignal(pos);
        if (state.getValue(POWER) != power) level.setBlock(pos, state.setValue(POWER, power), 3);
    }

    static int signal(BlockState state) {
        return Math.max(state.getValue(POWER) - 1, 0);
    }
}
