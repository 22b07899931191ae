/*
 * Specializes ShuntTextRenderer for LimitOfShuntBlockEntity, adding nothing and handing the
 * renderer context straight to it.
 */
package garvebex.client.renderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import garvebex.block.entity.LimitOfShuntBlockEntity;

public class LimitOfShuntRenderer extends ShuntTextRenderer<LimitOfShuntBlockEntity> {
    public LimitOfShuntRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }
}
