/*
 * Adds a three-value ASPECT block state property to the track-linked signal head and creates a
 * LinkedSignal3BlockEntity for each placed block; LinkedLed3Block reuses this property with its
 * own entity.
 */
package garvebex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import garvebex.block.entity.LinkedSignal3BlockEntity;

/**
 * Three-aspect signal placed on a picked signal boundary; its block entity works the aspect out
 * from the trains in the signal groups ahead.
 */
public class LinkedSignal3Block extends TrackLinkedSignalBlock {
    public static final EnumProperty<Aspect3State> ASPECT = EnumProperty.create("aspect", Aspect3State.class);

    public enum Aspect3State implements StringRepresentable {
        /**
         * RED comes first and so starts as the value, since RotatableBlock's default state sets
         * only FACING; the serialized names are what the block state stores.
         */
        RED("red"), YELLOW("yellow"), GREEN("green");

        private final String name;
        Aspect3State(String name) { this.name = name; }
        @Override public String getSerializedName() { return name; }
        @Override public String toString() { return name; }
    }

    public LinkedSignal3Block(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The super call adds FACING; without it RotatableBlock's default state would set a
        // property the definition lacks.
        super.createBlockStateDefinition(builder);
        builder.add(ASPECT);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LinkedSignal3BlockEntity(pos, state);
    }
}
