/*
 * Specializes YawModelRenderer for LinkedSignal2BlockEntity, adding nothing and handing the
 * renderer context straight to it.
 */
package garvebex.client.renderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import garvebex.block.entity.LinkedSignal2BlockEntity;

public class LinkedSignal2Renderer extends YawModelRenderer<LinkedSignal2BlockEntity> {
    public LinkedSignal2Renderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }
}
