/*
 * A Create-wrenchable block with a fixed facing and a red/green aspect, whose drawing and per-tick
 * work are left to a BannerRepeaterBlockEntity. On server-side placement it copies the yaw of a
 * rotatable block entity directly below, or else derives the yaw from the placer's view. A later
 * right-click with a stick reads a signal position that the player's persistent data holds under
 * "LastClickedCreateSignal", binds the block entity to it, and removes the key. A ticker is
 * returned only for the BANNER_REPEATER block entity type.
 */
package garvebex.block;

import com.simibubi.create.content.equipment.wrench.IWrenchable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

import garvebex.block.entity.BannerRepeaterBlockEntity;
import garvebex.block.entity.IRotatableBlockEntity;
import garvebex.init.LorreLorModBlockEntities;

public class BannerRepeaterBlock extends Block implements EntityBlock, IWrenchable {
	/**
	 * The aspect property uses the nested AspectState enum, not the separate AspectProperty enum.
	 */
	public static final EnumProperty<AspectState> ASPECT = EnumProperty.create("aspect", AspectState.class);
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

	public BannerRepeaterBlock() {
		super(BlockBehaviour.Properties.of().mapColor(MapColor.PODZOL).sound(SoundType.METAL)
				.strength(1f, 1f).noOcclusion());
		this.registerDefaultState(this.stateDefinition.any()
				.setValue(FACING, Direction.SOUTH)
				.setValue(ASPECT, AspectState.RED));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, ASPECT);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// Placement always yields SOUTH whatever way the player looks; the visible orientation is
		// instead the block entity yaw set in setPlacedBy.
		return this.defaultBlockState().setValue(FACING, Direction.SOUTH);
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		super.setPlacedBy(level, pos, state, placer, stack);
		// Yaw is only written on the server, where the block entity already exists by the time
		// setPlacedBy runs.
		if (!level.isClientSide()) {
			BlockEntity currentBE = level.getBlockEntity(pos);
			if (currentBE instanceof BannerRepeaterBlockEntity bannerBE) {
				BlockEntity belowBE = level.getBlockEntity(pos.below());
				// A rotatable block entity below wins over the placer, and its yaw is copied
				// unchanged so stacked pieces line up.
				if (belowBE instanceof IRotatableBlockEntity rotatableBelow) {
					bannerBE.setYaw(rotatableBelow.getYaw());
				} else if (placer != null) {
					// Adding 180 turns the block back toward the placer, and wrapDegrees keeps the
					// result in -180..180; a placer yaw of 30 gives 210, which wraps to -150.
					float targetYaw = Mth.wrapDegrees(placer.getYRot() + 180.0F);
					if (placer.isShiftKeyDown()) {
						// Sneaking snaps to the nearest 45 degrees: -150 / 45 = -3.33, which
						// rounds to -3, giving -135.
						targetYaw = Math.round(targetYaw / 45.0F) * 45.0F;
					}
					bannerBE.setYaw(targetYaw);
				}
			}
		}
	}

	@Override
	public RenderShape getRenderShape(BlockState state) {
		// ENTITYBLOCK_ANIMATED skips the static block model, so everything visible comes from the
		// block entity's renderer.
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@Override
	public BlockState rotate(BlockState state, Rotation rot) {
		// Structure rotation only turns FACING; the yaw stored in the block entity is not changed
		// here.
		return state.setValue(FACING, rot.rotate(state.getValue(FACING)));
	}

	@Override
	public BlockState mirror(BlockState state, Mirror mirror) {
		// A mirror is applied as the rotation it amounts to for the current facing.
		return state.rotate(mirror.getRotation(state.getValue(FACING)));
	}

	@Override
	public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		if (level.isClientSide()) {
			// The client only reports success so the hand swings; linking and messages happen on
			// the server pass.
			return InteractionResult.SUCCESS;
		}
		ItemStack heldItem = player.getMainHandItem();
		BlockEntity currentBE = level.getBlockEntity(pos);

		// Only a stick in the main hand counts; a stick in the off hand falls through to PASS.
		if (heldItem.is(Items.STICK) && currentBE instanceof BannerRepeaterBlockEntity bannerBE) {
			CompoundTag playerData = player.getPersistentData();
			// The key holds X, Y and Z ints of a signal the player clicked earlier; missing ints
			// would read as 0.
			if (playerData.contains("LastClickedCreateSignal")) {
				CompoundTag posTag = playerData.getCompound("LastClickedCreateSignal");
				BlockPos targetSignalPos = new BlockPos(posTag.getInt("X"), posTag.getInt("Y"), posTag.getInt("Z"));

				bannerBE.bindToSignal(targetSignalPos);
				player.sendSystemMessage(Component.literal("§a[Banner] Successfully linked to Create Train Signal at: " + targetSignalPos.toShortString()));
				// Removing the key means each stored signal links one block; linking a second
				// block needs a new click on a signal.
				playerData.remove("LastClickedCreateSignal");
				return InteractionResult.CONSUME;
			} else {
				player.sendSystemMessage(Component.literal("§e[Banner] To link: Right-click a Create Train Signal with a stick first, then right-click this block."));
				return InteractionResult.SUCCESS;
			}
		}
		// PASS lets any other use of a non-stick item or an empty hand go ahead.
		return InteractionResult.PASS;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new BannerRepeaterBlockEntity(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		// The lambda casts to BannerRepeaterBlockEntity and relies on the type comparison above;
		// no side check is made, so tick runs on both client and server.
		return type == LorreLorModBlockEntities.BANNER_REPEATER.get() 
				? (lvl, pos, st, be) -> BannerRepeaterBlockEntity.tick(lvl, pos, st, (BannerRepeaterBlockEntity) be)
				: null;
	}

	/**
	 * Aspect states for this block; toString returns the same lowercase name as getSerializedName.
	 */
	public enum AspectState implements StringRepresentable {
		RED("red"), GREEN("green");

		private final String name;

		AspectState(String name) {
			this.name = name;
		}

		@Override
		public String getSerializedName() {
			return name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	@Override
	public InteractionResult onWrenched(BlockState state, UseOnContext context) {
		// Returning PASS means a plain wrench click does not run the interface's default rotation
		// for this block.
		return InteractionResult.PASS;
	}
}
