package garvebex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import garvebex.block.entity.ShuntSignalBlockEntity;
import garvebex.client.gui.ShuntTextEditScreen;
import garvebex.init.LorreLorModBlockEntities;

/**
 * Position light shunt signal linked by stick: shows stop (RED) while its source is red, else
 * proceed (GREEN). Right-click edits its identifier.
 */
public class ShuntSignalBlock extends Signal2Block {
    public ShuntSignalBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ShuntSignalBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return type == LorreLorModBlockEntities.SHUNT_SIGNAL.get()
                ? (lvl, pos, st, be) -> ShuntSignalBlockEntity.tick(lvl, pos, st, (ShuntSignalBlockEntity) be)
                : null;
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // A stick links the signal (SignalLinkEventHandler), so it does not open the editor.
        if (level.isClientSide() && !player.getMainHandItem().is(Items.STICK)) ShuntTextEditScreen.open(pos);
        return InteractionResult.SUCCESS;
    }
}
