/*
 * Registers one creative-mode tab through the mod's deferred tab registry and fills it with the
 * mod's signalling and crossing blocks. The registry runs the builder lambda when it creates the
 * tab, and the icon and display-item suppliers run later, when the game draws or fills the tab.
 * The list of entries is written out by hand and is not read from the block registry.
 */
package garvebex.event;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

import garvebex.init.LorreLorModBlocks;
import garvebex.init.LorreLorModTabs;

/**
 * Bound to the mod event bus rather than the game bus, because FMLCommonSetupEvent is a mod
 * lifecycle event and is only posted there.
 */
@EventBusSubscriber(modid = "garvebex", bus = EventBusSubscriber.Bus.MOD)
public class LorreLorCustomTab {

    /**
     * The tab is registered in LorreLorModTabs.REGISTRY under the id garvebex_tab. The block holders
     * are resolved only inside these suppliers, so the blocks must already be registered when the
     * tab is built.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> GARVEBEX_TAB = LorreLorModTabs.REGISTRY.register(
            "garvebex_tab", () -> CreativeModeTab.builder()
                    .title(Component.literal("Create: Realistic Railways"))
                    .icon(() -> new ItemStack(LorreLorModBlocks.SIGNAL_3.get()))
                    .displayItems((parameters, output) -> {

                        // Entries appear in the tab in the order of these calls, so moving a line
                        // moves that item in the tab. A new block in LorreLorModBlocks appears
                        // here only once a line is added for it, and the same holds for the
                        // tooltip chain in LorreLorTooltipHandler.
                        output.accept(LorreLorModBlocks.BANNER_REPEATER.get());
                        output.accept(LorreLorModBlocks.LINKED_SIGNAL_2.get());
                        output.accept(LorreLorModBlocks.SIGNAL_2.get());
                        output.accept(LorreLorModBlocks.LINKED_SIGNAL_3.get());
                        output.accept(LorreLorModBlocks.SIGNAL_3.get());
                        output.accept(LorreLorModBlocks.LINKED_LED_3.get());
                        output.accept(LorreLorModBlocks.LED_3.get());
                        output.accept(LorreLorModBlocks.SIGNAL_POLE.get());
                        output.accept(LorreLorModBlocks.SIGNAL_NAMEPLATE.get());
                        output.accept(LorreLorModBlocks.ALARM.get());
                        output.accept(LorreLorModBlocks.CROSSING_ARM.get());
                        output.accept(LorreLorModBlocks.CROSSING_PILLAR.get());
                        output.accept(LorreLorModBlocks.POLE.get());
                        output.accept(LorreLorModBlocks.SIGN_1.get());
                        output.accept(LorreLorModBlocks.WIG_WAG.get());
                        output.accept(LorreLorModBlocks.STOP_MARKER.get());
                        output.accept(LorreLorModBlocks.SPEED_LIMIT_BOARD.get());
                        output.accept(LorreLorModBlocks.LINKED_SHUNT_SIGNAL.get());
                        output.accept(LorreLorModBlocks.SHUNT_SIGNAL.get());
                        output.accept(LorreLorModBlocks.LIMIT_OF_SHUNT.get());

                    })
                    .build()
    );

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
    }
}
