// Stand-in of Minecraft's ModelBlockRenderer: keeps which block state's model was drawn, with its turn about Y.
package net.minecraft.client.renderer.block;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

public class ModelBlockRenderer {
    public void renderModel(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model,
                            float red, float green, float blue, int light, int overlay, ModelData data, RenderType renderType) {
        Matrix4f m = pose.pose();
        // The turn about Y that takes the model's x axis to where the pose puts it.
        float turn = (float) Math.toDegrees(Math.atan2(m.m20(), m.m00()));
        turn = (turn % 360 + 360) % 360;
        Vector3f centre = m.transformPosition(new Vector3f(0.5F, 0.5F, 0.5F));
        Minecraft.getInstance().drawn.add(new Minecraft.Drawn("model", model.state().toString(), centre, turn));
    }
}
