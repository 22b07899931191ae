/*
 * Block without a block entity, with two state properties: a horizontal FACING and a three-valued
 * TYPE. Placement turns the block back toward the player. A wrench use on the server steps TYPE to
 * the next enum value and wraps from the last value to the first.
 */
package garvebex.block;

import com.simibubi.create.content.equipment.wrench.IWrenchable;

import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Segment of a level crossing arm: a plain arm, or a light that the crossing pillar switches
 * between LIGHTOFF and LIGHTON. The wrench cycles the type.
 */
public class CrossingArmBlock extends Block implements IWrenchable {
    public static final EnumProperty<TypeProperty> TYPE = EnumProperty.create("type", TypeProperty.class);
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    public enum TypeProperty implements StringRepresentable {
        /**
         * Order matters: the wrench cycles by ordinal, from ARM to LIGHTOFF to LIGHTON and back to
         * ARM; the serialized names are the values stored in the block state.
         */
        ARM("arm"), LIGHTOFF("lightoff"), LIGHTON("lighton");

        private final String name;
        TypeProperty(String name) { this.name = name; }
        @Override public String getSerializedName() { return name; }
        @Override public String toString() { return name; }
    }

    public CrossingArmBlock() {
        super(Properties.of().sound(SoundType.METAL).strength(1.0F, 1.0F).noOcclusion());
        // Default state NORTH and ARM; placement always overrides FACING, so ARM is what a fresh
        // placement keeps.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(TYPE, TypeProperty.ARM));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, TYPE);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The opposite of the player's horizontal look direction: a player looking north places
        // the block facing south, toward them.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        Level level = context.getLevel();
        if (!level.isClientSide()) {
            TypeProperty[] types = TypeProperty.values();
            // Example: from LIGHTON, ordinal 2, (2 + 1) % 3 = 0 gives ARM.
            TypeProperty next = types[(state.getValue(TYPE).ordinal() + 1) % types.length];
            // Flag 3 notifies neighbours and sends the change to clients, so the lit state shows
            // for everyone.
            level.setBlock(context.getClickedPos(), state.setValue(TYPE, next), 3);
        }
        return InteractionResult.SUCCESS;
    }
}
