/*
 * Payload that updates the text of one of three shunt-related block entity types at a position.
 * The composite codec encodes the position with BlockPos.STREAM_CODEC and the text as UTF-8, in
 * the order the record components are listed. The handler then dispatches on the block entity's
 * type.
 */
package garvebex.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import garvebex.block.entity.LimitOfShuntBlockEntity;
import garvebex.block.entity.LinkedShuntSignalBlockEntity;
import garvebex.block.entity.ShuntSignalBlockEntity;

public record UpdateShuntTextPayload(BlockPos pos, String text) implements CustomPacketPayload {
        public static final Type<UpdateShuntTextPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("garvebex", "update_shunt_text"));

        public static final StreamCodec<FriendlyByteBuf, UpdateShuntTextPayload> STREAM_CODEC = StreamCodec.composite(
                BlockPos.STREAM_CODEC, UpdateShuntTextPayload::pos,
                ByteBufCodecs.STRING_UTF8, UpdateShuntTextPayload::text,
                UpdateShuntTextPayload::new
        );

        @Override
        public CustomPacketPayload.Type<UpdateShuntTextPayload> type() {
            return TYPE;
        }

        public static void handle(UpdateShuntTextPayload payload, IPayloadContext context) {
            context.enqueueWork(() -> {
                // All three checks must pass before anything is read: the position is loaded, lies
                // within the reach tested with a 4.0 margin, and can be modified by this player.
                // Otherwise the payload is dropped.
                if (context.player().level().isLoaded(payload.pos()) && context.player().canInteractWithBlock(payload.pos(), 4.0)
                        && context.player().level().mayInteract(context.player(), payload.pos())) {
                    BlockEntity be = context.player().level().getBlockEntity(payload.pos());
                    // Types are tested in this order, and only the first match receives the text.
                    // A block entity of none of these types gets no update.
                    if (be instanceof ShuntSignalBlockEntity shuntBE) {
                        shuntBE.setText(payload.text());
                    } else if (be instanceof LimitOfShuntBlockEntity limitBE) {
                        limitBE.setText(payload.text());
                    } else if (be instanceof LinkedShuntSignalBlockEntity linkedBE) {
                        linkedBE.setText(payload.text());
                    }
                }
            });
        }
    }
