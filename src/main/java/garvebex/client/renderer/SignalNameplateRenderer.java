/*
 * Draws a signal nameplate model turned by the block entity's yaw, then its plate text in a custom
 * font. Text containing a dash is split at the first dash into a top row and a bottom row;
 * otherwise it is drawn as one row. Every row goes through renderLineWithKerning, which uppercases
 * the row, centres it on x = 0 and draws it glyph by glyph. The row heights and the shared KERNING
 * are public, non-final statics, so a change to them reaches every plate on the next frame.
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
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

import garvebex.block.entity.SignalNameplateBlockEntity;

public class SignalNameplateRenderer implements BlockEntityRenderer<SignalNameplateBlockEntity> {

    // Floating 3D text on nameplate.
    private static final ResourceLocation RAIL_FONT =
            ResourceLocation.fromNamespaceAndPath("garvebex", "transportm");

    // All renderer settings (nameplate text)
    public static float KERNING = -0.45f;
    /**
     * Row heights are in font units before the 0.03 scale. After the Z flip, smaller values sit
     * higher, so -8 is the upper row and 1 the lower, 9 units or 0.27 block apart.
     */
    public static float LINE_1_Y = -8.0f;    // Line1 top row
    public static float LINE_2_Y = 1.0f;     // Line 2 bottom row
    public static float SINGLE_LINE_Y = -4.0f; // Single line

    private final BlockRenderDispatcher blockRenderer;

    public SignalNameplateRenderer(BlockEntityRendererProvider.Context context) {
        this.blockRenderer = context.getBlockRenderDispatcher();
    }

    @Override
    public void render(SignalNameplateBlockEntity blockEntity, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {

        float currentYaw = blockEntity.getYaw();

        poseStack.pushPose();
        poseStack.translate(0.5, 0.0, 0.5);
        poseStack.mulPose(Axis.YP.rotationDegrees(-currentYaw));
        poseStack.translate(-0.5, 0.0, -0.5);

        BlockState blockState = blockEntity.getBlockState();
        BakedModel model = blockRenderer.getBlockModelShaper().getBlockModel(blockState);
        ModelData modelData = blockEntity.getModelData();
        RandomSource random = RandomSource.create();

        for (RenderType renderType : model.getRenderTypes(blockState, random, modelData)) {
            blockRenderer.getModelRenderer().renderModel(
                    poseStack.last(),
                    bufferSource.getBuffer(renderType),
                    blockState,
                    model,
                    1.0F, 1.0F, 1.0F,
                    combinedLight,
                    combinedOverlay,
                    modelData,
                    renderType
            );
        }
        poseStack.popPose();

        // Text
        String text = blockEntity.getPlateText();
        // Null or empty text draws the model only.
        if (text != null && !text.isEmpty()) {
            poseStack.pushPose();
            poseStack.translate(0.5, 0.5, 0.5);
            poseStack.mulPose(Axis.YP.rotationDegrees(-currentYaw));
            // This offset is 0.09 block along the turned frame's z axis, much nearer the centre
            // than the sign renderer's 0.48.
            poseStack.translate(0.0, 0.0, 0.09);
            // The extra half turn about Y makes the text face the opposite way from the yawed
            // frame. The Z half turn after it points the font's downward y axis up.
            poseStack.mulPose(Axis.YP.rotationDegrees(180f));
            poseStack.mulPose(Axis.ZP.rotationDegrees(180f));

            float textScale = 0.03f;
            poseStack.scale(textScale, textScale, textScale);

            Font font = Minecraft.getInstance().font;
            int textColor = 0xFFFFFF; // White text color

            Style customFontStyle = Style.EMPTY.withFont(RAIL_FONT);

            // The split has a limit of 2, so only the first dash divides the text. For example,
            // "AB-12-C" becomes "AB" and "12-C". "AB-" gives an empty second row, which the helper
            // skips.
            if (text.contains("-")) {
                String[] lines = text.split("-", 2);

                renderLineWithKerning(lines[0], LINE_1_Y, customFontStyle,
                        font, poseStack, bufferSource, textColor, combinedLight);

                renderLineWithKerning(lines[1], LINE_2_Y, customFontStyle,
                        font, poseStack, bufferSource, textColor, combinedLight);
            } else {
                renderLineWithKerning(text, SINGLE_LINE_Y, customFontStyle,
                        font, poseStack, bufferSource, textColor, combinedLight);
            }
            poseStack.popPose();
        }
    }

    /**
     * Draws one row centred on x = 0 at the given font-unit y, uppercased, one glyph at a time
     * with KERNING between glyphs. Null or empty input draws nothing. The row's position comes
     * entirely from the pose the caller has already set up.
     */
    static void renderLineWithKerning(String lineText, float yPos, Style style, Font font,
                                       PoseStack poseStack,  MultiBufferSource bufferSource,
                                       int textColor, int combinedLight) {
        if (lineText == null || lineText.isEmpty()) return;

        lineText = lineText.toUpperCase();
        char[] chars = lineText.toCharArray();

        // Calculate total width
        float totalWidth = 0;
        for (char c : chars) {
            var charComp = Component.literal(String.valueOf(c)).withStyle(style);
            // Each glyph adds its width plus KERNING, including the last one, and the step below
            // removes that last gap. For "AB" with 6-unit glyphs: (6 - 0.45) + (6 - 0.45) = 11.1.
            // Adding back 0.45 gives 11.55, so drawing starts at -5.775.
            totalWidth += font.width(charComp) + KERNING;
        }

        if (chars.length > 0) {
            totalWidth -= KERNING;
        }

        float currentX = -totalWidth / 2f;

        // Draw each character
        for (char c : chars) {
            var charComp = Component.literal(String.valueOf(c)).withStyle(style);

            font.drawInBatch(
                    charComp,
                    currentX,
                    yPos,
                    textColor,
                    false,          // No shadow
                    poseStack.last().pose(),
                    bufferSource,
                    Font.DisplayMode.NORMAL,
                    0,              // No built-in background
                    combinedLight
            );
            // This advance repeats the width-plus-KERNING step used in the measurement, so the
            // drawn row spans exactly the width that was centred.
            currentX += font.width(charComp) + KERNING;
        }
    }

    public int getViewDistance() {
        return 256;
    }

    @Override
    public boolean shouldRenderOffScreen(SignalNameplateBlockEntity blockEntity) {
        return true;
    }
}
