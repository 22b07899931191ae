/*
 * Draws the Signal2 block entity only through the inherited model pass, turned by its yaw.
 */
package garvebex.client.renderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import garvebex.block.entity.Signal2BlockEntity;

public class Signal2BlockEntityRenderer extends YawModelRenderer<Signal2BlockEntity> {
    public Signal2BlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }
}
