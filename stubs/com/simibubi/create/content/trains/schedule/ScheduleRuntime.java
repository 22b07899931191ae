// Stand-in of Create's ScheduleRuntime: the schedule a train follows, if any.
package com.simibubi.create.content.trains.schedule;

public class ScheduleRuntime {
    private Schedule schedule;

    public Schedule getSchedule() { return schedule; }
    public void setSchedule(Schedule schedule) { this.schedule = schedule; }
}
