package garvebex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.block.entity.LinkedShuntSignalBlockEntity;

/**
 * Shunt signal placed on a picked signal boundary: shows stop while Create's state for its
 * position is RED.
 */
public class LinkedShuntSignalBlock extends ShuntSignalBlock {
    public LinkedShuntSignalBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LinkedShuntSignalBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return smartTicker();
    }
}
