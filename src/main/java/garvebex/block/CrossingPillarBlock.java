/*
 * A Create mechanical bearing variant with a slimmer pillar shape that moves itself one block
 * above the clicked spot and keeps a vertical Create shaft beneath it. Placement runs in two
 * passes marked by SHIFTED: getStateForPlacement requires the space above to be replaceable, the
 * first onPlace copies the block upward with SHIFTED true and clears the original spot, and the
 * copy's own onPlace puts the shaft under it. neighborChanged repeats the shaft check whenever the
 * block below changes, and the block entity type comes from CROSSING_PILLAR.
 */
package garvebex.block;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlock;
import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity;
import com.simibubi.create.content.equipment.wrench.IWrenchable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import garvebex.init.LorreLorModBlockEntities;

public class CrossingPillarBlock extends MechanicalBearingBlock implements IWrenchable {
	/**
	 * False for the temporary block at the clicked position and true once it has been moved up.
	 */
	public static final BooleanProperty SHIFTED = BooleanProperty.create("shifted");
	/**
	 * A 12-pixel-wide, full-height column centred in the block, used as the shape for every state
	 * and facing.
	 */
	private static final VoxelShape PILLAR_SHAPE = Block.box(2.0D, 0.0D, 2.0D, 14.0D, 16.0D, 14.0D);

	public CrossingPillarBlock() {
		super(BlockBehaviour.Properties.of().strength(1f, 2f).noOcclusion());
		this.registerDefaultState(this.stateDefinition.any()
				.setValue(BlockStateProperties.FACING, Direction.NORTH)
				.setValue(SHIFTED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// super registers the bearing's own properties, including FACING, which the constructor
		// sets; SHIFTED is added on top of them.
		super.createBlockStateDefinition(builder);
		builder.add(SHIFTED);
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return PILLAR_SHAPE;
	}

	@Override
	public BlockEntityType<? extends MechanicalBearingBlockEntity> getBlockEntityType() {
		return LorreLorModBlockEntities.CROSSING_PILLAR.get();
	}

	@Override
	public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
		// Only the bottom face connects, which matches the shaft this block places below itself.
		return face == Direction.DOWN;
	}

	@Override
	public Direction.Axis getRotationAxis(BlockState state) {
		// The axis follows FACING; Y is only a fallback for a state without that property.
		return state.hasProperty(BlockStateProperties.FACING)
				? state.getValue(BlockStateProperties.FACING).getAxis()
				: Direction.Axis.Y;
	}

	@Override
	public boolean canSurvive(BlockState state, LevelReader world, BlockPos pos) {
		// No support is required, so the pillar stays put even when what lies around it is
		// removed.
		return true;
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		Level world = context.getLevel();
		BlockPos currentPlacePos = context.getClickedPos();
		BlockPos targetPillarPos = currentPlacePos.above(1);

		// Returning null cancels the placement, because onPlace will move the pillar into the
		// block above; clicking under a stone block leaves nothing placed.
		if (!world.getBlockState(targetPillarPos).canBeReplaced(context)) {
			return null;
		}

		BlockState state = super.getStateForPlacement(context);
		// If the bearing's own placement logic gives no state, the default state is used instead.
		if (state == null) {
			state = this.defaultBlockState();
		}

		// FACING points back toward the player, so a player looking north places a pillar facing
		// south.
		Direction horizontalFacing = context.getHorizontalDirection().getOpposite();
		if (state.hasProperty(BlockStateProperties.FACING)) {
			state = state.setValue(BlockStateProperties.FACING, horizontalFacing);
		}

		// SHIFTED false tells onPlace that this is the first pass, which still has to move the
		// block.
		return state.setValue(SHIFTED, false);
	}

	@Override
	public BlockState rotate(BlockState state, Rotation rotation) {
		if (state.hasProperty(BlockStateProperties.FACING)) {
			Direction facing = state.getValue(BlockStateProperties.FACING);
			Direction rotated = rotation.rotate(facing);
			// Only horizontal results are applied; if FACING is UP or DOWN, the state is returned
			// unchanged.
			if (rotated.getAxis().isHorizontal()) {
				return state.setValue(BlockStateProperties.FACING, rotated);
			}
		}
		return state;
	}
	
	@Override
	public void onPlace(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
		// A state change on the same block, such as a SHIFTED update, returns early so the move
		// and the shaft placement are not repeated.
		if (oldState.is(state.getBlock())) {
			return;
		}

		super.onPlace(state, world, pos, oldState, isMoving);

		if (!world.isClientSide()) {
			if (!state.getValue(SHIFTED)) {
				// Move the freshly placed pillar one block up, leaving room for the shaft below
				BlockPos targetPillarPos = pos.above(1);
				BlockState shiftedState = state.setValue(SHIFTED, true);
				
				// The shifted copy replaces whatever was above, and its own onPlace runs in the
				// second pass and places a shaft in the spot being cleared here.
				world.setBlock(targetPillarPos, shiftedState, 3); 
				// Clearing the original spot also removes that new shaft, but the flag 3 neighbor
				// update reaches the pillar above, and its neighborChanged puts the shaft back.
				world.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
			} else {
				generateCreateShaftIfNeeded(world, pos);
			}
		}
	}
	
	@Override
	public void neighborChanged(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
		if (world.isClientSide()) {
			return;
		}

		// Re-check the shaft whenever the block directly under the pillar changes
		if (fromPos.equals(pos.below())) {
			// Changes on any other side are ignored.
			generateCreateShaftIfNeeded(world, pos);
		}
	}

	/**
	 * Places a Create shaft directly underneath the pillar.
	 * Forces its rotational axis to the vertical axis.
	 */
	private void generateCreateShaftIfNeeded(Level world, BlockPos pos) {
		BlockPos bottomPos = pos.below();
		BlockState currentBottomState = world.getBlockState(bottomPos);
		Block createShaftBlock = AllBlocks.SHAFT.get();

		// If the block below is not a shaft, or is a shaft on a non-vertical axis, overwrite it
		if (!currentBottomState.is(createShaftBlock) || 
			(currentBottomState.hasProperty(BlockStateProperties.AXIS) && currentBottomState.getValue(BlockStateProperties.AXIS) != Direction.Axis.Y)) {
			
			BlockState forcedShaftState = createShaftBlock.defaultBlockState().setValue(BlockStateProperties.AXIS, Direction.Axis.Y);
			// Whatever is below gets replaced, even solid blocks; the neighbor update this causes
			// calls neighborChanged again, which stops there because the shaft is already
			// vertical.
			world.setBlock(bottomPos, forcedShaftState, 3);
		}
	}

	@Override
	public InteractionResult onWrenched(BlockState state, UseOnContext context) {
		// PASS means a plain wrench click does not run the interface's default rotation.
		return InteractionResult.PASS;
	}
}
