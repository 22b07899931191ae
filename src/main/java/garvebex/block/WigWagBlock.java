/*
 * Block with two state properties: POWER, kept by RedstoneRelay just as in PoleBlock, and LIGHT,
 * the lamp shown, which nothing here changes after its default. Placement and neighbour changes
 * refresh POWER, and the static WigWagBlockEntity.tick runs for the WIG_WAG type. The block gives
 * out POWER - 1 on every side. Unlike the rotatable blocks it has no FACING or yaw.
 */
package garvebex.block;

import com.simibubi.create.content.equipment.wrench.IWrenchable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import garvebex.block.entity.WigWagBlockEntity;
import garvebex.init.LorreLorModBlockEntities;

/**
 * Crossing lights that flash while powered (see WigWagBlockEntity) and pass redstone on in all six
 * directions.
 */
public class WigWagBlock extends Block implements EntityBlock, IWrenchable {
    /**
     * The same property object as RedstoneRelay.POWER and PoleBlock.POWER, the standard 0 to 15
     * power property, so RedstoneRelay reads and writes this block's state directly.
     */
    public static final IntegerProperty POWER = RedstoneRelay.POWER;
    public static final EnumProperty<LightProperty> LIGHT = EnumProperty.create("light", LightProperty.class);

    public enum LightProperty implements StringRepresentable {
        /**
         * The serialized names are the values stored in the block state.
         */
        OFF("off"), YELLOW("yellow"), LEFT("left"), RIGHT("right");

        private final String name;
        LightProperty(String name) { this.name = name; }
        @Override public String getSerializedName() { return name; }
        @Override public String toString() { return name; }
    }

    public WigWagBlock() {
        super(Properties.of().sound(SoundType.METAL).strength(1.0F, 1.0F).noOcclusion());
        // Both properties get explicit defaults: unpowered and dark.
        this.registerDefaultState(this.stateDefinition.any().setValue(POWER, 0).setValue(LIGHT, LightProperty.OFF));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // POWER must be in the definition, since RedstoneRelay reads and sets it on every update.
        builder.add(POWER, LIGHT);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WigWagBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the WIG_WAG type gets a ticker; null for any other type means no ticking.
        return type == LorreLorModBlockEntities.WIG_WAG.get()
                ? (lvl, pos, st, be) -> WigWagBlockEntity.tick(lvl, pos, st, (WigWagBlockEntity) be)
                : null;
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Server only; a changed value is written with flag 3, which notifies neighbours, so the
        // change spreads along a row of relaying blocks.
        RedstoneRelay.update(state, level, pos);
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Recomputes on every neighbour change, so the block lets go when its source stops, and a
        // fading row clears block by block.
        RedstoneRelay.update(state, level, pos);
    }

    @Override
    public boolean isSignalSource(BlockState state) {
        // Always a source, so neighbours ask getSignal even when POWER is 0.
        return true;
    }

    @Override
    public int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Example: with POWER 1 the output is max(0, 0) = 0, so the relayed signal stops one block
        // after a block at level 1.
        return RedstoneRelay.signal(state);
    }

    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        // Returns PASS, so this block does nothing of its own on a wrench use.
        return InteractionResult.PASS;
    }
}
