// Stand-in of Create's StationRenderer: records that Create's station part was drawn.
package com.simibubi.create.content.trains.station;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class StationRenderer implements BlockEntityRenderer<StationBlockEntity> {
    public StationRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(StationBlockEntity be, float partialTicks, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
        // Draws nothing, unlike Create's renderer; it only records a marker at the block's centre.
        Vector3f at = ms.last().pose().transformPosition(new Vector3f(0.5F, 0.5F, 0.5F));
        Minecraft.getInstance().drawn.add(new Minecraft.Drawn("station", "Create station", at, 0));
    }
}
