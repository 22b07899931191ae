/*
 * Keeps three lines of sign text plus the inherited yaw, saved as Line1 to Line3 and pushed to
 * clients whenever they are set.
 */
package garvebex.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.init.LorreLorModBlockEntities;

public class Sign1BlockEntity extends RotatableBlockEntity {
    private final String[] lines = {"", "", ""};

    public Sign1BlockEntity(BlockPos pos, BlockState state) {
        super(LorreLorModBlockEntities.SIGN_1.get(), pos, state);
    }

    /**
     * index must be 0 to 2; anything else throws ArrayIndexOutOfBoundsException.
     */
    public String getLine(int index) { return lines[index]; }

    public void setLines(String line1, String line2, String line3) {
        lines[0] = line1;
        lines[1] = line2;
        lines[2] = line3;
        // All three lines are replaced together, so one changed() call covers them.
        changed();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Keys are one-based: index 0 is saved as Line1, and index 2 as Line3.
        for (int i = 0; i < lines.length; i++) tag.putString("Line" + (i + 1), lines[i]);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        for (int i = 0; i < lines.length; i++) lines[i] = tag.getString("Line" + (i + 1));
    }
}
