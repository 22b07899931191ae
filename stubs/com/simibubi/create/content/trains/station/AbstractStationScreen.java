// Stand-in of Create's AbstractStationScreen.
package com.simibubi.create.content.trains.station;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class AbstractStationScreen extends Screen {
    protected StationBlockEntity blockEntity;

    /**
     * Create's constructor also takes the station.
     */
    protected AbstractStationScreen(StationBlockEntity blockEntity) {
        super(Component.literal("Station"));
        this.blockEntity = blockEntity;
    }
}
