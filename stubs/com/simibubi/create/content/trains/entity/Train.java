// Stand-in of Create's Train: its id, name, schedule runtime and navigation (null while not navigating).
package com.simibubi.create.content.trains.entity;

import java.util.UUID;

import com.simibubi.create.content.trains.schedule.ScheduleRuntime;

import net.minecraft.network.chat.Component;

public class Train {
    public final UUID id;
    public Component name;
    public ScheduleRuntime runtime = new ScheduleRuntime();
    public Navigation navigation;

    public Train(UUID id, Component name) {
        this.id = id;
        this.name = name;
    }
}
