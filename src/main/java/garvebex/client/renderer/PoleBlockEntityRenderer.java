/*
 * Draws a pole block from its block entity, turning the model about the block's vertical centre
 * line by the yaw the block entity reports. Each call pushes a pose, applies the turn, and draws
 * the default-state model once for each render type the model lists. It then pops the pose, so the
 * caller's stack is left as it was.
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
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

import garvebex.block.entity.PoleBlockEntity;

public class PoleBlockEntityRenderer implements BlockEntityRenderer<PoleBlockEntity> {
    private final BlockRenderDispatcher blockRenderer;

    public PoleBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.blockRenderer = context.getBlockRenderDispatcher();
    }

    @Override
    public void render(PoleBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {
        poseStack.pushPose();

        // Moving to the block centre, rotating, and moving back makes the turn pivot on the middle
        // of the block rather than on its corner. For example, a yaw of 90 gives -90 + 180 = 90
        // degrees about +Y.
        poseStack.translate(0.5, 0.0, 0.5);
        poseStack.mulPose(Axis.YP.rotationDegrees(-blockEntity.getYaw() + 180f));
        poseStack.translate(-0.5, 0.0, -0.5);

        // The model is looked up for the block's default state, so properties on the placed state
        // do not pick a different model here. The block entity's own model data is still passed
        // through.
        BlockState proxyState = blockEntity.getBlockState().getBlock().defaultBlockState();
        BakedModel model = blockRenderer.getBlockModelShaper().getBlockModel(proxyState);
        ModelData modelData = blockEntity.getModelData();
        RandomSource random = RandomSource.create();

        // One pass runs for each render type the model reports. Each pass writes into the buffer
        // for that type and hands the type to renderModel, so the draw is limited to that layer.
        for (RenderType renderType : model.getRenderTypes(proxyState, random, modelData)) {
            blockRenderer.getModelRenderer().renderModel(
                    poseStack.last(),
                    bufferSource.getBuffer(renderType),
                    proxyState,
                    model,
                    1.0f, 1.0f, 1.0f,
                    combinedLight,
                    combinedOverlay,
                    modelData,
                    renderType
            );
        }

        poseStack.popPose();
    }

    public int getViewDistance() { return 256; }

    /**
     * Returning true keeps the pole drawn even when its block bounds are outside the view frustum.
     */
    @Override
    public boolean shouldRenderOffScreen(PoleBlockEntity blockEntity) { return true; }
}
