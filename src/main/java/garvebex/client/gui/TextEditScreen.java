package garvebex.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Edits one line of text of the block entity at a position. The box starts with the current text;
 * Done sends the payload, and Escape closes without sending.
 */
public abstract class TextEditScreen extends Screen {
    protected final BlockPos pos;
    private EditBox textInput;

    protected TextEditScreen(Component title, BlockPos pos) {
        super(title);
        this.pos = pos;
    }

    /** The text to start with, or null when the block entity is not of the edited kind. */
    protected abstract String currentText(BlockEntity blockEntity);

    protected abstract CustomPacketPayload payload(String text);

    @Override
    protected void init() {
        int centerX = this.width / 2;
        int centerY = this.height / 2;

        String currentText = null;
        if (this.minecraft != null && this.minecraft.level != null) {
            currentText = currentText(this.minecraft.level.getBlockEntity(pos));
        }

        this.textInput = new EditBox(this.font, centerX - 60, centerY - 10, 120, 20, Component.literal("Text"));
        this.textInput.setValue(currentText == null ? "" : currentText);
        this.addRenderableWidget(this.textInput);

        this.addRenderableWidget(Button.builder(Component.literal("Done"), button -> {
            PacketDistributor.sendToServer(payload(this.textInput.getValue()));
            this.onClose();
        }).bounds(centerX - 40, centerY + 20, 80, 20).build());
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, this.height / 2 - 35, 0xFFFFFF);
    }
}
