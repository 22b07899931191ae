// Stand-in of Minecraft's Container: item slots.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();
    boolean isEmpty();
    ItemStack getItem(int index);
    ItemStack removeItem(int index, int count);
    ItemStack removeItemNoUpdate(int index);
    void setItem(int index, ItemStack stack);
    boolean stillValid(Player player);
    void clearContent();
}
