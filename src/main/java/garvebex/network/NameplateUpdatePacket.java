/*
 * Payload carrying new text for a signal nameplate at a position. The codec writes the position
 * and then the string, and reads them back in the same order. handleServer applies the text only
 * after checking that the player may reach and modify that block.
 */
package garvebex.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import garvebex.block.entity.SignalNameplateBlockEntity;

public record NameplateUpdatePacket(BlockPos pos, String text) implements CustomPacketPayload {

    public static final Type<NameplateUpdatePacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("garvebex", "nameplate_update")
    );

    public static final StreamCodec<FriendlyByteBuf, NameplateUpdatePacket> CODEC = StreamCodec.of(
        (buf, value) -> {
            buf.writeBlockPos(value.pos());
            buf.writeUtf(value.text());
        },
        buf -> new NameplateUpdatePacket(buf.readBlockPos(), buf.readUtf())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleServer(NameplateUpdatePacket data, IPayloadContext context) {
        // enqueueWork moves the update onto the main game thread. The checks below reject unloaded
        // positions, positions outside the reach tested by canInteractWithBlock with a 4.0 margin,
        // and positions the level forbids this player to modify.
        context.enqueueWork(() -> {
            if (context.player().level() instanceof ServerLevel serverLevel) {
                BlockPos targetPos = data.pos();
                if (serverLevel.isLoaded(targetPos) && context.player().canInteractWithBlock(targetPos, 4.0)
                        && serverLevel.mayInteract(context.player(), targetPos)) {
                    BlockEntity be = serverLevel.getBlockEntity(targetPos);
                    // Any other kind of block entity at the position is left alone.
                    if (be instanceof SignalNameplateBlockEntity nameplate) {
                        nameplate.setPlateText(data.text());
                    }
                }
            }
        });
    }
}
