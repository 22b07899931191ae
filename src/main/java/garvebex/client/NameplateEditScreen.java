/*
 * Fills TextEditScreen's two hooks for a nameplate: the box starts with the plate text, and Done
 * sends a NameplateUpdatePacket.
 */
package garvebex.client;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.level.block.entity.BlockEntity;

import garvebex.block.entity.SignalNameplateBlockEntity;
import garvebex.client.gui.TextEditScreen;
import lorrelor.network.NameplateUpdatePacket;

/**
 * Edits a signal nameplate's text; a hyphen splits it onto two rows, as in MC-116.
 */
public class NameplateEditScreen extends TextEditScreen {
    public NameplateEditScreen(BlockPos pos) {
        super(Component.literal("Edit Signal Nameplate"), pos);
    }

    @Override
    protected String currentText(BlockEntity blockEntity) {
        // Any other block entity gives null, and TextEditScreen then starts the box empty.
        return blockEntity instanceof SignalNameplateBlockEntity nameplate ? nameplate.getPlateText() : null;
    }

    @Override
    protected CustomPacketPayload payload(String text) {
        // pos is the position the screen was opened for, set in TextEditScreen.
        return new NameplateUpdatePacket(pos, text);
    }
}
