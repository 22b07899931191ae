/*
 * Draws a speed limit board turned by the block entity's yaw, then adds a train code and a speed
 * value in a custom font, each in black. One outer pose holds the block-centre pivot and the yaw.
 * The model and both texts push their own offsets inside it, so all three share the same turn. The
 * train code is spaced glyph by glyph with its own kerning. The speed is drawn as a single
 * component, sized by how long its trimmed text is.
 */
package garvebex.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.model.data.ModelData;

import garvebex.block.entity.SpeedLimitBoardBlockEntity;

public class SpeedLimitBoardRenderer implements BlockEntityRenderer<SpeedLimitBoardBlockEntity> {

    public static final ResourceLocation TRANSPORT_FONT = ResourceLocation.fromNamespaceAndPath("garvebex", "transportm");

    /**
     * These offsets are in blocks from the block centre in the yawed frame. The scales convert
     * font units to blocks, so at 0.03 a code 10 units wide spans 0.3 block.
     */
    public static float TRAIN_CODE_X = 0.01f;
    public static float TRAIN_CODE_Y = 0.38f;
    public static float TRAIN_CODE_Z = 0.01f;
    public static float TRAIN_CODE_SCALE = 0.03f;
    public static float TRAIN_CODE_KERNING = -0.8f;

    public static float SPEED_X = 0.01f;
    public static float SPEED_Z = 0.01f;
    public static float SPEED_Y_SHORT = 0.22f; // For short text (1 or 2 digits)
    public static float SPEED_Y_LONG = 0.20f;  // For long text (3+ digits or words)
    public static float SPEED_SCALE_SHORT = 0.075f;
    public static float SPEED_SCALE_LONG = 0.062f;

    /**
     * The context is not kept. The block renderer is fetched from the client instance on each
     * render instead.
     */
    public SpeedLimitBoardRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(SpeedLimitBoardBlockEntity be, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {

        // Pole Yaw
        float baseAngle = -be.getYaw();
        Font font = Minecraft.getInstance().font;

        // This pose stays open until the end of the method, so the model and both text blocks
        // inherit the centre pivot and the yaw.
        poseStack.pushPose();
        poseStack.translate(0.5, 0.5, 0.5);
        poseStack.mulPose(Axis.YP.rotationDegrees(baseAngle));

        // RENDER 3D MODEL
        poseStack.pushPose();
        // This undoes the centre translate so the model's corner origin lines up with the block.
        // The turn applied above still pivots on the centre.
        poseStack.translate(-0.5, -0.5, -0.5);

        BlockRenderDispatcher blockRenderer = Minecraft.getInstance().getBlockRenderer();
        BakedModel bakedModel = blockRenderer.getBlockModel(be.getBlockState());

        // Only the cutout buffer and empty model data are used, so the model is drawn in one pass
        // and the block entity's model data plays no part.
        blockRenderer.getModelRenderer().renderModel(
                poseStack.last(),
                bufferSource.getBuffer(RenderType.cutout()),
                be.getBlockState(),
                bakedModel,
                1.0F, 1.0F, 1.0F,
                packedLight, packedOverlay,
                ModelData.EMPTY,
                null
        );
        poseStack.popPose();

        // TRAIN CODE TEXT
        String trainCode = be.getTrainCode();
        // Whitespace-only codes are skipped. A code that passes is drawn untrimmed, so leading or
        // trailing spaces still take up width and shift the centring.
        if (trainCode != null && !trainCode.trim().isEmpty()) {
            poseStack.pushPose();
            poseStack.translate(TRAIN_CODE_X, TRAIN_CODE_Y, TRAIN_CODE_Z);
            // The negative y scale points the font's downward axis up. No Z rotation is used here,
            // so x keeps its direction, unlike the nameplate renderer.
            poseStack.scale(TRAIN_CODE_SCALE, -TRAIN_CODE_SCALE, TRAIN_CODE_SCALE);

            char[] chars = trainCode.toCharArray();
            float totalWidth = 0;
            for (char c : chars) {
                Component singleChar = Component.literal(String.valueOf(c))
                        .setStyle(Style.EMPTY.withFont(TRANSPORT_FONT));
                totalWidth += font.width(singleChar) + TRAIN_CODE_KERNING;
            }
            // For "R12" with 5-unit glyphs: 3 × (5 - 0.8) = 12.6. Removing the trailing kerning
            // adds 0.8, giving 13.4, so drawing starts at -6.7.
            if (chars.length > 0) totalWidth -= TRAIN_CODE_KERNING;

            float currentX = -totalWidth / 2f;
            for (char c : chars) {
                Component singleChar = Component.literal(String.valueOf(c))
                        .setStyle(Style.EMPTY.withFont(TRANSPORT_FONT));
                font.drawInBatch(singleChar, currentX, 0, 0x000000, false, poseStack.last().pose(), bufferSource, Font.DisplayMode.NORMAL, 0, packedLight);
                currentX += font.width(singleChar) + TRAIN_CODE_KERNING;
            }
            poseStack.popPose();
        }

        // DYNAMIC SPEED LIMIT INSET
        String speedText = be.getSpeedText();
        if (speedText != null && !speedText.trim().isEmpty()) {
            // Grab the text once and strip out any accidental spaces
            String trimmedText = speedText.trim();

            // Check the length of the trimmed string
            boolean isShort = trimmedText.length() <= 2;

            float activeScale = isShort ? SPEED_SCALE_SHORT : SPEED_SCALE_LONG;
            float activeY = isShort ? SPEED_Y_SHORT : SPEED_Y_LONG;

            poseStack.pushPose();
            poseStack.translate(SPEED_X, activeY, SPEED_Z);
            poseStack.scale(activeScale, -activeScale, activeScale);

            // Build the speed text with the custom font
            Component speedComponent = Component.literal(trimmedText)
                    .setStyle(Style.EMPTY.withFont(TRANSPORT_FONT));

            // The speed is one component, so the font's own spacing applies with no extra kerning.
            // Half its full width centres it on x = 0.
            float speedXOffset = -font.width(speedComponent) / 2f;

            font.drawInBatch(speedComponent, speedXOffset, 0, 0x000000, false, poseStack.last().pose(), bufferSource, Font.DisplayMode.NORMAL, 0, packedLight);

            poseStack.popPose();
        }

        // This closes the outer pivot-and-yaw pose opened before the model was drawn.
        poseStack.popPose();
    }
}
