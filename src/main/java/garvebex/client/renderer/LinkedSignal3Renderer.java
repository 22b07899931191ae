/*
 * Specializes YawModelRenderer for LinkedSignal3BlockEntity, adding nothing and handing the
 * renderer context straight to it.
 */
package garvebex.client.renderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import garvebex.block.entity.LinkedSignal3BlockEntity;

public class LinkedSignal3Renderer extends YawModelRenderer<LinkedSignal3BlockEntity> {
    public LinkedSignal3Renderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }
}
