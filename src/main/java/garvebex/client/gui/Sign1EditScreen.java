/*
 * Provides a three-line text editor for a Sign1 block at a given position. init looks up the block
 * entity in the client level to prefill the lines, and centres three stacked boxes with a Done
 * button below them. Pressing Done sends all three lines and the position in a Sign1TextPayload,
 * then closes the screen. Unlike the stop marker screen, it sets no length cap on its boxes.
 */
package garvebex.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

import garvebex.block.entity.Sign1BlockEntity;
import garvebex.network.Sign1TextPayload;

public class Sign1EditScreen extends Screen {
    private final BlockPos pos;
    private EditBox line1Box, line2Box, line3Box;

    public Sign1EditScreen(BlockPos pos) {
        super(Component.literal("Edit Sign Text"));
        this.pos = pos;
    }

    @Override
    protected void init() {
        int boxWidth = 200;
        int boxHeight = 20;
        // Centres the widget block. On a 480x270 screen, startX = (480 - 200) / 2 = 140. The block
        // height is 3 * 20 + 40 = 100, so startY = (270 - 100) / 2 = 85.
        int startX = (this.width - boxWidth) / 2;
        int startY = (this.height - (boxHeight * 3 + 40)) / 2;

        // Stays null if the client has no level or the position holds another block entity type.
        // In that case the boxes open empty.
        Sign1BlockEntity be = null;
        if (this.minecraft != null && this.minecraft.level != null) {
            var tileEntity = this.minecraft.level.getBlockEntity(pos);
            if (tileEntity instanceof Sign1BlockEntity b) be = b;
        }

        // Rows are 25 pixels apart, a 20-pixel box plus a 5-pixel gap. The button at +80 leaves a
        // wider gap below the last line.
        this.line1Box = new EditBox(this.font, startX, startY, boxWidth, boxHeight, Component.literal("Line 1"));
        this.line2Box = new EditBox(this.font, startX, startY + 25, boxWidth, boxHeight, Component.literal("Line 2"));
        this.line3Box = new EditBox(this.font, startX, startY + 50, boxWidth, boxHeight, Component.literal("Line 3"));

        if (be != null) {
            this.line1Box.setValue(be.getLine(0));
            this.line2Box.setValue(be.getLine(1));
            this.line3Box.setValue(be.getLine(2));
        }

        this.addRenderableWidget(line1Box);
        this.addRenderableWidget(line2Box);
        this.addRenderableWidget(line3Box);

        // All three lines are sent together, so a blank box is sent as an empty line and does not
        // leave the old text in place.
        this.addRenderableWidget(Button.builder(Component.literal("Done"), btn -> {
            PacketDistributor.sendToServer(
                    new Sign1TextPayload(pos, line1Box.getValue(), line2Box.getValue(), line3Box.getValue())
            );
            this.onClose();
        }).bounds(startX, startY + 80, boxWidth, boxHeight).build());
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // The title is drawn after the parent render, which paints the background before the widgets.
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 20, 0xFFFFFF);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
