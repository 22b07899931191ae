/*
 * Payload that sends three lines of text for a Sign1 block entity at a position. On handling it
 * sets all three lines at once, but only if the position is loaded, within reach and modifiable by
 * the player.
 */
package garvebex.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import garvebex.block.entity.Sign1BlockEntity;

public record Sign1TextPayload(BlockPos pos, String l1, String l2, String l3) implements CustomPacketPayload {
    public static final Type<Sign1TextPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("garvebex", "sign1_text"));

    // 1. The Constructor: Handles the incoming byte stream
    public Sign1TextPayload(FriendlyByteBuf buf) {
        // Reads in exactly the order write emits: position, then l1, l2 and l3. Changing either
        // side alone would misalign every field after it.
        this(buf.readBlockPos(), buf.readUtf(), buf.readUtf(), buf.readUtf());
    }

    // 2. The Write Method: Converts our data back into bytes
    public void write(FriendlyByteBuf buf) {
        buf.writeBlockPos(pos);
        buf.writeUtf(l1);
        buf.writeUtf(l2);
        buf.writeUtf(l3);
    }

    // 3. The Codec: encodes and decodes the payload
    public static final StreamCodec<FriendlyByteBuf, Sign1TextPayload> STREAM_CODEC = CustomPacketPayload.codec(
        (payload, buf) -> payload.write(buf),
        Sign1TextPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(Sign1TextPayload payload, IPayloadContext context) {
        // The work is queued onto the main thread. Any failed check drops the payload silently,
        // and a block entity that is not a Sign1 is ignored.
        context.enqueueWork(() -> {
            if (!context.player().level().isLoaded(payload.pos()) || !context.player().canInteractWithBlock(payload.pos(), 4.0)
                    || !context.player().level().mayInteract(context.player(), payload.pos())) {
                return;
            }
            BlockEntity blockEntity = context.player().level().getBlockEntity(payload.pos());
            if (blockEntity instanceof Sign1BlockEntity signBE) {
                signBE.setLines(payload.l1(), payload.l2(), payload.l3());
            }
        });
    }
}
