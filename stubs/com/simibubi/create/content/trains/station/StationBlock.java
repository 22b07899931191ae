// Stand-in of Create's StationBlock: a right-click opens the station screen on the client.
package com.simibubi.create.content.trains.station;

import com.simibubi.create.content.equipment.wrench.IWrenchable;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntityTicker;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class StationBlock extends Block implements EntityBlock, IWrenchable {
    public StationBlock(Properties properties) { super(properties); }

    /** The station's block entity type; a block built on it names its own. */
    public BlockEntityType<? extends StationBlockEntity> getBlockEntityType() { return null; }

    /**
     * Null from getBlockEntityType makes this throw unless a subclass names a type; Create's
     * station returns its registered type.
     */
    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return getBlockEntityType().create(pos, state); }

    /**
     * Ticks any type asked, unlike Create, which ticks only its own type.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return (BlockEntityTicker<T>) new SmartBlockEntityTicker<StationBlockEntity>();
    }

    /** A station has no facing for the wrench to turn. */
    @Override public InteractionResult onWrenched(BlockState state, UseOnContext context) { return InteractionResult.PASS; }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (level.isClientSide() && level.getBlockEntity(pos) instanceof StationBlockEntity station) {
            Minecraft.getInstance().setScreen(new StationScreen(station));
        }
        return InteractionResult.SUCCESS;
    }
}
