// Stand-in of Minecraft's MapColor.
package net.minecraft.world.level.material;

/**
 * Holds no id or colour value, unlike Minecraft's MapColor.
 */
public final class MapColor {
    public static final MapColor NONE = new MapColor();
    public static final MapColor PODZOL = new MapColor();
}
