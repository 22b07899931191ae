// Stand-in of Create's TrackEdge.
package com.simibubi.create.content.trains.graph;

/**
 * Only edge data here; Create's edge also holds its nodes.
 */
public class TrackEdge {
    private final EdgeData edgeData;

    public TrackEdge(EdgeData edgeData) { this.edgeData = edgeData; }

    public EdgeData getEdgeData() { return edgeData; }
}
