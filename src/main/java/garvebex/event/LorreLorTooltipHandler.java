/*
 * Adds a Shift-gated help summary to the tooltips of the mod's block items on the client.
 * onItemTooltip compares the hovered stack's item with each block's item form in turn. On the
 * first match it passes a title and a description to addShiftTooltip. That helper appends either
 * the coloured text or a one-line prompt, depending on whether Shift is held while the tooltip is
 * built. Items that match no branch keep their tooltip unchanged.
 */
package garvebex.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

import garvebex.init.LorreLorModBlocks;

/**
 * Subscribed for the client dist only, since it reads keyboard state through Screen. On a
 * dedicated server this handler is not registered.
 */
@EventBusSubscriber(modid = "garvebex", value = Dist.CLIENT)
public class LorreLorTooltipHandler {

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        // Items are compared by identity: a registered block has a single item instance, so ==
        // against asItem() is enough, and no stack count or data is read.
        Item item = event.getItemStack().getItem();

        // The chain is tested from top to bottom and stops at the first match, so each item gets
        // at most one summary. Every branch calls get() on its holder again each time a tooltip is
        // built.
        if (item == LorreLorModBlocks.SIGNAL_2.get().asItem()) {
            // A § code inside the description changes colour from that point on. Here the §3 tail
            // draws the control hint in a different colour from the grey body that addShiftTooltip
            // puts in front.
            addShiftTooltip(event,
                    "Manually linked 2 Aspect Signal",
                    "Displays Red and Green aspects to control train traffic. "
                            + "Use a stick to right click on the Create mod train signal first, then right click with the stick on this block to link. "
                            + "§3Press while holding shift to lock rotation to 45 degree increments");

       } else if (item == LorreLorModBlocks.SIGNAL_3.get().asItem()) {
            // The two-step instructions fit the handler binding the immediate signal first and
            // the subsequent one after. Keep this text in step with SignalLinkEventHandler.
            addShiftTooltip(event,
                    "Manually linked 3 Aspect Signal",
                    "Displays red yellow and green aspects. "
                            + "Use a stick to right click on the Create mod train signal first, then right click with the stick on this block. "
                            + "Afterwards, right click using the stick the next Create mod train signal down the line, and then click this block to link. " +
                            "§3Press while holding shift to lock rotation to 45 degree increments");

        } else if (item == LorreLorModBlocks.ALARM.get().asItem()) {
            addShiftTooltip(event,
                    "Level Crossing Alarm",
                    "Plays a sound when powered by redstone. "
                            + "§3Right-click with a Wrench to toggle sound.");

        } else if (item == LorreLorModBlocks.WIG_WAG.get().asItem()) {
            addShiftTooltip(event,
                    "British Railway Crossing Lights",
                    "Alternates flashing red lights when powered by Redstone. "
                    + "Transmits redstone power in all 6 directions.");


        } else if (item == LorreLorModBlocks.BANNER_REPEATER.get().asItem()) {
        // BANNER_REPEATER, SIGNAL_2, SIGNAL_3 and SHUNT_SIGNAL are bound with a stick by
        // SignalLinkEventHandler. The linking steps written in their texts should match what that
        // handler does.
        addShiftTooltip(event,
                "Banner Repeater Signal",
                "Repeats the aspect of the main signal ahead for low-visibility curves. "
                + "Use a stick to right click on the signal to be repeated. Then, right click on the banner repeater to link. "
                + "§3Press while holding shift to lock rotation to 45 degree increments");

        } else if (item == LorreLorModBlocks.SIGNAL_POLE.get().asItem()) {
            addShiftTooltip(event,
                    "Signal Pole",
                    "A pole used to support signals "
                    + "§3Press while holding shift to lock rotation to 45 degree increments");

        } else if (item == LorreLorModBlocks.SIGNAL_NAMEPLATE.get().asItem()) {
            // The hyphen rule describes how the nameplate block splits its text. Nothing in this
            // class parses it; the string is only shown.
            addShiftTooltip(event,
                    "Signal Nameplate",
                    "Right click on the nameplate to display a signal identifier, use a hyphen (-) to write one line below. Example : MC-116 "
                            + "§3Press while holding shift to lock rotation to 45 degree increments");

        } else if (item == LorreLorModBlocks.CROSSING_ARM.get().asItem()) {
            addShiftTooltip(event,
                    "Crossing Arm",
                    "Place in front of crossing pillar, and super glue all arms together. "
                    + "§3Right click with wrench to change type.");

        } else if (item == LorreLorModBlocks.CROSSING_PILLAR.get().asItem()) {
            // §4 switches to a different colour for the last sentence. The figure is fixed text in
            // the string and is not read from the block.
            addShiftTooltip(event,
                    "Crossing Base",
                    "Use a shaft to power it from the bottom. "
                    + "Attach crossing arms onto the side with the protruding axle. "
                    + "Crossing arms should extend rightwards when viewed from the front. "
                    + "§4Ideal RPM: 2");

       } else if (item == LorreLorModBlocks.POLE.get().asItem()) {
            addShiftTooltip(event,
                    "Metal Pole",
                    "Realistic Metal Pole. "
                            + "Transmits redstone power in all 6 directions. "
                            + "§3Press while holding shift to lock rotation to 45 degree increments");

       } else if (item == LorreLorModBlocks.LED_3.get().asItem()) {
            addShiftTooltip(event,
                    "Manual LED 3 Aspect Signal",
                    "Displays Red, Yellow, and Green aspects for advance traffic warnings. "
                            + "Use a stick to right click on the Create mod train signal first, then right click with the stick on this block. "
                            + "Afterwards, right click using the stick the next Create mod train signal down the line, and then click this block to link. "
                            + "§3Press while holding shift to lock rotation to 45 degree increments");

       } else if (item == LorreLorModBlocks.STOP_MARKER.get().asItem()) {
            addShiftTooltip(event,
                    "Stop Marker",
                    "Instructs trains where to stop. A realistic alternative to Create's Train Station. "
                            + "Right click on the track stopping position, then place in world. "
                            + "§3Right click to edit station, SHIFT + RIGHT CLICK to edit the stop marker text.");

       } else if (item == LorreLorModBlocks.SPEED_LIMIT_BOARD.get().asItem()) {
            addShiftTooltip(event,
                    "Permanent Speed Restriction Sign",
                    "Speed Limit Sign. "
                            + "§3Right click to edit speed limit.");

       } else if (item == LorreLorModBlocks.SHUNT_SIGNAL.get().asItem()) {
            // SHUNT_SIGNAL and LINKED_SHUNT_SIGNAL use the same header. Only the linking sentence
            // in the description tells the two apart in the tooltip.
            addShiftTooltip(event,
                    "Position Light Shunt Signal",
                    "Used to control low speed shunting movements. "
                    + "Use a stick to right click on the Create mod train signal first, then right click with the stick on this block to link. "
                    + "§3Right click to edit signal identifier");

       } else if (item == LorreLorModBlocks.LIMIT_OF_SHUNT.get().asItem()) {
            addShiftTooltip(event,
                    "Limit of shunt",
                    "Speed Limit Sign. "
                            + "§3Right click to edit speed limit.");

       } else if (item == LorreLorModBlocks.SIGN_1.get().asItem()) {
        addShiftTooltip(event,
                "Sign",
                "Right click to edit sign contents. "
                + "Lines up with block faces and the Metal Pole item.");

       } else if (item == LorreLorModBlocks.LINKED_SIGNAL_2.get().asItem()) {
            // The LINKED_ variants are tied to track by clicking the track before placing. This is
            // why their texts give no stick instructions, unlike the manual signals above.
            addShiftTooltip(event,
                    "2 Aspect Signal",
                    "Displays red and green aspects. "
                            + "Right click on track and then place. "
                            + "Right click with wrench to toggle chain mode. "
                            + "§3Press while holding shift to lock rotation to 45 degree increments.");

       } else if (item == LorreLorModBlocks.LINKED_SIGNAL_3.get().asItem()) {
            addShiftTooltip(event,
                    "3 Aspect Signal",
                    "Displays red yellow and green aspects. "
                            + "Right click on track and then place. "
                            + "Right click with wrench to toggle chain mode. "
                            + "§3Press while holding shift to lock rotation to 45 degree increments.");

       } else if (item == LorreLorModBlocks.LINKED_SHUNT_SIGNAL.get().asItem()) {
            addShiftTooltip(event,
                    "Position Light Shunt Signal",
                    "Used to control low speed shunting movements. "
                    + "Right click on track and then place. "
                    + "§3Right click to edit signal identifier");

       } else if (item == LorreLorModBlocks.LINKED_LED_3.get().asItem()) {
            addShiftTooltip(event,
                    "LED 3 Aspect Signal",
                    "Displays red yellow and green aspects. "
                            + "Right click on track and then place. "
                            + "Right click with wrench to toggle chain mode. "
                            + "§3Press while holding shift to lock rotation to 45 degree increments.");

       }
    }

    /**
     * Appends lines to the event's mutable tooltip list after whatever the tooltip already holds,
     * such as the item name. It adds two lines when Shift is down and one line otherwise.
     */
    private static void addShiftTooltip(ItemTooltipEvent event, String header, String description) {
        // Screen.hasShiftDown reads the live key state each time the tooltip is built. Pressing or
        // releasing Shift therefore switches between the summary and the prompt while the cursor
        // stays on the item.
        if (Screen.hasShiftDown()) {
            // §6 and §7 are Minecraft formatting codes that give a gold title and a grey body.
            // Each line is a separate Component, so the colour set in one line does not carry into
            // the next.
            event.getToolTip().add(Component.literal("§6" + header));
            event.getToolTip().add(Component.literal("§7" + description));
        } else {
            // When Shift is up, every matched item shows this single prompt, which keeps its
            // tooltip short while still showing that a summary exists.
            event.getToolTip().add(Component.literal("§8Hold §f[Shift] §8for summary"));
        }
    }
}
