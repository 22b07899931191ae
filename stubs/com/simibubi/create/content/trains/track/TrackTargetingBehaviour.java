// Stand-in of Create's TrackTargetingBehaviour: the track point (and side) a block entity targets.
package com.simibubi.create.content.trains.track;

import com.simibubi.create.content.trains.graph.EdgePointType;
import com.simibubi.create.content.trains.signal.TrackEdgePoint;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.Direction;

public class TrackTargetingBehaviour<T extends TrackEdgePoint> extends BlockEntityBehaviour {
    private final EdgePointType<T> edgePointType;
    private T edgePoint;
    private Direction.AxisDirection targetDirection = Direction.AxisDirection.POSITIVE;

    public TrackTargetingBehaviour(SmartBlockEntity blockEntity, EdgePointType<T> edgePointType) {
        super(blockEntity);
        this.edgePointType = edgePointType;
    }

    public EdgePointType<T> getEdgePointType() { return edgePointType; }
    public T getEdgePoint() { return edgePoint; }
    public Direction.AxisDirection getTargetDirection() { return targetDirection; }

    /** Binds to a picked point and adds this position on the side the direction names. */
    public void bind(T point, Direction.AxisDirection direction) {
        this.edgePoint = point;
        this.targetDirection = direction;
        point.blockEntityAdded(getPos(), direction == Direction.AxisDirection.POSITIVE);
    }
}
