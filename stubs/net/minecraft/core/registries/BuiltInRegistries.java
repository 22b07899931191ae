// Stand-in of Minecraft's BuiltInRegistries, in the order the game fires them.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Holds five registries here; Minecraft's holds every built-in registry, and has no IN_ORDER list.
 */
public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(Registries.SOUND_EVENT);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);
    /** Blocks, items, block entity types, sounds, creative tabs. */
    public static final List<Registry<?>> IN_ORDER = List.of(BLOCK, ITEM, BLOCK_ENTITY_TYPE, SOUND_EVENT, CREATIVE_MODE_TAB);

    private BuiltInRegistries() {}
}
