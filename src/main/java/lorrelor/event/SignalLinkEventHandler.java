/*
 * Server-side handler that fires when a player right-clicks a block while holding a stick. If the
 * block is a Create train signal, it saves that block's position in the player's persistent data,
 * tells the player, and cancels the interaction.
 */
package lorrelor.event;

import com.simibubi.create.content.trains.signal.SignalBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "garvebex")
public class SignalLinkEventHandler {

    @SubscribeEvent
    public static void onBlockRightClick(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        // The event fires on both logical sides. Returning on the client means the tag is written
        // and the message sent only once, by the server.
        if (level.isClientSide()) return;

        Player player = event.getEntity();
        ItemStack heldItem = event.getItemStack();
        BlockPos clickedPos = event.getPos();

        // Right-clicks with any other item pass through untouched.
        if (heldItem.is(Items.STICK)) {
            BlockEntity targetEntity = level.getBlockEntity(clickedPos);

            // Remember the clicked Create signal so a Railway Signal can be linked to it next
            if (targetEntity instanceof SignalBlockEntity) {
                // Each click replaces the previous "LastClickedCreateSignal" entry, so only the
                // most recent signal position is kept.
                CompoundTag playerData = player.getPersistentData();
                CompoundTag positionTag = new CompoundTag();

                positionTag.putInt("X", clickedPos.getX());
                positionTag.putInt("Y", clickedPos.getY());
                positionTag.putInt("Z", clickedPos.getZ());

                playerData.put("LastClickedCreateSignal", positionTag);

                player.sendSystemMessage(Component.literal(
                        "§b[Signal Linker] Copied Create Train Signal coordinates: " + clickedPos.toShortString() + ". Right click Railway Signal to link."
                ));

                // Cancelling with SUCCESS stops the signal block's own right-click behaviour and
                // any item use from running after this handler.
                event.setCancellationResult(InteractionResult.SUCCESS);
                event.setCanceled(true);
            }
        }
    }
}
