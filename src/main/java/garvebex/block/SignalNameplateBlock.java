/*
 * Rotatable nameplate backed by a SignalNameplateBlockEntity; a use without an item opens the
 * plate editor for its position on the client.
 */
package garvebex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import garvebex.block.entity.SignalNameplateBlockEntity;
import garvebex.client.ClientProxy;

/**
 * Nameplate that stacks with signal poles; right-click edits the plate text.
 */
public class SignalNameplateBlock extends RotatableBlock {
    public SignalNameplateBlock() {
        // Zero belowTurn: on a pole below it takes the pole's yaw unchanged; zero snapStep:
        // otherwise the placer's yaw plus 180, snapped to 45 degrees while sneaking.
        super(Properties.of().sound(SoundType.METAL).strength(1.0F, 1.0F).noOcclusion(), 0, 0);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SignalNameplateBlockEntity(pos, state);
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The editor opens on the client only; both sides return SUCCESS.
        if (level.isClientSide()) ClientProxy.openNameplateGui(pos);
        return InteractionResult.SUCCESS;
    }
}
