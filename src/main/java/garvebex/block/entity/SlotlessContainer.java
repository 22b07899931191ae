/*
 * Default WorldlyContainer methods that report zero slots on every face, refuse every insert and
 * extract, and answer ItemStack.EMPTY for any index, so implementers store no items.
 */
package garvebex.block.entity;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A WorldlyContainer with no slots, so the item handler registered for a block entity exposes
 * nothing to insert or extract.
 */
public interface SlotlessContainer extends WorldlyContainer {
    /**
     * A fresh empty array for every face, so callers looping over a face's slots find none to try.
     */
    @Override default int[] getSlotsForFace(Direction side) { return new int[0]; }
    @Override default boolean canPlaceItemThroughFace(int index, ItemStack stack, Direction direction) { return false; }
    @Override default boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) { return false; }
    @Override default int getContainerSize() { return 0; }
    @Override default boolean isEmpty() { return true; }
    @Override default ItemStack getItem(int index) { return ItemStack.EMPTY; }
    @Override default ItemStack removeItem(int index, int count) { return ItemStack.EMPTY; }
    @Override default ItemStack removeItemNoUpdate(int index) { return ItemStack.EMPTY; }
    /**
     * Any stack passed in is ignored, since there is no slot to hold it.
     */
    @Override default void setItem(int index, ItemStack stack) {}
    /**
     * With nothing inside, any player counts as still able to use it.
     */
    @Override default boolean stillValid(Player player) { return true; }
    @Override default void clearContent() {}
}
