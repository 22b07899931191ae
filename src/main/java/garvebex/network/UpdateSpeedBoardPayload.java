/*
 * Payload that sets both the train code and the speed text of a speed limit board at a position,
 * sent as the position plus two UTF-8 strings.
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

import garvebex.block.entity.SpeedLimitBoardBlockEntity;

public record UpdateSpeedBoardPayload(BlockPos pos, String trainCode, String speedText) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<UpdateSpeedBoardPayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("garvebex", "update_speed_board")
    );

    /**
     * The composite codec writes pos, trainCode and speedText in that order and passes them to the
     * record constructor in the same order, so both strings must stay in step with the component
     * list.
     */
    public static final StreamCodec<FriendlyByteBuf, UpdateSpeedBoardPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, UpdateSpeedBoardPayload::pos,
            ByteBufCodecs.STRING_UTF8, UpdateSpeedBoardPayload::trainCode,
            ByteBufCodecs.STRING_UTF8, UpdateSpeedBoardPayload::speedText,
            UpdateSpeedBoardPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleData(UpdateSpeedBoardPayload data, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!context.player().level().isLoaded(data.pos()) || !context.player().canInteractWithBlock(data.pos(), 4.0)
                    || !context.player().level().mayInteract(context.player(), data.pos())) {
                return;
            }
            BlockEntity blockEntity = context.player().level().getBlockEntity(data.pos());
            // Both fields are set together, train code first, so one payload always replaces both.
            // A failed check earlier returns before either field is touched.
            if (blockEntity instanceof SpeedLimitBoardBlockEntity be) {
                be.setTrainCode(data.trainCode());
                be.setSpeedText(data.speedText());
            }
        });
    }
}
