// Stand-in of Create's TrackGraph: track nodes, the edges between them, and the edge points on them by type.
package com.simibubi.create.content.trains.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.simibubi.create.content.trains.signal.TrackEdgePoint;

import net.minecraft.world.phys.Vec3;

public class TrackGraph {
    public final UUID id = UUID.randomUUID();
    private final Map<TrackNodeLocation, TrackNode> nodes = new LinkedHashMap<>();
    private final Map<TrackNode, Map<TrackNode, TrackEdge>> connections = new HashMap<>();
    private final Map<EdgePointType<?>, List<TrackEdgePoint>> points = new HashMap<>();

    public Set<TrackNodeLocation> getNodes() { return nodes.keySet(); }
    public TrackNode locateNode(TrackNodeLocation location) { return nodes.get(location); }
    public Map<TrackNode, TrackEdge> getConnectionsFrom(TrackNode node) { return connections.getOrDefault(node, Map.of()); }

    @SuppressWarnings("unchecked")
    public <T extends TrackEdgePoint> Collection<T> getPoints(EdgePointType<T> type) {
        return (Collection<T>) points.getOrDefault(type, List.of());
    }

    /**
     * Create builds nodes from discovered track; here a node is made at any position, and a
     * repeated position returns the existing node.
     */
    public TrackNode addNode(Vec3 location) {
        return nodes.computeIfAbsent(new TrackNodeLocation(location), l -> new TrackNode());
    }

    /** Lays track both ways between two nodes, in the given signal group. */
    public void connect(TrackNode a, TrackNode b, UUID groupId) {
        EdgeData data = new EdgeData(groupId);
        connections.computeIfAbsent(a, n -> new LinkedHashMap<>()).put(b, new TrackEdge(data));
        connections.computeIfAbsent(b, n -> new LinkedHashMap<>()).put(a, new TrackEdge(data));
    }

    public <T extends TrackEdgePoint> T addPoint(T point) {
        points.computeIfAbsent(point.getType(), t -> new ArrayList<>()).add(point);
        return point;
    }
}
