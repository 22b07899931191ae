// Stand-in of Create's EdgePointType: the kinds of point that sit on a track edge.
package com.simibubi.create.content.trains.graph;

import com.simibubi.create.content.trains.signal.SignalBoundary;
import com.simibubi.create.content.trains.signal.TrackEdgePoint;
import com.simibubi.create.content.trains.station.GlobalStation;

public final class EdgePointType<T extends TrackEdgePoint> {
    public static final EdgePointType<SignalBoundary> SIGNAL = new EdgePointType<>("signal");
    public static final EdgePointType<GlobalStation> STATION = new EdgePointType<>("station");

    private final String name;

    private EdgePointType(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
