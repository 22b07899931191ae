/*
 * Payload carrying new marker text for a stop marker block entity at a position, encoded as the
 * position and then the string, and decoded in the same order.
 */
package garvebex.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import garvebex.block.entity.StopMarkerBlockEntity;

public record StopMarkerTextPayload(BlockPos pos, String text) implements CustomPacketPayload {
        public static final Type<StopMarkerTextPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("garvebex", "stop_marker_text"));

        public static final StreamCodec<FriendlyByteBuf, StopMarkerTextPayload> STREAM_CODEC = StreamCodec.of(
            (buf, payload) -> {
                buf.writeBlockPos(payload.pos());
                buf.writeUtf(payload.text());
            },
            buf -> new StopMarkerTextPayload(buf.readBlockPos(), buf.readUtf())
        );

        @Override
        public Type<StopMarkerTextPayload> type() {
            return TYPE;
        }

        public static void handle(StopMarkerTextPayload payload, IPayloadContext context) {
            // Runs on the main thread via enqueueWork. An unloaded position, a block outside the
            // reach tested by canInteractWithBlock with a 4.0 margin, or a position the level
            // won't let this player modify ends the handler with no change and no reply.
            context.enqueueWork(() -> {
                if (!context.player().level().isLoaded(payload.pos()) || !context.player().canInteractWithBlock(payload.pos(), 4.0)
                        || !context.player().level().mayInteract(context.player(), payload.pos())) {
                    return;
                }
                BlockEntity blockEntity = context.player().level().getBlockEntity(payload.pos());
                // Only a stop marker block entity takes the text; anything else at that position
                // is left as is.
                if (blockEntity instanceof StopMarkerBlockEntity be) {
                    be.setMarkerText(payload.text());
                }
            });
        }
    }
