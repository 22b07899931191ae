/*
 * A Create-wrenchable block with a fixed facing and a red, yellow or green aspect, whose drawing
 * and ticking are left to a Led3BlockEntity. On the server, placement sets the block entity yaw
 * either from a rotatable block entity below, turned half around, or from the placer's view.
 * Linking takes two stick clicks that each read the signal position stored in the player's
 * persistent data: the first fills the immediate slot and the second fills the subsequent slot.
 * The stored key is removed only after the second bind. Sneak-clicking with an empty hand clears
 * both links and resets the aspect to RED.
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
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

import garvebex.block.entity.IRotatableBlockEntity;
import garvebex.block.entity.Led3BlockEntity;
import garvebex.init.LorreLorModBlockEntities;

public class Led3Block extends Block implements EntityBlock, IWrenchable {
	/**
	 * The aspect property uses the nested three-value Aspect3State enum.
	 */
	public static final EnumProperty<Aspect3State> ASPECT = EnumProperty.create("aspect", Aspect3State.class);
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

	public Led3Block() {
		super(Properties.of().sound(SoundType.METAL).strength(1f, 1f).noOcclusion());
		this.registerDefaultState(this.stateDefinition.any()
				.setValue(FACING, Direction.SOUTH)
				.setValue(ASPECT, Aspect3State.RED));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, ASPECT);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// Placement always yields SOUTH; the visible direction is the block entity yaw set in
		// setPlacedBy.
		return this.defaultBlockState().setValue(FACING, Direction.SOUTH);
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		super.setPlacedBy(level, pos, state, placer, stack);
		if (!level.isClientSide()) {
			BlockEntity currentBE = level.getBlockEntity(pos);
			if (currentBE instanceof Led3BlockEntity led3BE) {
				BlockEntity belowBE = level.getBlockEntity(pos.below());
				if (belowBE instanceof IRotatableBlockEntity rotatableBelow) {
					// The yaw below is turned by 180 and is not wrapped, so a yaw of 90 below
					// gives 270 rather than -90.
					led3BE.setYaw(rotatableBelow.getYaw() + 180.0f);
				} else if (placer != null) {
					// A placer yaw of 30 gives 210, which wraps to -150; sneaking then snaps it to
					// -135, since -3.33 rounds to -3.
					float targetYaw = Mth.wrapDegrees(placer.getYRot() + 180.0F);
					if (placer.isShiftKeyDown()) {
						targetYaw = Math.round(targetYaw / 45.0F) * 45.0F;
					}
					led3BE.setYaw(targetYaw);
				}
			}
		}
	}

	@Override
	public RenderShape getRenderShape(BlockState state) {
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@Override
	public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		if (level.isClientSide()) {
			// The client only reports success; binding, messages and clearing all happen on the
			// server.
			return InteractionResult.SUCCESS;
		}
		ItemStack heldItem = player.getMainHandItem();
		BlockEntity currentBE = level.getBlockEntity(pos);

		// Only a stick in the main hand takes this branch; the empty-hand clear below can never
		// match a stick, so the order of the two branches does not matter.
		if (heldItem.is(Items.STICK) && currentBE instanceof Led3BlockEntity led3BE) {
			CompoundTag playerData = player.getPersistentData();
			if (playerData.contains("LastClickedCreateSignal")) {
				CompoundTag posTag = playerData.getCompound("LastClickedCreateSignal");
				BlockPos targetSignalPos = new BlockPos(posTag.getInt("X"), posTag.getInt("Y"), posTag.getInt("Z"));

				// An empty immediate slot is always filled first, and the player's key is kept, so
				// the next click binds whatever position the key holds at that time.
				if (led3BE.getImmediateSignalPos() == null) {
					led3BE.bindImmediateSignal(targetSignalPos);
					player.sendSystemMessage(Component.literal("§c[LED 3 Signal] Bound to immediate Create Train Signal. Next: Copy next signal down the line"));
				} else {
					// Once the immediate slot is set, every later stick click with a stored key
					// rebinds only the subsequent slot; the immediate slot is reset only by
					// clearLinks.
					led3BE.bindSubsequentSignal(targetSignalPos);
					player.sendSystemMessage(Component.literal("§e[LED 3 Signal] Bound to subsequent Create Train Signal. Multi-aspect setup complete"));
					playerData.remove("LastClickedCreateSignal");
				}
				return InteractionResult.CONSUME;
			} else {
				// Without a stored key, a stick click just reports which of the two slots are
				// still empty.
				if (led3BE.getImmediateSignalPos() == null) {
					player.sendSystemMessage(Component.literal("§7[LED 3 Signal] Status: Unlinked. Right-click the 1st Create Signal with a stick, then click this block."));
				} else if (led3BE.getSubsequentSignalPos() == null) {
					player.sendSystemMessage(Component.literal("§7[LED 3 Signal] Status: Missing 2nd Link. Right-click the NEXT Create Signal with a stick, then click this block."));
				} else {
					player.sendSystemMessage(Component.literal("§a[LED 3 Signal] Status: Fully Operational. Shift+Right-Click with an empty hand to clear links."));
				}
				return InteractionResult.SUCCESS;
			}
		}

		if (player.isShiftKeyDown() && heldItem.isEmpty() && currentBE instanceof Led3BlockEntity led3BE) {
			led3BE.clearLinks();
			// Besides clearing the block entity links, the block state is forced back to RED, and
			// flag 3 sends the change to clients and neighbors.
			level.setBlock(pos, state.setValue(ASPECT, Aspect3State.RED), 3);
			player.sendSystemMessage(Component.literal("§4[LED 3 Signal] All signal configuration links cleared successfully."));
			return InteractionResult.SUCCESS;
		}

		// PASS lets any other item or unsneaked empty-hand use go ahead.
		return InteractionResult.PASS;
	}

	@Override
	public InteractionResult onWrenched(BlockState state, UseOnContext context) {
		// PASS means a plain wrench click does not run the interface's default rotation for this
		// block.
		return InteractionResult.PASS;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new Led3BlockEntity(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		// The ticker is given only for the LED_3 type, which the cast relies on; there is no side
		// check, so it runs on client and server.
		return type == LorreLorModBlockEntities.LED_3.get()
				? (lvl, pos, st, be) -> Led3BlockEntity.tick(lvl, pos, st, (Led3BlockEntity) be)
				: null;
	}

	/**
	 * Aspect states in the order RED, YELLOW, GREEN; toString returns the same lowercase name as
	 * getSerializedName.
	 */
	public enum Aspect3State implements StringRepresentable {
		RED("red"), YELLOW("yellow"), GREEN("green");

		private final String name;

		Aspect3State(String name) {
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
}
