// Stand-in of Minecraft's GuiGraphics: screen drawing, of which the stand-in keeps nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() { return pose; }
    public int drawString(Font font, String text, int x, int y, int color) { return x + font.width(text); }
    public void drawCenteredString(Font font, Component text, int x, int y, int color) {}
}
