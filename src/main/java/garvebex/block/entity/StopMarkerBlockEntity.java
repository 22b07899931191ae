/*
 * Extends Create's station block entity with a marker text and with SlotlessContainer's empty item
 * slots.
 */
package garvebex.block.entity;

import com.simibubi.create.content.trains.station.StationBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.init.LorreLorModBlockEntities;

/**
 * Create station block entity with the stop marker's text, saved and sent to the client.
 */
public class StopMarkerBlockEntity extends StationBlockEntity implements SlotlessContainer {
    private String markerText = "";

    public StopMarkerBlockEntity(BlockPos pos, BlockState state) {
        super(LorreLorModBlockEntities.STOP_MARKER.get(), pos, state);
    }

    public String getMarkerText() { return markerText; }

    public void setMarkerText(String markerText) {
        this.markerText = markerText;
        // notifyUpdate from Create's smart block entity marks the change and sends it to clients.
        notifyUpdate();
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        // MarkerText is written for both saves and client packets, after the station's own data
        // from super.
        tag.putString("MarkerText", markerText);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // A tag without MarkerText loads an empty string, as a fresh marker has.
        markerText = tag.getString("MarkerText");
    }
}
