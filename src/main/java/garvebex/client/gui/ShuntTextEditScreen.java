/*
 * Fills TextEditScreen's box from any block entity at the position that implements
 * ITextBlockEntity, and on Done sends the edited text with that position in an
 * UpdateShuntTextPayload.
 */
package garvebex.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.level.block.entity.BlockEntity;

import garvebex.block.entity.ITextBlockEntity;
import garvebex.network.UpdateShuntTextPayload;

/**
 * Edits the identifier of a shunt signal, linked shunt signal or limit of shunt.
 */
public class ShuntTextEditScreen extends TextEditScreen {
    public ShuntTextEditScreen(BlockPos pos) {
        super(Component.literal("Edit Signal Identifier"), pos);
    }

    public static void open(BlockPos pos) {
        Minecraft.getInstance().setScreen(new ShuntTextEditScreen(pos));
    }

    @Override
    protected String currentText(BlockEntity blockEntity) {
        // Any other block entity, or none at all, gives null, so the box starts empty.
        return blockEntity instanceof ITextBlockEntity text ? text.getText() : null;
    }

    @Override
    protected CustomPacketPayload payload(String text) {
        return new UpdateShuntTextPayload(pos, text);
    }
}
