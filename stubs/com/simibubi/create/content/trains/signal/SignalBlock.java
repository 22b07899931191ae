// Stand-in of Create's train signal block: owns a SignalBlockEntity.
package com.simibubi.create.content.trains.signal;

import com.simibubi.create.AllBlockEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * No state properties here; Create's signal block has TYPE and POWERED.
 */
public class SignalBlock extends Block implements EntityBlock {
    public enum SignalType { ENTRY_SIGNAL, CROSS_SIGNAL }

    public SignalBlock(Properties properties) { super(properties); }

    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new SignalBlockEntity(AllBlockEntityTypes.TRACK_SIGNAL, pos, state); }
    @Override public String toString() { return "Block{create:track_signal}"; }
}
