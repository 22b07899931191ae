// Stand-in of Minecraft's BlockBehaviour: the overridable block behaviour the mod and the world use.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.block(); }
    protected VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return getShape(state, level, pos, context); }
    protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return state; }
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {}
    /** Minecraft's default: the block entity goes when the block changes. */
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // Removes the block entity without first checking that the state has one, unlike
        // Minecraft's default, which checks that too.
        if (!state.is(newState.getBlock())) level.removeBlockEntity(pos);
    }
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block from, BlockPos fromPos, boolean moving) {}
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 0; }
    protected boolean isSignalSource(BlockState state) { return false; }
    /**
     * Returns only the replaceable flag, unlike Minecraft, which also refuses when the held item
     * is this block's own item.
     */
    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) { return properties.replaceable; }
    protected BlockState rotate(BlockState state, Rotation rotation) { return state; }
    protected BlockState mirror(BlockState state, Mirror mirror) { return state; }

    @FunctionalInterface
    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }

    public static class Properties {
        boolean replaceable;
        boolean occludes = true;
        float hardness, resistance;
        SoundType soundType = SoundType.STONE;
        MapColor mapColor = MapColor.NONE;
        /**
         * The default treats every state as a conductor, unlike Minecraft, whose default tests for
         * a full collision shape.
         */
        StatePredicate isRedstoneConductor = (s, l, p) -> true;

        public static Properties of() { return new Properties(); }
        public Properties noOcclusion() { occludes = false; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties sound(SoundType type) { soundType = type; return this; }
        public Properties strength(float both) { return strength(both, both); }
        public Properties strength(float hardness, float resistance) { this.hardness = hardness; this.resistance = resistance; return this; }
        /**
         * Records nothing in this stub, unlike Minecraft, where it sets a flag so drops need the
         * right tool.
         */
        public Properties requiresCorrectToolForDrops() { return this; }
        public Properties isRedstoneConductor(StatePredicate predicate) { isRedstoneConductor = predicate; return this; }
        public Properties mapColor(MapColor color) { mapColor = color; return this; }
    }
}
