// Stand-in of Minecraft's Item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    /**
     * Ignores the properties, where the game keeps their stack size and fire resistance.
     */
    public Item(Properties properties) {}

    public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }


    @Override public Item asItem() { return this; }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return id != null ? id.toString() : getClass().getSimpleName();
    }

    public static class Properties {
        int maxStackSize = 64;
        boolean fireResistant;

        public Properties stacksTo(int size) { maxStackSize = size; return this; }
        public Properties fireResistant() { fireResistant = true; return this; }
    }
}
