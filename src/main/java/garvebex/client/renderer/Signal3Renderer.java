/*
 * Draws each Signal3BlockEntity only through the inherited model pass, turned by its yaw.
 */
package garvebex.client.renderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import garvebex.block.entity.Signal3BlockEntity;

public class Signal3Renderer extends YawModelRenderer<Signal3BlockEntity> {
    public Signal3Renderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }
}
