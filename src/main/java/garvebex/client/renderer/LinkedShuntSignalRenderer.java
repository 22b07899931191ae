/*
 * Specializes ShuntTextRenderer for LinkedShuntSignalBlockEntity, adding nothing and handing the
 * renderer context straight to it.
 */
package garvebex.client.renderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import garvebex.block.entity.LinkedShuntSignalBlockEntity;

public class LinkedShuntSignalRenderer extends ShuntTextRenderer<LinkedShuntSignalBlockEntity> {
    public LinkedShuntSignalRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }
}
