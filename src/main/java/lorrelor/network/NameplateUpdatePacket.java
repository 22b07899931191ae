/*
 * Client-to-server payload carrying a block position and a string, which the server writes into a
 * SignalNameplateBlockEntity at that position. The codec serialises the record. handleServer
 * defers the block lookup to the server thread and applies it only after loaded, reach and
 * permission checks pass. The nested NetworkRegister class registers this payload and four other
 * client-to-server payloads in one registrar chain.
 */
package lorrelor.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import garvebex.block.entity.SignalNameplateBlockEntity;
import garvebex.network.Sign1TextPayload;
import garvebex.network.StopMarkerTextPayload;
import garvebex.network.UpdateShuntTextPayload;
import garvebex.network.UpdateSpeedBoardPayload;

public record NameplateUpdatePacket(BlockPos pos, String text) implements CustomPacketPayload {

    /**
     * Identifies the payload as lorrelor:nameplate_update. Both sides must register this same id
     * for the packet to be matched to its codec and handler.
     */
    public static final Type<NameplateUpdatePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lorrelor", "nameplate_update"));

    /**
     * The writer and the reader must handle the fields in the same order, position first and text
     * second, or decoding misreads the buffer.
     */
    public static final StreamCodec<FriendlyByteBuf, NameplateUpdatePacket> CODEC = StreamCodec.of(
            (buf, value) -> {
                buf.writeBlockPos(value.pos());
                buf.writeUtf(value.text());
            },
            buf -> new NameplateUpdatePacket(buf.readBlockPos(), buf.readUtf())
    );

    /**
     * The networking layer calls this to find the payload's registered type when sending.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Payload handlers are invoked off the main thread, so all world access is wrapped in
     * enqueueWork and runs later on the server thread.
     */
    public static void handleServer(final NameplateUpdatePacket data, final IPayloadContext context) {
        context.enqueueWork(() -> {
            Level level = context.player().level();
            // This pattern check also supplies the ServerLevel needed for isLoaded and
            // mayInteract.
            if (level instanceof ServerLevel serverLevel) {
                BlockPos targetPos = data.pos();
                // The loaded check stops a position sent by the client from forcing a chunk load.
                // The reach check only accepts edits from a player within interaction range plus 4
                // blocks, and mayInteract refuses positions the player may not touch (spawn protection).
                if (serverLevel.isLoaded(targetPos) && context.player().canInteractWithBlock(targetPos, 4.0)
                        && serverLevel.mayInteract(context.player(), targetPos)) {
                    // If the block at the position is not a nameplate, for example because it was
                    // broken before the packet arrived, the payload is ignored without a reply.
                    BlockEntity be = serverLevel.getBlockEntity(targetPos);
                    if (be instanceof SignalNameplateBlockEntity nameplate) {
                        // The text is passed to the block entity exactly as decoded.
                        nameplate.setPlateText(data.text());
                    }
                }
            }
        });
    }

    /**
     * RegisterPayloadHandlersEvent is posted on the mod event bus, not the game bus, so the
     * subscriber must name the MOD bus to receive it.
     */
    @EventBusSubscriber(modid = "garvebex", bus = EventBusSubscriber.Bus.MOD)
    public static class NetworkRegister {
        /**
         * All five payloads are registered under the version string "1.0", and each is bound to
         * its type, stream codec and handler.
         */
        @SubscribeEvent
        public static void registerNetworkPackets(final RegisterPayloadHandlersEvent event) {
            // The payloads may only travel from client to server.
            event.registrar("1.0").playToServer(
                    NameplateUpdatePacket.TYPE,
                    NameplateUpdatePacket.CODEC,
                    (data, context) -> NameplateUpdatePacket.handleServer(data, context)
            )
                    .playToServer(Sign1TextPayload.TYPE, Sign1TextPayload.STREAM_CODEC, Sign1TextPayload::handle)
                    .playToServer(StopMarkerTextPayload.TYPE, StopMarkerTextPayload.STREAM_CODEC, StopMarkerTextPayload::handle)
                    .playToServer(UpdateShuntTextPayload.TYPE, UpdateShuntTextPayload.STREAM_CODEC, UpdateShuntTextPayload::handle)
                    .playToServer(UpdateSpeedBoardPayload.TYPE, UpdateSpeedBoardPayload.STREAM_CODEC, UpdateSpeedBoardPayload::handleData);
        }
    }
}
