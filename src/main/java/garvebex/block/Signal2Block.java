/*
 * Rotatable signal head with an ASPECT state property; its Signal2BlockEntity is ticked through
 * the static Signal2BlockEntity.tick. Subclasses use the protected constructor with their own
 * properties, and ShuntSignalBlock swaps in another block entity and ticker.
 */
package garvebex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import garvebex.block.entity.Signal2BlockEntity;
import garvebex.init.LorreLorModBlockEntities;

/**
 * Two-aspect signal head linked by stick to a Create signal. The aspect lives in the block state,
 * the link and yaw in Signal2BlockEntity.
 */
public class Signal2Block extends RotatableBlock {
    /**
     * ASPECT uses AspectProperty, a separate type from LinkedSignal2Block.Aspect.
     */
    public static final EnumProperty<AspectProperty> ASPECT = EnumProperty.create("aspect", AspectProperty.class);

    public Signal2Block() {
        // Public constructor with the default metal properties, for the plain signal head.
        this(Properties.of().sound(SoundType.METAL).strength(1.0F, 1.0F).noOcclusion());
    }

    protected Signal2Block(Properties properties) {
        // belowTurn 180: on a rotatable block below, the head takes that yaw turned half round;
        // with nothing below it gets the placer's yaw plus 180, snapped to 45 degrees while
        // sneaking.
        super(properties, 180.0F, 0);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(ASPECT);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new Signal2BlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Ticks only the SIGNAL_2 type; a subclass with another block entity type gets null here
        // unless it overrides getTicker.
        return type == LorreLorModBlockEntities.SIGNAL_2.get()
                ? (lvl, pos, st, be) -> Signal2BlockEntity.tick(lvl, pos, st, (Signal2BlockEntity) be)
                : null;
    }
}
