// Stand-in of Create's GlobalStation: a station point on a track edge.
package com.simibubi.create.content.trains.station;

import com.simibubi.create.content.trains.graph.EdgePointType;
import com.simibubi.create.content.trains.signal.TrackEdgePoint;

public class GlobalStation extends TrackEdgePoint {
    public String name = "Track Station";

    @Override public EdgePointType<?> getType() { return EdgePointType.STATION; }
}
