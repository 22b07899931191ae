/*
 * Rotatable board backed by a SpeedLimitBoardBlockEntity; a use without an item on the client
 * opens the editor for that block entity.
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

import garvebex.block.entity.SpeedLimitBoardBlockEntity;
import garvebex.client.ClientProxy;

/**
 * Speed limit board; placed on a pole it takes the pole's yaw. Right-click edits the train code
 * and the speed.
 */
public class SpeedLimitBoardBlock extends RotatableBlock {
    public SpeedLimitBoardBlock() {
        // Zero belowTurn gives the pole's yaw unchanged; with nothing rotatable below, the
        // placer's yaw plus 180 is used, snapped to 45 degrees while sneaking.
        super(Properties.of().sound(SoundType.METAL).strength(1.0F, 1.0F).noOcclusion(), 0, 0);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SpeedLimitBoardBlockEntity(pos, state);
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Passes the block entity itself rather than the position; if no
        // SpeedLimitBoardBlockEntity is there, nothing opens, yet SUCCESS is still returned.
        if (level.isClientSide() && level.getBlockEntity(pos) instanceof SpeedLimitBoardBlockEntity board) {
            ClientProxy.openSpeedLimitBoardGui(board);
        }
        return InteractionResult.SUCCESS;
    }
}
