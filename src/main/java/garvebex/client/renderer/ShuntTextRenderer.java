/*
 * Draws a rotatable block that carries one line of text. The inherited pass draws the block model
 * turned by the block entity's yaw. The text is then laid over it in white through the nameplate
 * renderer's kerned single-line routine. When the text is null or empty, only the model is drawn.
 */
package garvebex.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.network.chat.Style;
import net.minecraft.world.level.block.entity.BlockEntity;

import garvebex.block.entity.IRotatableBlockEntity;
import garvebex.block.entity.ITextBlockEntity;

/**
 * Draws the model turned by yaw, then the identifier text in white on the front, as the nameplate
 * draws its plate text.
 */
public class ShuntTextRenderer<T extends BlockEntity & IRotatableBlockEntity & ITextBlockEntity> extends YawModelRenderer<T> {
    private static final Style TEXT_STYLE = Style.EMPTY.withFont(SpeedLimitBoardRenderer.TRANSPORT_FONT);

    public ShuntTextRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {
        super.render(blockEntity, partialTick, poseStack, bufferSource, combinedLight, combinedOverlay);
        String text = blockEntity.getText();
        if (text == null || text.isEmpty()) return;

        // The model pass pops its own pose before returning, so this push starts again from the
        // block origin. The matching pop keeps these turns out of later draws.
        poseStack.pushPose();
        poseStack.translate(0.5, 0.5, 0.5);
        poseStack.mulPose(Axis.YP.rotationDegrees(-blockEntity.getYaw()));
        poseStack.translate(0.0, 0.0, 0.09);
        // Together the two half-turns equal one half-turn about X, which flips Y and Z. The Y flip
        // makes the font's downward-growing lines read upright.
        poseStack.mulPose(Axis.YP.rotationDegrees(180f));
        poseStack.mulPose(Axis.ZP.rotationDegrees(180f));
        poseStack.scale(0.03f, 0.03f, 0.03f);
        SignalNameplateRenderer.renderLineWithKerning(text, SignalNameplateRenderer.SINGLE_LINE_Y, TEXT_STYLE,
                Minecraft.getInstance().font, poseStack, bufferSource, 0xFFFFFF, combinedLight);
        poseStack.popPose();
    }
}
