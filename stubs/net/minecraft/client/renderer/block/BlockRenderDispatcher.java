// Stand-in of Minecraft's BlockRenderDispatcher.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    private final BlockModelShaper shaper = new BlockModelShaper();
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    public BlockModelShaper getBlockModelShaper() { return shaper; }
    public ModelBlockRenderer getModelRenderer() { return modelRenderer; }
    public BakedModel getBlockModel(BlockState state) { return shaper.getBlockModel(state); }
}
