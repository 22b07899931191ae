// Stand-in of Create's TrackEdgePoint: a point on a track edge that block entities attach to, on one side or the other.
package com.simibubi.create.content.trains.signal;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import com.simibubi.create.content.trains.graph.EdgePointType;

import net.createmod.catnip.data.Couple;
import net.minecraft.core.BlockPos;

public abstract class TrackEdgePoint {
    public final UUID id = UUID.randomUUID();
    /** The positions of attached block entities: first for the front side, second for the back. */
    public final Couple<Set<BlockPos>> blockEntities = Couple.create(new HashSet<>(), new HashSet<>());

    public abstract EdgePointType<?> getType();

    public void blockEntityAdded(BlockPos pos, boolean front) { blockEntities.get(front).add(pos); }
    public void blockEntityRemoved(BlockPos pos, boolean front) { blockEntities.get(front).remove(pos); }
}
