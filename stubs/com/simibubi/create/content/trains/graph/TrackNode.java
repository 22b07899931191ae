// Stand-in of Create's TrackNode.
package com.simibubi.create.content.trains.graph;

public class TrackNode {
    private final TrackNodeLocation location;

    public TrackNode(TrackNodeLocation location) { this.location = location; }

    public TrackNodeLocation getLocation() { return location; }
}
