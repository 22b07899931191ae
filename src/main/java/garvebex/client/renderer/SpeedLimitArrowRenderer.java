package garvebex.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.neoforged.neoforge.client.model.data.ModelData;

import garvebex.block.SpeedLimitArrowBlock;
import garvebex.block.entity.SpeedLimitArrowBlockEntity;

/**
 * Draws the arrow board model and, centred on its front, the arrow that ARROW_TYPE names in the
 * speed board's font.
 */
public class SpeedLimitArrowRenderer implements BlockEntityRenderer<SpeedLimitArrowBlockEntity> {
    private final BlockRenderDispatcher blockRenderer;

    public SpeedLimitArrowRenderer(BlockEntityRendererProvider.Context context) {
        this.blockRenderer = context.getBlockRenderDispatcher();
    }

    @Override
    public void render(SpeedLimitArrowBlockEntity be, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        blockRenderer.getModelRenderer().renderModel(poseStack.last(), bufferSource.getBuffer(RenderType.cutout()),
                be.getBlockState(), blockRenderer.getBlockModel(be.getBlockState()),
                1.0F, 1.0F, 1.0F, packedLight, packedOverlay, ModelData.EMPTY, null);

        String arrow = switch (be.getBlockState().getValue(SpeedLimitArrowBlock.ARROW_TYPE)) {
            case LEFT -> "\u2190";
            case RIGHT -> "\u2192";
            case BOTH -> "\u2194";
        };
        Component arrowComponent = Component.literal(arrow).setStyle(Style.EMPTY.withFont(SpeedLimitBoardRenderer.TRANSPORT_FONT));
        Font font = Minecraft.getInstance().font;

        poseStack.pushPose();
        poseStack.translate(0.5, 0.5, 0.51);
        poseStack.scale(0.05f, -0.05f, 0.05f);
        font.drawInBatch(arrowComponent, -font.width(arrowComponent) / 2f, 0, 0x000000, false,
                poseStack.last().pose(), bufferSource, Font.DisplayMode.NORMAL, 0, packedLight);
        poseStack.popPose();
    }
}
