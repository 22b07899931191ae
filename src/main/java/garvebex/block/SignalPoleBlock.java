/*
 * Defines a signal pole block that stacks vertically. Its MODEL property picks one of three post
 * models depending on whether a pole or nameplate sits directly above and below, and it is
 * recomputed at placement and whenever a vertical neighbour changes. The outline and collision
 * shape comes from a map built once per blockstate in the constructor and keyed on FACING. The
 * model's actual turn is a free yaw kept in SignalPoleBlockEntity, copied from a rotatable block
 * below or taken from the placer. The visual shape is empty, and drawing is left to the block
 * entity renderer.
 */
package garvebex.block;

import com.google.common.collect.ImmutableMap;
import com.simibubi.create.content.equipment.wrench.IWrenchable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

import garvebex.block.entity.IRotatableBlockEntity;
import garvebex.block.entity.SignalPoleBlockEntity;

public class SignalPoleBlock extends Block implements EntityBlock, IWrenchable {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    public static final EnumProperty<PoleType> MODEL = EnumProperty.create("model", PoleType.class);

    public enum PoleType implements StringRepresentable {
        SIGNALPOST1("signalpost1"), 
        SIGNALPOST2("signalpost2"), 
        SIGNALPOST3("signalpost3");
        private final String name;
        PoleType(String name) { this.name = name; }
        @Override public String getSerializedName() { return name; }
    }

    /**
     * The map is filled in the constructor before the default state is registered, and it has an
     * entry for every blockstate, so getShape finds a box for any state of this block.
     */
    private final ImmutableMap<BlockState, VoxelShape> shapes;

    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        return InteractionResult.PASS;
    }

    public SignalPoleBlock() {
        // Hardness 1 with blast resistance 1000 makes the pole quick to mine but very hard to blow
        // up. It drops only with the correct tool, and the false conductor predicate keeps it from
        // passing redstone power.
        super(Properties.of().sound(SoundType.METAL).strength(1.0F, 1000.0F).requiresCorrectToolForDrops().noOcclusion().isRedstoneConductor((bs, br, bp) -> false));
        this.shapes = makeShapes();
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(MODEL, PoleType.SIGNALPOST3));
    }

    private ImmutableMap<BlockState, VoxelShape> makeShapes() {
        // The shape depends only on FACING, so all three MODEL values share a box. Boxes are in
        // sixteenths of a block: NORTH is a centred 4 by 4 column from 6 to 10, while the other
        // directions give larger, off-centre boxes.
        return getShapeForEachState(state -> {
            return switch (state.getValue(FACING)) {
                case NORTH -> box(6, 0, 6, 10, 16, 10);
                case EAST -> box(6, 0, 7, 13, 16, 12);
                case WEST -> box(3, 0, 4, 10, 16, 9);
                default -> box(4, 0, 6, 9, 16, 13);
            };
        });
    }

    @Override public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) { return shapes.get(state); }
    @Override public VoxelShape getVisualShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) { return Shapes.empty(); }
    @Override public RenderShape getRenderShape(BlockState state) { return RenderShape.ENTITYBLOCK_ANIMATED; }
    @Nullable @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new SignalPoleBlockEntity(pos, state); }
    
    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(FACING, MODEL);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        
        PoleType modelType = calculatePoleType(level, pos);
        return this.defaultBlockState()
                .setValue(FACING, Direction.NORTH)
                .setValue(MODEL, modelType);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        
        if (!level.isClientSide()) {
            BlockEntity currentBE = level.getBlockEntity(pos);
            if (currentBE instanceof SignalPoleBlockEntity poleBE) {
                BlockEntity belowBE = level.getBlockEntity(pos.below());
                
                // Follow the rotatable block below, otherwise face the placer
                if (belowBE instanceof IRotatableBlockEntity rotatableBelow) {
                    // Unlike Signal3Block, the yaw is copied without a 180 degree turn, so a pole
                    // placed on a pole lines up with it.
                    poleBE.setYaw(rotatableBelow.getYaw());
                } else if (placer != null) {
                    float targetYaw = Mth.wrapDegrees(placer.getYRot() + 180.0f);
                    
                    // Sneaking snaps the yaw to 45 degree steps
                    if (placer.isShiftKeyDown()) {
                        targetYaw = Math.round(targetYaw / 45.0f) * 45.0f;
                    }
                    
                    poleBE.setYaw(targetYaw);
                }
            }
        }
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        // Only changes above or below can alter MODEL, so horizontal neighbour updates go to the
        // default handling.
        if (facing == Direction.UP || facing == Direction.DOWN) {
            PoleType updatedModel = calculatePoleType(level, currentPos);
            return state.setValue(MODEL, updatedModel);
        }
        return super.updateShape(state, facing, facingState, level, currentPos, facingPos);
    }

    /**
     * Pole pieces above and below give SIGNALPOST2, one only below gives SIGNALPOST1, and one only
     * above or none at all gives SIGNALPOST3.
     */
    private PoleType calculatePoleType(LevelAccessor level, BlockPos pos) {
        boolean hasAbove = isPoleOrNameplate(level.getBlockState(pos.above()));
        boolean hasBelow = isPoleOrNameplate(level.getBlockState(pos.below()));

        if (hasAbove && hasBelow) return PoleType.SIGNALPOST2;
        if (!hasAbove && hasBelow) return PoleType.SIGNALPOST1;
        return PoleType.SIGNALPOST3;
    }

    /**
     * Nameplates count as pole pieces, so a nameplate inside a stack keeps the posts around it
     * connected.
     */
    private boolean isPoleOrNameplate(BlockState state) {
        return state.getBlock() instanceof SignalPoleBlock || state.getBlock() instanceof SignalNameplateBlock;
    }

    /**
     * Rotating or mirroring changes FACING and so the box taken from the map, but these methods do
     * not touch the entity's yaw.
     */
    public BlockState rotate(BlockState state, Rotation rot) { return state.setValue(FACING, rot.rotate(state.getValue(FACING))); }
    public BlockState mirror(BlockState state, Mirror mirrorIn) { return state.rotate(mirrorIn.getRotation(state.getValue(FACING))); }
}
