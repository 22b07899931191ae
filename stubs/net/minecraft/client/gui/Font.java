// Stand-in of Minecraft's Font: every glyph is 6 units wide; drawn text is kept with where the pose put it.
package net.minecraft.client.gui;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

/**
 * Width is the character count times 6 here, unlike Minecraft, which adds up each glyph's own
 * advance.
 */
public class Font {
    public static final int GLYPH_WIDTH = 6;
    public final int lineHeight = 9;

    public int width(String text) { return text.length() * GLYPH_WIDTH; }
    public int width(Component text) { return width(text.getString()); }

    /**
     * Ignores color, shadow, buffers, mode and light, unlike Minecraft; it only records the text
     * at its moved origin.
     */
    public int drawInBatch(Component text, float x, float y, int color, boolean shadow, Matrix4f pose,
                           MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
        Vector3f at = pose.transformPosition(new Vector3f(x, y, 0));
        Minecraft.getInstance().drawn.add(new Minecraft.Drawn("text", text.getString(), at, 0));
        return (int) x + width(text);
    }

    public enum DisplayMode { NORMAL, SEE_THROUGH, POLYGON_OFFSET }
}
