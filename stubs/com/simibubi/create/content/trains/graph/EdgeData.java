// Stand-in of Create's EdgeData: the signal group an edge belongs to.
package com.simibubi.create.content.trains.graph;

import java.util.UUID;

public class EdgeData {
    private final UUID groupId;

    public EdgeData(UUID groupId) { this.groupId = groupId; }

    public UUID getEffectiveEdgeGroupId(TrackGraph graph) { return groupId; }
}
