// Stand-in of Create's station screen; its contents are Create's and are not rebuilt.
package com.simibubi.create.content.trains.station;

public class StationScreen extends AbstractStationScreen {
    public StationScreen(StationBlockEntity blockEntity) { super(blockEntity); }
}
