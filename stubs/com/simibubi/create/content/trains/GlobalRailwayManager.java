// Stand-in of Create's GlobalRailwayManager: every track network and signal group, by id.
package com.simibubi.create.content.trains;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.signal.SignalEdgeGroup;

public class GlobalRailwayManager {
    public Map<UUID, TrackGraph> trackNetworks = new LinkedHashMap<>();
    public Map<UUID, SignalEdgeGroup> signalEdgeGroups = new LinkedHashMap<>();
}
