/*
 * Rotatable pole whose POWER state property relays redstone through RedstoneRelay. Placement and
 * every neighbour change recompute POWER from the strongest neighbouring signal, and getSignal
 * gives out one less on each side. Its PoleBlockEntity carries the yaw.
 */
package garvebex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import garvebex.block.entity.PoleBlockEntity;

/**
 * Metal pole turned by its block entity's yaw. It transmits redstone power in all six directions.
 */
public class PoleBlock extends RotatableBlock {
    public static final IntegerProperty POWER = RedstoneRelay.POWER;

    public PoleBlock() {
        // Blast resistance 1000 against hardness 1: quick to break by hand but hard to blow up.
        // Zero belowTurn and snapStep mean it takes a rotatable block below's yaw as it is.
        super(Properties.of().sound(SoundType.METAL).strength(1.0F, 1000.0F).noOcclusion(), 0, 0);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // POWER starts at 0, since the default state sets only FACING; onPlace then reads the real
        // signal.
        builder.add(POWER);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PoleBlockEntity(pos, state);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Runs on placement, so a pole set next to a powered block takes its level straight away.
        RedstoneRelay.update(state, level, pos);
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        RedstoneRelay.update(state, level, pos);
    }

    @Override
    public boolean isSignalSource(BlockState state) {
        // Always a source, so neighbours ask getSignal even at POWER 0, which then gives 0.
        return true;
    }

    @Override
    public int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Example: a pole beside a lever at 15 gets POWER 15 and gives 14; the next pole gets 14
        // and gives 13.
        return RedstoneRelay.signal(state);
    }
}
