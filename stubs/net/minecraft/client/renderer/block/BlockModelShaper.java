// Stand-in of Minecraft's BlockModelShaper.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelShaper {
    /**
     * Builds a new model on each call.
     */
    public BakedModel getBlockModel(BlockState state) { return new BakedModel(state); }
}
