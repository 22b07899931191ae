// Stand-in of Create's SignalEdgeGroup: a track section between signals, the trains in it and the sections next to it.
package com.simibubi.create.content.trains.signal;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import com.simibubi.create.content.trains.entity.Train;

public class SignalEdgeGroup {
    public final UUID id;
    public Set<Train> trains = new LinkedHashSet<>();
    public Set<UUID> adjacent = new LinkedHashSet<>();

    public SignalEdgeGroup(UUID id) { this.id = id; }
}
