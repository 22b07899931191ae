// Stand-in of Create's StationBlockEntity: targets a station point on a track. Create's train logic is not rebuilt.
package com.simibubi.create.content.trains.station;

import java.util.List;

import com.simibubi.create.content.trains.graph.EdgePointType;
import com.simibubi.create.content.trains.track.TrackTargetingBehaviour;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class StationBlockEntity extends SmartBlockEntity {
    public TrackTargetingBehaviour<GlobalStation> edgePoint;
    protected Direction assemblyDirection;

    public StationBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        edgePoint = new TrackTargetingBehaviour<>(this, EdgePointType.STATION);
        behaviours.add(edgePoint);
    }

    public GlobalStation getStation() { return edgePoint.getEdgePoint(); }

    /** The direction trains assemble in; null until Create's assembly has worked it out. */
    public Direction getAssemblyDirection() { return assemblyDirection; }
}
