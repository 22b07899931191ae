/*
 * Specializes YawModelRenderer for LinkedLed3BlockEntity, adding nothing and passing the renderer
 * context through.
 */
package garvebex.client.renderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import garvebex.block.entity.LinkedLed3BlockEntity;

public class LinkedLed3Renderer extends YawModelRenderer<LinkedLed3BlockEntity> {
    public LinkedLed3Renderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }
}
