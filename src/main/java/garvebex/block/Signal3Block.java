/*
 * Defines a three-aspect train signal block whose blockstate holds a facing and a red, yellow or
 * green aspect. Its free yaw, its links to two Create train signals and its per-tick work live in
 * Signal3BlockEntity. When the block is placed on the server, setPlacedBy sets the entity's yaw
 * from a rotatable block underneath or from the placer. Right-clicking with a stick binds a signal
 * position stored in the player's persistent data, first as the immediate link and then as the
 * subsequent one, or reports the link status when no position is stored. Sneaking with an empty
 * hand clears both links and resets the aspect to red.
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

import org.jetbrains.annotations.Nullable;

import garvebex.block.entity.IRotatableBlockEntity;
import garvebex.block.entity.Signal3BlockEntity;
import garvebex.init.LorreLorModBlockEntities;

public class Signal3Block extends Block implements EntityBlock, IWrenchable {

    /**
     * The serialized names become the aspect values in the blockstate, so changing a string stops
     * states saved under the old name from matching.
     */
    public enum Aspect3State implements StringRepresentable {
        RED("red"), 
        YELLOW("yellow"), 
        GREEN("green");
        
        private final String name;
        Aspect3State(String name) { this.name = name; }
        @Override public String getSerializedName() { return name; }
        @Override public String toString() { return this.name; }
    }

    public static final EnumProperty<Aspect3State> ASPECT = EnumProperty.create("aspect", Aspect3State.class);
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    /**
     * New blocks start facing south and showing red, and getStateForPlacement also forces south,
     * so turning toward the player is stored only as the entity's yaw.
     */
    public Signal3Block() {
        super(Properties.of().sound(SoundType.METAL).strength(1.0F, 1.0F).noOcclusion());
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
        return this.defaultBlockState().setValue(FACING, Direction.SOUTH);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        
        // The yaw is chosen on the server only; nothing happens here on the client.
        if (!level.isClientSide()) {
            BlockEntity currentBE = level.getBlockEntity(pos);
            if (currentBE instanceof Signal3BlockEntity signal3BE) {
                BlockEntity belowBE = level.getBlockEntity(pos.below());
                
                // Follow the rotatable block below (turned around), otherwise face the placer
                if (belowBE instanceof IRotatableBlockEntity rotatableBelow) {
                    // The 180 degree offset makes the signal face opposite to the block below, and
                    // the sum is not wrapped, so a yaw of 90 below gives 270 here.
                    signal3BE.setYaw(rotatableBelow.getYaw() + 180.0f);
                } else if (placer != null) {
                    // Adding 180 turns the front back toward the placer; for example, a placer
                    // yRot of 100 gives 280, which wrapDegrees brings to -80.
                    float targetYaw = Mth.wrapDegrees(placer.getYRot() + 180.0f);
                    
                    // Sneaking snaps the yaw to 45 degree steps
                    if (placer.isShiftKeyDown()) {
                        // Continuing the example, -80 / 45 is about -1.78, which rounds to -2 and
                        // gives -90.
                        targetYaw = Math.round(targetYaw / 45.0f) * 45.0f;
                    }
                    
                    signal3BE.setYaw(targetYaw);
                }
            }
        }
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // ENTITYBLOCK_ANIMATED skips the baked block model, so the block is drawn only by its
        // block entity renderer.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new Signal3BlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker is returned on both client and server, but only for the SIGNAL_3 entity type;
        // any other type gets null, so the cast never sees a foreign entity.
        return type == LorreLorModBlockEntities.SIGNAL_3.get() ? (tickerLevel, tickerPos, tickerState, blockEntity) -> Signal3BlockEntity.tick(tickerLevel, tickerPos, tickerState, (Signal3BlockEntity) blockEntity) : null;
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The client reports success at once, and all binding and messages happen on the server.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        // Only the main hand is checked, whichever hand made the click.
        ItemStack heldItem = player.getMainHandItem();
        BlockEntity currentBE = level.getBlockEntity(pos);

        // The stick branch is tested first, so sneaking with a stick binds or reports rather than
        // clearing links.
        if (heldItem.is(Items.STICK) && currentBE instanceof Signal3BlockEntity signal3BE) {
            CompoundTag playerData = player.getPersistentData();
            
            // A Create signal position copied earlier is bound first as immediate, then as subsequent
            if (playerData.contains("LastClickedCreateSignal")) {
                CompoundTag posTag = playerData.getCompound("LastClickedCreateSignal");
                BlockPos targetSignalPos = new BlockPos(posTag.getInt("X"), posTag.getInt("Y"), posTag.getInt("Z"));

                if (signal3BE.getImmediateSignalPos() == null) {
                    signal3BE.bindImmediateSignal(targetSignalPos);
                    player.sendSystemMessage(Component.literal("§c[Signal3] Bound to immediate Create Train Signal. Next: Copy next signal down the line"));
                } else {
                    signal3BE.bindSubsequentSignal(targetSignalPos);
                    player.sendSystemMessage(Component.literal("§e[Signal3] Bound to subsequent Create Train Signal. Multi-aspect setup complete"));
                    playerData.remove("LastClickedCreateSignal");
                }
                return InteractionResult.CONSUME;
            } else {
                // With no stored position, the click only reports which of the two links is still
                // missing.
                if (signal3BE.getImmediateSignalPos() == null) {
                    player.sendSystemMessage(Component.literal("§7[Signal3] Status: Unlinked. Right-click the 1st Create Signal with a stick, then click this block."));
                } else if (signal3BE.getSubsequentSignalPos() == null) {
                    player.sendSystemMessage(Component.literal("§7[Signal3] Status: Missing 2nd Link. Right-click the NEXT Create Signal with a stick, then click this block."));
                } else {
                    player.sendSystemMessage(Component.literal("§a[Signal3] Status: Fully Operational. Shift+Right-Click with an empty hand to clear links."));
                }
                return InteractionResult.SUCCESS;
            }
        }

        if (player.isShiftKeyDown() && heldItem.isEmpty() && currentBE instanceof Signal3BlockEntity signal3BE) {
            signal3BE.clearLinks();
            // Flag 3 notifies neighbours and sends the red aspect to clients, so the signal shows
            // stop as soon as its links are gone.
            level.setBlock(pos, state.setValue(ASPECT, Aspect3State.RED), 3);
            player.sendSystemMessage(Component.literal("§4[Signal3] All signal configuration links cleared successfully."));
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }

    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        // Returning PASS makes this block ignore wrench clicks.
        return InteractionResult.PASS;
    }
}
