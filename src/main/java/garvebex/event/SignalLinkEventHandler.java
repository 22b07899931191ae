/*
 * Implements a two-click linking tool that runs on the server. A right click with a stick on a
 * Create train signal, or on one of the track-linked signal blocks, stores that position in the
 * player's persistent data. A later stick click on a shunt signal, a manual 2- or 3-aspect signal,
 * or a banner repeater binds that block to the stored position. The copy must come first. The
 * stored tag is not removed after a bind, so a single copy can link several blocks in a row.
 */
package garvebex.event;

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

import garvebex.block.entity.BannerRepeaterBlockEntity;
import garvebex.block.entity.LinkedLed3BlockEntity;
import garvebex.block.entity.LinkedSignal2BlockEntity;
import garvebex.block.entity.LinkedSignal3BlockEntity;
import garvebex.block.entity.ShuntSignalBlockEntity;
import garvebex.block.entity.Signal2BlockEntity;
import garvebex.block.entity.Signal3BlockEntity;

@EventBusSubscriber(modid = "garvebex")
public class SignalLinkEventHandler {

    @SubscribeEvent
    public static void onBlockRightClick(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        // All work happens on the logical server, where the player's persistent data and the bound
        // block entities are kept. The client-side firing of this event does nothing here, so each
        // chat message is sent only once.
        if (level.isClientSide()) return;

        Player player = event.getEntity();
        // getItemStack returns the stack in the hand used for this click, so a stick held in
        // either hand works as the tool.
        ItemStack heldItem = event.getItemStack();
        BlockPos clickedPos = event.getPos();

        // Check if the player is holding a stick
        if (heldItem.is(Items.STICK)) {
            // Clicking a block with no block entity gives null. Null fails every instanceof test
            // below, so the click goes on as normal.
            BlockEntity be = level.getBlockEntity(clickedPos);

            // If clicking the Create Signal or one of our track-linked signals -> Copy coordinates
            if (be instanceof SignalBlockEntity ||
                    be instanceof LinkedSignal2BlockEntity ||
                    be instanceof LinkedSignal3BlockEntity ||
                    be instanceof LinkedLed3BlockEntity) {

                // The position is stored under one fixed key, so a new copy overwrites the old one
                // and only the most recently copied signal is remembered.
                CompoundTag playerData = player.getPersistentData();
                CompoundTag posTag = new CompoundTag();
                posTag.putInt("X", clickedPos.getX());
                posTag.putInt("Y", clickedPos.getY());
                posTag.putInt("Z", clickedPos.getZ());

                playerData.put("LastClickedCreateSignal", posTag);

                player.sendSystemMessage(Component.literal("§b[Signal Linker] Copied Signal coordinates: " + clickedPos.toShortString() + ". Right click a slave signal to link."));

                // Cancelling with SUCCESS marks the click as handled and stops it from reaching
                // the clicked block's own use handling.
                event.setCancellationResult(InteractionResult.SUCCESS);
                event.setCanceled(true);

                // If clicking a Shunt Signal -> Link it!
            } else if (be instanceof ShuntSignalBlockEntity shuntBE) {
                CompoundTag playerData = player.getPersistentData();

                // With no copied position, nothing is bound and the event is not cancelled, so the
                // block gets its normal right-click handling. The same rule applies in each bind
                // branch below.
                if (playerData.contains("LastClickedCreateSignal")) {
                    CompoundTag posTag = playerData.getCompound("LastClickedCreateSignal");
                    // The position is rebuilt from the three ints stored at copy time. For
                    // example, a copy taken at 10, 64, -5 gives BlockPos(10, 64, -5) here.
                    BlockPos createPos = new BlockPos(posTag.getInt("X"), posTag.getInt("Y"), posTag.getInt("Z"));

                    shuntBE.bindToSignal(createPos);

                    player.sendSystemMessage(Component.literal("§a[Signal Linker] Successfully linked Shunt Signal to Signal at " + createPos.toShortString()));

                    event.setCancellationResult(InteractionResult.SUCCESS);
                    event.setCanceled(true);
                }

                // If clicking a 2-Aspect Signal -> Link it!
            } else if (be instanceof Signal2BlockEntity signal2BE) {
                CompoundTag playerData = player.getPersistentData();

                if (playerData.contains("LastClickedCreateSignal")) {
                    CompoundTag posTag = playerData.getCompound("LastClickedCreateSignal");
                    BlockPos createPos = new BlockPos(posTag.getInt("X"), posTag.getInt("Y"), posTag.getInt("Z"));

                    signal2BE.bindToSignal(createPos);

                    player.sendSystemMessage(Component.literal("§a[Signal Linker] Successfully linked Manual 2-Aspect Signal to Signal at " + createPos.toShortString()));

                    event.setCancellationResult(InteractionResult.SUCCESS);
                    event.setCanceled(true);
                }

                // If clicking a 3-Aspect Signal -> Link it!
            } else if (be instanceof Signal3BlockEntity signal3BE) {
                CompoundTag playerData = player.getPersistentData();

                if (playerData.contains("LastClickedCreateSignal")) {
                    CompoundTag posTag = playerData.getCompound("LastClickedCreateSignal");
                    BlockPos createPos = new BlockPos(posTag.getInt("X"), posTag.getInt("Y"), posTag.getInt("Z"));

                    // The first link is the immediate signal and a later one the subsequent signal,
                    // as the SIGNAL_3 tooltip's second copy-and-click asks.
                    if (signal3BE.getImmediateSignalPos() == null) {
                        signal3BE.bindImmediateSignal(createPos);
                    } else {
                        signal3BE.bindSubsequentSignal(createPos);
                    }

                    player.sendSystemMessage(Component.literal("§a[Signal Linker] Successfully linked Manual 3-Aspect Signal to Signal at " + createPos.toShortString()));

                    event.setCancellationResult(InteractionResult.SUCCESS);
                    event.setCanceled(true);
                }
            } else if (be instanceof BannerRepeaterBlockEntity bannerBE) {
                CompoundTag playerData = player.getPersistentData();

                if (playerData.contains("LastClickedCreateSignal")) {
                    CompoundTag posTag = playerData.getCompound("LastClickedCreateSignal");
                    BlockPos createPos = new BlockPos(posTag.getInt("X"), posTag.getInt("Y"), posTag.getInt("Z"));

                    bannerBE.bindToSignal(createPos);

                    player.sendSystemMessage(Component.literal("§a[Signal Linker] Successfully linked Banner Repeater to Signal at " + createPos.toShortString()));

                    event.setCancellationResult(InteractionResult.SUCCESS);
                    event.setCanceled(true);
                }
            }
        }
    }
}
