// Stand-in of Minecraft's Items: the vanilla items the mod checks for.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item(new Item.Properties()) {
        @Override public String toString() { return "minecraft:air"; }
    };
    public static final Item STICK = new Item(new Item.Properties()) {
        @Override public String toString() { return "minecraft:stick"; }
    };

    private Items() {}
}
