/*
 * Defines a speed limit arrow block whose ARROW_TYPE blockstate chooses the arrow shown. Each
 * block gets a SpeedLimitArrowBlockEntity, and its block properties are supplied by the caller.
 * Wrenching the block steps the arrow to ArrowType's next value.
 */
package garvebex.block;

import com.simibubi.create.content.equipment.wrench.IWrenchable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import org.jetbrains.annotations.Nullable;

import garvebex.block.entity.SpeedLimitArrowBlockEntity;

public class SpeedLimitArrowBlock extends Block implements EntityBlock, IWrenchable {

    public static final EnumProperty<ArrowType> ARROW_TYPE = EnumProperty.create("arrow", ArrowType.class);

    public SpeedLimitArrowBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New blocks start with the LEFT arrow.
        this.registerDefaultState(this.stateDefinition.any().setValue(ARROW_TYPE, ArrowType.LEFT));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(ARROW_TYPE);
    }

    // Wrenching cycles through the arrow types
    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        Level level = context.getLevel();
        // The state is changed on the server with flag 3, so clients and neighbours get the new
        // arrow. Both sides return SUCCESS, so the wrench use counts as handled.
        if (!level.isClientSide) {
            BlockState newState = state.setValue(ARROW_TYPE, state.getValue(ARROW_TYPE).next());
            level.setBlock(context.getClickedPos(), newState, 3);
        }
        return InteractionResult.SUCCESS;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SpeedLimitArrowBlockEntity(pos, state);
    }
}
