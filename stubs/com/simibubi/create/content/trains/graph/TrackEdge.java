// Stand-in of Create's TrackEdge.
package com.simibubi.create.content.trains.graph;

public class TrackEdge {
    private final TrackNode node1, node2;
    private final EdgeData edgeData;

    public TrackEdge(TrackNode node1, TrackNode node2, EdgeData edgeData) {
        this.node1 = node1;
        this.node2 = node2;
        this.edgeData = edgeData;
    }

    public EdgeData getEdgeData() { return edgeData; }
}
