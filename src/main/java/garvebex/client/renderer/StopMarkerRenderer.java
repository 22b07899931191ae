/*
 * Draws a stop marker on top of the station renderer's output, then a rotated sign model and a
 * floating label in a custom font. The turn comes from the block entity's assembly direction
 * rather than a stored yaw. Vertical or missing directions fall back to north. The model and the
 * text share the base angle, but the model gets an extra 270 degrees.
 */
package garvebex.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.simibubi.create.content.trains.station.StationRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

import garvebex.block.entity.StopMarkerBlockEntity;

public class StopMarkerRenderer implements BlockEntityRenderer<StopMarkerBlockEntity> {

    // Custom font in resources
    public static final ResourceLocation TRANSPORT_FONT =
            ResourceLocation.fromNamespaceAndPath("garvebex", "transportm");

    private final BlockRenderDispatcher blockRenderer;
    /**
     * This renderer is built once from the same context and reused for every frame. It draws
     * before anything else in render.
     */
    private final StationRenderer stationRenderer;

    public StopMarkerRenderer(BlockEntityRendererProvider.Context context) {
        this.blockRenderer = context.getBlockRenderDispatcher();
        this.stationRenderer = new StationRenderer(context);
    }

    @Override
    public void render(StopMarkerBlockEntity be, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {

        // KEEP CREATE'S PLATFORM NAME TAG
        stationRenderer.render(be, partialTick, poseStack, bufferSource, packedLight, packedOverlay);

        // GET OUR CUSTOM TEXT
        String text = be.getMarkerText();
        // Null or empty marker text is replaced by "S", so every marker shows a label.
        if (text == null || text.isEmpty()) {
            text = "S"; // Fallback if blank
        }

        // RENDER 3D SIGN MODEL
        // Grab the visual rotation straight from the Block Entity!
        Direction facing = be.getAssemblyDirection();

        // A sign can't face up or down, so if the block isn't placed horizontally,
        // default to North so it doesn't crash or render sideways.
        if (facing == null || facing == Direction.UP || facing == Direction.DOWN) {
            facing = Direction.NORTH;
        }

        // Direction.toYRot gives SOUTH 0, WEST 90, NORTH 180 and EAST 270, so the fallback NORTH
        // yields a base angle of -180.
        float baseAngle = -facing.toYRot();

        poseStack.pushPose();
        poseStack.translate(0.5, 0.0, 0.5);
        // The model turns 270 degrees further than the text. For NORTH that is -180 + 270 = 90
        // degrees, while the text turns -180.
        poseStack.mulPose(Axis.YP.rotationDegrees(baseAngle + 270.0F));
        poseStack.translate(-0.5, 0.0, -0.5);

        BlockState blockState = be.getBlockState();
        BakedModel model = blockRenderer.getBlockModelShaper().getBlockModel(blockState);
        ModelData modelData = be.getModelData();
        RandomSource random = RandomSource.create();

        for (RenderType renderType : model.getRenderTypes(blockState, random, modelData)) {
            blockRenderer.getModelRenderer().renderModel(
                    poseStack.last(),
                    bufferSource.getBuffer(renderType),
                    blockState,
                    model,
                    1.0F, 1.0F, 1.0F,
                    packedLight,
                    packedOverlay,
                    modelData,
                    renderType
            );
        }
        poseStack.popPose();

        // ==========================================
        // RENDER 3D TEXT
        // ==========================================
        poseStack.pushPose();
        poseStack.translate(0.5, 0.5, 0.5);

        // Rotate the text with the facing direction
        poseStack.mulPose(Axis.YP.rotationDegrees(baseAngle));

        // In the yawed frame the label sits 1.22 block above the centre, which is about 1.72 above
        // the block's base.
        poseStack.translate(0.01, 1.22, 0.03);
        float scale = 0.03f;
        // The negative y scale points the font's downward axis up. One font unit becomes 0.03
        // block.
        poseStack.scale(scale, -scale, scale);

        Component textComponent = Component.literal(text)
                .setStyle(Style.EMPTY.withFont(TRANSPORT_FONT));

        Font font = Minecraft.getInstance().font;
        // The whole label is one component, so half its width centres it on x = 0 using the font's
        // own spacing.
        float xOffset = -font.width(textComponent) / 2f;

        font.drawInBatch(
                textComponent,
                xOffset, 0,
                0xFFFFFF, // White text
                false,
                poseStack.last().pose(),
                bufferSource,
                Font.DisplayMode.NORMAL,
                0,
                packedLight
        );

        poseStack.popPose();
    }

    public int getViewDistance() {
        return 256;
    }

    @Override
    public boolean shouldRenderOffScreen(StopMarkerBlockEntity blockEntity) {
        // Returning true keeps the marker and its raised label drawn even when the block bounds
        // are outside the view frustum.
        return true;
    }
}
