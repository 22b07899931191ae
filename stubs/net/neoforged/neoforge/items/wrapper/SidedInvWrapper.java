// Stand-in of NeoForge's SidedInvWrapper: the slots a WorldlyContainer offers on one side.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class SidedInvWrapper implements IItemHandler {
    private final WorldlyContainer inventory;
    private final Direction side;

    public SidedInvWrapper(WorldlyContainer inventory, Direction side) {
        this.inventory = inventory;
        this.side = side;
    }

    @Override public int getSlots() { return inventory.getSlotsForFace(side).length; }
    /**
     * A slot past the side's slot count throws here; NeoForge returns the empty stack.
     */
    @Override public ItemStack getStackInSlot(int slot) { return inventory.getItem(inventory.getSlotsForFace(side)[slot]); }
}
