// Stand-in of Minecraft's Blocks: air, stone, and the redstone block as the power source the game offers.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of().replaceable().noOcclusion());
    public static final Block STONE = new Block(BlockBehaviour.Properties.of());
    /** Gives signal 15 on every side. */
    public static final Block REDSTONE_BLOCK = new Block(BlockBehaviour.Properties.of()) {
        @Override protected boolean isSignalSource(BlockState state) { return true; }
        @Override protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 15; }
        @Override public String toString() { return "Block{minecraft:redstone_block}"; }
    };

    private Blocks() {}
}
