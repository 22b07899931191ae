/*
 * Subclass of Create's StationBlock that keeps the station behaviour but uses the STOP_MARKER
 * block entity type and a renderer-drawn shape, and splits right-click by sneaking.
 */
package garvebex.block;

import com.simibubi.create.content.trains.station.StationBlock;
import com.simibubi.create.content.trains.station.StationBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import garvebex.client.gui.StopMarkerEditScreen;
import garvebex.init.LorreLorModBlockEntities;

/**
 * Create station shown as a stop marker sign. A plain right-click opens the station screen;
 * sneak + right-click edits the marker text.
 */
public class StopMarkerBlock extends StationBlock {
    public StopMarkerBlock(Properties properties) {
        // The caller supplies the block properties; nothing here adds to them.
        super(properties);
    }

    @Override
    public BlockEntityType<? extends StationBlockEntity> getBlockEntityType() {
        // Returns the mod's STOP_MARKER type; the bound requires its entities to extend
        // StationBlockEntity.
        return LorreLorModBlockEntities.STOP_MARKER.get();
    }

    /** StopMarkerRenderer draws the model, turned by the assembly direction. */
    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Without sneaking, StationBlock's own right-click handling runs in full, on both sides.
        if (!player.isShiftKeyDown()) return super.useWithoutItem(state, level, pos, player, hitResult);
        // While sneaking, the editor opens on the client, and both sides return SUCCESS without
        // the station handling.
        if (level.isClientSide()) StopMarkerEditScreen.open(pos);
        return InteractionResult.SUCCESS;
    }
}
