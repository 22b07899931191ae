// Stand-in of Create's TrackNode.
package com.simibubi.create.content.trains.graph;

public class TrackNode {
}
