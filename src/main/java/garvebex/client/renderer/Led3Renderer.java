/*
 * Specializes YawModelRenderer for Led3BlockEntity and passes the renderer context on unchanged.
 */
package garvebex.client.renderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import garvebex.block.entity.Led3BlockEntity;

public class Led3Renderer extends YawModelRenderer<Led3BlockEntity> {
    public Led3Renderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }
}
