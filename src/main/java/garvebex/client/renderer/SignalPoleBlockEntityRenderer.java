/*
 * Draws the signal pole block entity only through the inherited model pass, turned by its yaw.
 */
package garvebex.client.renderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import garvebex.block.entity.SignalPoleBlockEntity;

public class SignalPoleBlockEntityRenderer extends YawModelRenderer<SignalPoleBlockEntity> {
    public SignalPoleBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }
}
