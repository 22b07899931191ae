/*
 * Provides a single-box editor for a stop marker's text. init reads the current text from the
 * block entity at the position, falling back to an empty box. Done sends the value in a
 * StopMarkerTextPayload and closes the screen. The screen does not override isPauseScreen, so it
 * keeps Screen's default of pausing singleplayer.
 */
package garvebex.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

import garvebex.block.entity.StopMarkerBlockEntity;
import garvebex.network.StopMarkerTextPayload;

public class StopMarkerEditScreen extends Screen {
    private final BlockPos pos;
    private EditBox textInput;

    public StopMarkerEditScreen(BlockPos pos) {
        super(Component.literal("Edit Stop Marker Text"));
        this.pos = pos;
    }

    /**
     * A shortcut so callers can open the editor without building the screen and setting it on the
     * Minecraft instance themselves.
     */
    public static void open(BlockPos pos) {
        Minecraft.getInstance().setScreen(new StopMarkerEditScreen(pos));
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        int centerY = this.height / 2;

        // Get current text from the Block Entity
        String currentText = "";
        // The text stays empty if no level is loaded or the block at pos is not a
        // StopMarkerBlockEntity.
        if (this.minecraft != null && this.minecraft.level != null) {
            var tileEntity = this.minecraft.level.getBlockEntity(pos);
            if (tileEntity instanceof StopMarkerBlockEntity be) {
                currentText = be.getMarkerText();
            }
        }

        // Text input box
        this.textInput = new EditBox(this.font, centerX - 60, centerY - 10, 120, 20, Component.literal("Text"));
        // The 6-character cap also applies to setValue below, so longer stored text is trimmed to
        // its first 6 characters in the box.
        this.textInput.setMaxLength(6);
        this.textInput.setValue(currentText);
        this.addRenderableWidget(this.textInput);

        // Done button
        this.addRenderableWidget(Button.builder(Component.literal("Done"), button -> {
            saveAndClose();
        }).bounds(centerX - 40, centerY + 20, 80, 20).build());
    }

    /**
     * Sends the box value unchanged, and the server matches it to the marker by position.
     */
    private void saveAndClose() {
        String text = this.textInput.getValue();
        // Send the text to the server
        PacketDistributor.sendToServer(
                new StopMarkerTextPayload(pos, text)
        );
        this.onClose();
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // The title is drawn at centerY - 35, about 25 pixels above the box at centerY - 10.
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, this.height / 2 - 35, 0xFFFFFF);
    }
}
