// Stand-in of Minecraft's BakedModel: the model of one block state.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

public record BakedModel(BlockState state) {
    public List<RenderType> getRenderTypes(BlockState state, RandomSource random, ModelData data) { return List.of(RenderType.cutout()); }
}
