// Stand-in of Create's SignalBoundary: a signal point between two signal groups, with a type and a state for each side.
package com.simibubi.create.content.trains.signal;

import java.util.UUID;

import com.simibubi.create.content.trains.graph.EdgePointType;

import net.createmod.catnip.data.Couple;
import net.minecraft.core.BlockPos;

public class SignalBoundary extends TrackEdgePoint {
    public Couple<UUID> groups = Couple.create(null, null);
    public Couple<SignalBlock.SignalType> types = Couple.create(SignalBlock.SignalType.ENTRY_SIGNAL, SignalBlock.SignalType.ENTRY_SIGNAL);
    public Couple<SignalBlockEntity.SignalState> cachedStates = Couple.create(SignalBlockEntity.SignalState.INVALID, SignalBlockEntity.SignalState.INVALID);

    @Override public EdgePointType<?> getType() { return EdgePointType.SIGNAL; }

    /** The state of the side on which that block entity position was added; INVALID if none. */
    public SignalBlockEntity.SignalState getStateFor(BlockPos pos) {
        for (boolean first : new boolean[] {true, false}) {
            if (blockEntities.get(first).contains(pos)) return cachedStates.get(first);
        }
        return SignalBlockEntity.SignalState.INVALID;
    }

    /** Switches that position's side between an entry signal and a cross signal, as Create's wrench does. */
    public void cycleSignalType(BlockPos pos) {
        boolean first = blockEntities.getFirst().contains(pos);
        SignalBlock.SignalType[] values = SignalBlock.SignalType.values();
        types.set(first, values[(types.get(first).ordinal() + 1) % values.length]);
    }
}
