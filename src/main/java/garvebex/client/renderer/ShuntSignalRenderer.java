/*
 * Specializes ShuntTextRenderer for ShuntSignalBlockEntity, adding nothing and passing the
 * renderer context through.
 */
package garvebex.client.renderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import garvebex.block.entity.ShuntSignalBlockEntity;

public class ShuntSignalRenderer extends ShuntTextRenderer<ShuntSignalBlockEntity> {
    public ShuntSignalRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }
}
