// Stand-in of Minecraft's Style: only the font is kept.
package net.minecraft.network.chat;

import net.minecraft.resources.ResourceLocation;

public record Style(ResourceLocation font) {
    public static final Style EMPTY = new Style(null);

    public Style withFont(ResourceLocation font) { return new Style(font); }
    public ResourceLocation getFont() { return font; }
}
