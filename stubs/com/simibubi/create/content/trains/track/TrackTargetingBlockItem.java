// Stand-in of Create's TrackTargetingBlockItem. In the game the player first picks a point on a track;
// here select() stands for that pick. Placing the block then binds the new block entity's
// TrackTargetingBehaviour to the picked point.
package com.simibubi.create.content.trains.track;

import java.util.Map;
import java.util.WeakHashMap;

import com.simibubi.create.content.trains.graph.EdgePointType;
import com.simibubi.create.content.trains.signal.TrackEdgePoint;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;

public class TrackTargetingBlockItem extends BlockItem {
    /**
     * Create keeps the pick in the stack's own data; here a weak map keyed on the stack object
     * holds it, so a copy of the stack has none.
     */
    private static final Map<ItemStack, Selection> SELECTIONS = new WeakHashMap<>();
    private final EdgePointType<?> type;

    private record Selection(TrackEdgePoint point, Direction.AxisDirection direction) {
    }

    public TrackTargetingBlockItem(Block block, Properties properties, EdgePointType<?> type) {
        super(block, properties);
        this.type = type;
    }

    public EdgePointType<?> getType() { return type; }

    /** The player picks a point on a track, facing one way along it, for the item held. */
    public static void select(ItemStack stack, TrackEdgePoint point, Direction.AxisDirection direction) {
        SELECTIONS.put(stack, new Selection(point, direction));
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public InteractionResult place(BlockPlaceContext context) {
        Selection selection = SELECTIONS.get(context.getItemInHand());
        if (selection == null || selection.point().getType() != type) {
            if (!context.getLevel().isClientSide() && context.getPlayer() != null) {
                context.getPlayer().displayClientMessage(Component.literal("Pick a " + type + " point on a track first"), true);
            }
            return InteractionResult.FAIL;
        }
        BlockPos pos = context.getClickedPos();
        InteractionResult result = super.place(context);
        if (!context.getLevel().isClientSide() && result == InteractionResult.SUCCESS
                && context.getLevel().getBlockEntity(pos) instanceof SmartBlockEntity smart) {
            for (BlockEntityBehaviour behaviour : smart.getAllBehaviours()) {
                if (behaviour instanceof TrackTargetingBehaviour target && target.getEdgePointType() == type) {
                    target.bind(selection.point(), selection.direction());
                }
            }
            SELECTIONS.remove(context.getItemInHand());
        }
        return result;
    }
}
