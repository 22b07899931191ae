/*
 * Base renderer for rotatable block entities. Each frame it looks up the baked model for the
 * current block state. It renders that model once per render type the model reports, into that
 * type's buffer, inside a pose turned about the vertical axis through the block centre. Subclasses
 * such as ShuntTextRenderer call this first and then draw on top.
 */
package garvebex.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.block.entity.IRotatableBlockEntity;

/**
 * Draws the model of the block entity's current state, turned by its yaw about the block centre.
 */
public class YawModelRenderer<T extends BlockEntity & IRotatableBlockEntity> implements BlockEntityRenderer<T> {
    protected final BlockRenderDispatcher blockRenderer;

    public YawModelRenderer(BlockEntityRendererProvider.Context context) {
        this.blockRenderer = context.getBlockRenderDispatcher();
    }

    @Override
    public void render(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {
        poseStack.pushPose();
        // Moving to the centre column before turning, and back afterwards, spins the model in
        // place; without the return step it would swing around the block's corner. The yaw is
        // negated, so a yaw of 210 turns by -210 degrees, the same as 150.
        poseStack.translate(0.5, 0.0, 0.5);
        poseStack.mulPose(Axis.YP.rotationDegrees(-blockEntity.getYaw()));
        poseStack.translate(-0.5, 0.0, -0.5);

        BlockState state = blockEntity.getBlockState();
        BakedModel model = blockRenderer.getBlockModelShaper().getBlockModel(state);
        for (RenderType renderType : model.getRenderTypes(state, RandomSource.create(), blockEntity.getModelData())) {
            blockRenderer.getModelRenderer().renderModel(poseStack.last(), bufferSource.getBuffer(renderType), state, model,
                    1.0F, 1.0F, 1.0F, combinedLight, combinedOverlay, blockEntity.getModelData(), renderType);
        }
        poseStack.popPose();
    }

    public int getViewDistance() { return 256; }

    @Override
    public boolean shouldRenderOffScreen(T blockEntity) { return true; }
}
