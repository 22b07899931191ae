/*
 * Mod entry point: the constructor hooks the registries for blocks, items, block entities, sounds
 * and creative tabs onto the mod event bus, so that their entries are registered when the bus
 * fires.
 */
package garvebex;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import garvebex.init.LorreLorModBlockEntities;
import garvebex.init.LorreLorModBlocks;
import garvebex.init.LorreLorModItems;
import garvebex.init.LorreLorModSounds;
import garvebex.init.LorreLorModTabs;

@Mod("garvebex")
public class LorreLorMod {
    public LorreLorMod(IEventBus modEventBus) {
        LorreLorModBlocks.REGISTRY.register(modEventBus);
        LorreLorModItems.REGISTRY.register(modEventBus);
        LorreLorModBlockEntities.REGISTRY.register(modEventBus);
        LorreLorModSounds.REGISTRY.register(modEventBus);
        LorreLorModTabs.REGISTRY.register(modEventBus);
    }
}
