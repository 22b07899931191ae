// Stand-in of Minecraft's MutableComponent: literal text with a style.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final String text;
    private Style style = Style.EMPTY;

    MutableComponent(String text) { this.text = text; }

    /**
     * Replaces the style; the game merges it in.
     */
    public MutableComponent withStyle(Style style) { this.style = style; return this; }
    public MutableComponent setStyle(Style style) { this.style = style; return this; }

    @Override public Style getStyle() { return style; }
    @Override public String getString() { return text; }
    @Override public String toString() { return text; }
}
