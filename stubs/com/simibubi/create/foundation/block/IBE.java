// Stand-in of Create's IBE: a Create block calls its onRemove from Block.onRemove, so that a smart block
// entity runs destroy() before it goes.
package com.simibubi.create.foundation.block;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface IBE {
    /** When the block changes, destroys a smart block entity and removes the block entity. */
    static void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState) {
        if (state.is(newState.getBlock())) return;
        if (level.getBlockEntity(pos) instanceof SmartBlockEntity smart) smart.destroy();
        level.removeBlockEntity(pos);
    }
}
