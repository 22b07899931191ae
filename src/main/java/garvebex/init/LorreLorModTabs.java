/*
 * Adds this mod's blocks, as items, to vanilla creative tabs as those tabs are built, and holds a
 * deferred register for creative tabs under the garvebex namespace. The MOD-bus subscriber
 * annotation lets the static handler receive the event without manual registration, while a
 * DeferredRegister only takes effect once it is registered with the mod event bus.
 */
package garvebex.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class LorreLorModTabs {

    public static final DeferredRegister<CreativeModeTab> REGISTRY =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "garvebex");

    @SubscribeEvent
    public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
        // The event fires once per tab being built, and each branch matches one tab key, so tabs
        // not listed here receive nothing from this handler.
        if (tabData.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            tabData.accept(LorreLorModBlocks.SIGNAL_2.get().asItem());
            tabData.accept(LorreLorModBlocks.BANNER_REPEATER.get().asItem());
        } else if (tabData.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            tabData.accept(LorreLorModBlocks.SIGNAL_POLE.get().asItem());
            tabData.accept(LorreLorModBlocks.SIGNAL_NAMEPLATE.get().asItem());
            tabData.accept(LorreLorModBlocks.SIGNAL_3.get().asItem());
            tabData.accept(LorreLorModBlocks.CROSSING_PILLAR.get().asItem());
            tabData.accept(LorreLorModBlocks.CROSSING_ARM.get().asItem());
        } else if (tabData.getTabKey() == CreativeModeTabs.REDSTONE_BLOCKS) {
            // The crossing pillar is also added under tools and utilities, so it shows in both
            // tabs.
            tabData.accept(LorreLorModBlocks.CROSSING_PILLAR.get().asItem());
        } else if (tabData.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
            tabData.accept(LorreLorModBlocks.POLE.get().asItem());
        }
    }
}
