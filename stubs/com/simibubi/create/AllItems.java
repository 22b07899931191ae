// Stand-in of Create's AllItems: the wrench.
package com.simibubi.create;

import com.simibubi.create.content.equipment.wrench.WrenchItem;

import net.minecraft.world.item.Item;

public final class AllItems {
    /**
     * A plain unregistered item, unlike Create's registered entry.
     */
    public static final WrenchItem WRENCH = new WrenchItem(new Item.Properties().stacksTo(1));

    private AllItems() {}
}
