/*
 * Holds the text shown on a signal nameplate, along with the inherited yaw and no item slots.
 * NameplateEditScreen reads it through getPlateText to fill its edit box.
 */
package garvebex.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.init.LorreLorModBlockEntities;

public class SignalNameplateBlockEntity extends RotatableBlockEntity implements SlotlessContainer {
    private String plateText = "";

    public SignalNameplateBlockEntity(BlockPos pos, BlockState state) {
        super(LorreLorModBlockEntities.SIGNAL_NAMEPLATE.get(), pos, state);
    }

    public String getPlateText() { return plateText; }

    public void setPlateText(String plateText) {
        this.plateText = plateText;
        // changed() marks the data for saving and sends a block update, so clients render the new
        // plate text.
        changed();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // PlateText is saved beside Yaw and, through the update tag, also reaches clients.
        tag.putString("PlateText", plateText);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        plateText = tag.getString("PlateText");
    }
}
