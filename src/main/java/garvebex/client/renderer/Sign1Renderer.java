/*
 * Draws a sign block turned by the block entity's yaw, then lays up to three lines of text over it
 * in a custom font. The model and the text each get their own pushed pose. Both use the same yaw,
 * so the text turns with the model. Each line is measured first and then drawn one glyph at a
 * time, with a fixed kerning gap between glyphs, so that it is centred on x = 0.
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
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

import garvebex.block.entity.Sign1BlockEntity;

public class Sign1Renderer implements BlockEntityRenderer<Sign1BlockEntity> {

    /**
     * This font id is applied to every glyph. Measuring and drawing both use it, so the widths
     * used for centring match the widths drawn.
     */
    private static final ResourceLocation RAIL_FONT =
            ResourceLocation.fromNamespaceAndPath("garvebex", "transporth");

    private final BlockRenderDispatcher blockRenderer;

    public Sign1Renderer(BlockEntityRendererProvider.Context context) {
        this.blockRenderer = context.getBlockRenderDispatcher();
    }

    // Change text size here, kerning spacing, x/y offset
    private static final float TEXT_SCALE = 0.02f;
    /**
     * This value is in font units before scaling. It is added between glyphs, and a negative value
     * pulls glyphs closer together.
     */
    private static final float KERNING = -0.5f;
    private static final double X_OFFSET = 0.0;
    private static final double Y_OFFSET = 0.2;
    /**
     * This offset is applied after the yaw turn, so 0.48 block from the centre always lies along
     * the sign's own facing axis.
     */
    private static final double Z_OFFSET = 0.48;


    // Text positions
    private static final float[] LINE_Y_POSITIONS = {
            -7.5f, // Line 1 - adjust (higher = bottom, lower = top)
            0.0f,  // Line 2
            7.5f   // Line 3
    };

    @Override
    public void render(Sign1BlockEntity blockEntity, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {

        float currentYaw = blockEntity.getYaw();

        // RENDER 3D MODEL
        poseStack.pushPose();
        poseStack.translate(0.5, 0.0, 0.5);
        // The model turns by -yaw only, with no extra 180 degrees like the pole renderer adds.
        poseStack.mulPose(Axis.YP.rotationDegrees(-currentYaw));
        poseStack.translate(-0.5, 0.0, -0.5);

        var blockState = blockEntity.getBlockState();
        var model = blockRenderer.getBlockModelShaper().getBlockModel(blockState);
        var modelData = blockEntity.getModelData();
        var random = RandomSource.create();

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

        // RENDER 3D TEXT
        poseStack.pushPose();

        // The text pose pivots at the block centre and uses the same yaw as the model. The offsets
        // are then taken in that turned frame.
        poseStack.translate(0.5, 0.5, 0.5);
        poseStack.mulPose(Axis.YP.rotationDegrees(-currentYaw));
        poseStack.translate(X_OFFSET, Y_OFFSET, Z_OFFSET);
        poseStack.mulPose(Axis.YP.rotationDegrees(0f));
        // Rotating 180 degrees about Z points the font's downward y axis up in the world and
        // reverses x. After TEXT_SCALE, one font unit is 0.02 block, so the 7.5-unit step between
        // lines is 0.15 block.
        poseStack.mulPose(Axis.ZP.rotationDegrees(180f));
        poseStack.scale(TEXT_SCALE, TEXT_SCALE, TEXT_SCALE);

        var font = Minecraft.getInstance().font;
        Style customStyle = Style.EMPTY.withFont(RAIL_FONT);

        // Render all 3 lines
        for (int lineIndex = 0; lineIndex < 3; lineIndex++) {
            String lineText = blockEntity.getLine(lineIndex);

            if (lineText == null || lineText.isEmpty()) {
                continue;
            }

            char[] chars = lineText.toCharArray();

            // Sum of glyph widths plus KERNING for the n-1 gaps only. Three glyphs 5 wide give 15
            // - 1.0 = 14, so drawing starts at -7 and the line is centred on x = 0.
            float totalWidth = 0;
            for (int i = 0; i < chars.length; i++) {
                var charComp = Component.literal(String.valueOf(chars[i]))
                        .withStyle(customStyle);
                totalWidth += font.width(charComp);

                if (i < chars.length - 1) {
                    totalWidth += KERNING;
                }
            }

            float currentX = -totalWidth / 2f;

            // Each character is drawn as its own component so KERNING can go between glyphs. The
            // advance here equals the width measured above, so the last glyph ends at +totalWidth
            // / 2.
            for (char c : chars) {
                var charComp = Component.literal(String.valueOf(c))
                        .withStyle(customStyle);

                font.drawInBatch(
                        charComp,
                        currentX,
                        LINE_Y_POSITIONS[lineIndex],
                        0,              // Color
                        false,          // No shadow
                        poseStack.last().pose(),
                        bufferSource,
                        Font.DisplayMode.NORMAL,
                        0,              // No background
                        combinedLight
                );
                currentX += font.width(charComp) + KERNING;
            }
        }

        poseStack.popPose();
    }

    public int getViewDistance() {
        return 256;
    }

    @Override
    public boolean shouldRenderOffScreen(Sign1BlockEntity blockEntity) {
        // Returning false lets the sign be culled once its block bounds leave the view frustum.
        return false;
    }
}
