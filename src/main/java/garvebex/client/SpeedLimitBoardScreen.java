/*
 * Provides an in-game form for a speed limit board with a train-type code box, a speed text box
 * and a Done button. init fills both boxes from the board's current values. Done sends the typed
 * strings with the board's position to the server in an UpdateSpeedBoardPayload and closes the
 * screen. render draws grey labels twelve pixels above each box.
 */
package garvebex.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

import garvebex.block.entity.SpeedLimitBoardBlockEntity;
import garvebex.network.UpdateSpeedBoardPayload;

public class SpeedLimitBoardScreen extends Screen {

    /**
     * Read only in init for the starting values and in sendDataAndClose for the position, so later
     * edits to the board are not reflected while the screen is open.
     */
    private final SpeedLimitBoardBlockEntity blockEntity;
    private EditBox trainCodeBox;
    private EditBox speedTextBox;

    public SpeedLimitBoardScreen(SpeedLimitBoardBlockEntity blockEntity) {
        super(Component.literal("Configure Speed Limit Board"));
        this.blockEntity = blockEntity;
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        int centerY = this.height / 2;

        // Train Code Text Box
        trainCodeBox = new EditBox(this.font, centerX - 100, centerY - 45, 200, 20, Component.literal("Train Code"));
        // Caps the train code at 10 characters and the speed text at 6, limiting what the payload
        // can carry.
        trainCodeBox.setMaxLength(10);
        trainCodeBox.setValue(blockEntity.getTrainCode());
        this.addRenderableWidget(trainCodeBox);

        // Speed Limit Text Box
        speedTextBox = new EditBox(this.font, centerX - 100, centerY - 10, 200, 20, Component.literal("Speed Limit"));
        speedTextBox.setMaxLength(6);
        speedTextBox.setValue(blockEntity.getSpeedText());
        this.addRenderableWidget(speedTextBox);

        // Done / Save Button
        this.addRenderableWidget(Button.builder(Component.literal("Done"), button -> {
            sendDataAndClose();
        }).bounds(centerX - 100, centerY + 25, 200, 20).build());
    }

    /**
     * Sends the text exactly as typed, including empty strings. Any parsing or checking happens on
     * the receiving side, which finds the board by its position.
     */
    private void sendDataAndClose() {
        // Send to server
        PacketDistributor.sendToServer(
                new UpdateSpeedBoardPayload(
                        blockEntity.getBlockPos(),
                        trainCodeBox.getValue(),
                        speedTextBox.getValue()
                )
        );
        this.onClose(); // Closes the screen
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        // Draw Labels
        guiGraphics.drawString(this.font, "Train type code (Optional, e.g. DMU):", this.width / 2 - 100, this.height / 2 - 57, 0xA0A0A0);
        guiGraphics.drawString(this.font, "Speed Limit:", this.width / 2 - 100, this.height / 2 - 22, 0xA0A0A0);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
