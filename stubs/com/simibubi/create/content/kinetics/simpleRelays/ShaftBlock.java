// Stand-in of Create's shaft: a block with an AXIS.
package com.simibubi.create.content.kinetics.simpleRelays;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class ShaftBlock extends Block {
    public ShaftBlock(Properties properties) { super(properties); }

    /**
     * Only AXIS here; Create's shaft also has WATERLOGGED.
     */
    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(BlockStateProperties.AXIS); }

    @Override public String toString() { return "Block{create:shaft}"; }
}
