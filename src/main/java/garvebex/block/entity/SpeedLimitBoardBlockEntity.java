/*
 * Holds a speed limit board's train code and speed text on top of the inherited yaw, saved as
 * TrainCode and SpeedText.
 */
package garvebex.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.init.LorreLorModBlockEntities;

public class SpeedLimitBoardBlockEntity extends RotatableBlockEntity {
    private String trainCode = "";
    private String speedText = "";

    public SpeedLimitBoardBlockEntity(BlockPos pos, BlockState state) {
        super(LorreLorModBlockEntities.SPEED_LIMIT_BOARD.get(), pos, state);
    }

    public String getTrainCode() { return trainCode; }
    public String getSpeedText() { return speedText; }

    public void setTrainCode(String trainCode) {
        this.trainCode = trainCode;
        // Each setter calls changed() on its own, so setting both fields sends two block updates.
        changed();
    }

    public void setSpeedText(String speedText) {
        this.speedText = speedText;
        changed();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Both strings also reach clients, since the update tag is the full save.
        tag.putString("TrainCode", trainCode);
        tag.putString("SpeedText", speedText);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        trainCode = tag.getString("TrainCode");
        // Missing keys load as empty strings, matching the field defaults.
        speedText = tag.getString("SpeedText");
    }
}
