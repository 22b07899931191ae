package garvebex.block;

import com.simibubi.create.content.equipment.wrench.IWrenchable;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntityTicker;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import garvebex.block.entity.IRotatableBlockEntity;

/**
 * Block drawn by its block entity renderer and turned by the block entity's yaw. FACING is always
 * SOUTH, and further properties start at their first value. The yaw is set in setPlacedBy on the
 * server from the rotatable block below (plus belowTurn), or else from the placer (plus 180,
 * wrapped), snapped to 45 degrees while sneaking. A block with a snapStep lines up with block
 * faces and faces its placer: the placer's yaw, always snapped to snapStep. The wrench passes:
 * the yaw turns these blocks, and their FACING stays SOUTH.
 */
public abstract class RotatableBlock extends Block implements EntityBlock, IWrenchable {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    private final float belowTurn;
    private final float snapStep;

    protected RotatableBlock(Properties properties, float belowTurn, float snapStep) {
        super(properties);
        this.belowTurn = belowTurn;
        this.snapStep = snapStep;
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.SOUTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return this.defaultBlockState().setValue(FACING, Direction.SOUTH);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        if (level.isClientSide() || !(level.getBlockEntity(pos) instanceof IRotatableBlockEntity rotatable)) return;
        if (level.getBlockEntity(pos.below()) instanceof IRotatableBlockEntity below) {
            rotatable.setYaw(below.getYaw() + belowTurn);
        } else if (placer != null) {
            float targetYaw = Mth.wrapDegrees(placer.getYRot() + (snapStep > 0 ? 0 : 180.0F));
            float step = snapStep > 0 ? snapStep : placer.isShiftKeyDown() ? 45.0F : 0;
            if (step > 0) targetYaw = Math.round(targetYaw / step) * step;
            rotatable.setYaw(targetYaw);
        }
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** Create's ticker for a smart block entity, on both sides. */
    @SuppressWarnings("unchecked")
    protected static <T extends BlockEntity> BlockEntityTicker<T> smartTicker() {
        return (BlockEntityTicker<T>) new SmartBlockEntityTicker<SmartBlockEntity>();
    }
}
