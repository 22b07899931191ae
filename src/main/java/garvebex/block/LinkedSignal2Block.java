/*
 * Adds a two-value ASPECT block state property to the track-linked signal head and creates a
 * LinkedSignal2BlockEntity for each placed block.
 */
package garvebex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import garvebex.block.entity.LinkedSignal2BlockEntity;

/**
 * Two-aspect signal placed on a picked signal boundary; its block entity shows Create's state for
 * its position.
 */
public class LinkedSignal2Block extends TrackLinkedSignalBlock {
    public static final EnumProperty<Aspect> ASPECT = EnumProperty.create("aspect", Aspect.class);

    public enum Aspect implements StringRepresentable {
        /**
         * RED comes first and so starts as the value, since RotatableBlock's default state sets
         * only FACING.
         */
        RED("red"), GREEN("green");

        private final String name;
        Aspect(String name) { this.name = name; }
        @Override public String getSerializedName() { return name; }
        @Override public String toString() { return name; }
    }

    public LinkedSignal2Block(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The super call adds FACING; leaving it out would drop FACING from the definition and
        // break RotatableBlock's default state, which sets it.
        super.createBlockStateDefinition(builder);
        builder.add(ASPECT);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The block entity this creates must be of a type registered for this block, or the smart
        // ticker and removal cleanup inherited from TrackLinkedSignalBlock have nothing to act on.
        return new LinkedSignal2BlockEntity(pos, state);
    }
}
