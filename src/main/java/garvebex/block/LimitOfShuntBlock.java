/*
 * Rotatable sign backed by a LimitOfShuntBlockEntity; a use without an item opens the text editor
 * for its position on the client.
 */
package garvebex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import garvebex.block.entity.LimitOfShuntBlockEntity;
import garvebex.client.gui.ShuntTextEditScreen;

/**
 * Limit of shunt sign; right-click edits its text.
 */
public class LimitOfShuntBlock extends RotatableBlock {
    public LimitOfShuntBlock(Properties properties) {
        // Zero belowTurn and zero snapStep: on a rotatable block it takes that yaw unchanged,
        // otherwise the placer's yaw plus 180, snapped to 45 degrees only while sneaking.
        super(properties, 0, 0);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LimitOfShuntBlockEntity(pos, state);
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The screen opens on the client only; the server just reports SUCCESS.
        if (level.isClientSide()) ShuntTextEditScreen.open(pos);
        return InteractionResult.SUCCESS;
    }
}
