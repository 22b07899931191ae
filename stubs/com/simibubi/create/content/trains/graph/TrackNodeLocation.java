// Stand-in of Create's TrackNodeLocation: where a track node is.
package com.simibubi.create.content.trains.graph;

import net.minecraft.world.phys.Vec3;

public record TrackNodeLocation(Vec3 location) {
    public Vec3 getLocation() { return location; }
}
