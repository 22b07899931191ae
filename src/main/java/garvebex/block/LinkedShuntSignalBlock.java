package garvebex.block;

import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.block.entity.LinkedShuntSignalBlockEntity;

/**
 * Shunt signal placed on a picked signal boundary: shows stop while Create's state for its
 * position is RED (read as LinkedShuntSignalBlockEntity describes).
 */
public class LinkedShuntSignalBlock extends ShuntSignalBlock {
    public LinkedShuntSignalBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LinkedShuntSignalBlockEntity(pos, state);
    }

    /** Create's smart block entity cleanup: destroy() releases the boundary before the block entity goes. */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        IBE.onRemove(state, level, pos, newState);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return smartTicker();
    }
}
