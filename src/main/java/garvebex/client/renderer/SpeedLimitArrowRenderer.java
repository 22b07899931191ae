/*
 * Draws only the glyph of a speed-limit arrow board. The block state's ARROW_TYPE picks one
 * character, which is drawn black in the transport font, centred across the block just off its +Z
 * face. No yaw turn is applied.
 */
package garvebex.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import garvebex.block.SpeedLimitArrowBlock;
import garvebex.block.entity.SpeedLimitArrowBlockEntity;

/**
 * Draws, centred on the front of the arrow board (whose model the game draws), the arrow that
 * ARROW_TYPE names in the speed board's font.
 */
public class SpeedLimitArrowRenderer implements BlockEntityRenderer<SpeedLimitArrowBlockEntity> {
    public SpeedLimitArrowRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(SpeedLimitArrowBlockEntity be, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // A switch expression over an enum with no default must cover every constant, so a new
        // ArrowType will not compile until it is given a character here.
        String arrow = switch (be.getBlockState().getValue(SpeedLimitArrowBlock.ARROW_TYPE)) {
            case LEFT -> "\u2190";
            case RIGHT -> "\u2192";
            case BOTH -> "\u2194";
        };
        Component arrowComponent = Component.literal(arrow).setStyle(Style.EMPTY.withFont(SpeedLimitBoardRenderer.TRANSPORT_FONT));
        Font font = Minecraft.getInstance().font;

        poseStack.pushPose();
        // Z 0.51 sits 0.01 past the block's +Z face, so the glyph lies in front of the model's
        // surface.
        poseStack.translate(0.5, 0.5, 0.51);
        poseStack.scale(0.05f, -0.05f, 0.05f);
        // Starting at minus half the width centres the glyph. At scale 0.05, a glyph 6 units wide
        // starts 0.15 blocks left of centre.
        font.drawInBatch(arrowComponent, -font.width(arrowComponent) / 2f, 0, 0x000000, false,
                poseStack.last().pose(), bufferSource, Font.DisplayMode.NORMAL, 0, packedLight);
        poseStack.popPose();
    }
}
