// Stand-in of Create's AllBlockEntityTypes: the train signal's type.
package com.simibubi.create;

import com.simibubi.create.content.trains.signal.SignalBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;

public final class AllBlockEntityTypes {
    /**
     * Built here and never registered, unlike Create's registered entry.
     */
    public static final BlockEntityType<SignalBlockEntity> TRACK_SIGNAL = BlockEntityType.Builder.<SignalBlockEntity>of(
            (pos, state) -> new SignalBlockEntity(AllBlockEntityTypes.TRACK_SIGNAL, pos, state), AllBlocks.TRACK_SIGNAL.get()).build(null);

    private AllBlockEntityTypes() {}
}
