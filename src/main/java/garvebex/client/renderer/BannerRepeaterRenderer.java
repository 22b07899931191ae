/*
 * Specializes YawModelRenderer for BannerRepeaterBlockEntity, adding nothing and handing the
 * renderer context straight to it.
 */
package garvebex.client.renderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import garvebex.block.entity.BannerRepeaterBlockEntity;

public class BannerRepeaterRenderer extends YawModelRenderer<BannerRepeaterBlockEntity> {
    public BannerRepeaterRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }
}
