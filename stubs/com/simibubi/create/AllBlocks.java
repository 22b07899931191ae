// Stand-in of Create's AllBlocks: the shaft and the train signal.
package com.simibubi.create;

import java.util.function.Supplier;

import com.simibubi.create.content.kinetics.simpleRelays.ShaftBlock;
import com.simibubi.create.content.trains.signal.SignalBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class AllBlocks {
    /**
     * Both blocks are built here and never registered, unlike Create's registered entries.
     */
    private static final ShaftBlock SHAFT_BLOCK = new ShaftBlock(BlockBehaviour.Properties.of().noOcclusion());
    private static final SignalBlock SIGNAL_BLOCK = new SignalBlock(BlockBehaviour.Properties.of().noOcclusion());

    public static final Supplier<ShaftBlock> SHAFT = () -> SHAFT_BLOCK;
    public static final Supplier<SignalBlock> TRACK_SIGNAL = () -> SIGNAL_BLOCK;

    private AllBlocks() {}
}
