// Stand-in of Create's train Schedule.
package com.simibubi.create.content.trains.schedule;

public class Schedule {
}
