/*
 * Holds a limit-of-shunt marker's identifier text on top of the yaw from RotatableBlockEntity,
 * exposed through ITextBlockEntity so the shunt text edit screen can read it.
 */
package garvebex.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.init.LorreLorModBlockEntities;

public class LimitOfShuntBlockEntity extends RotatableBlockEntity implements ITextBlockEntity {
    private String text = "";

    public LimitOfShuntBlockEntity(BlockPos pos, BlockState state) {
        super(LorreLorModBlockEntities.LIMIT_OF_SHUNT.get(), pos, state);
    }

    @Override public String getText() { return text; }

    @Override
    public void setText(String text) {
        this.text = text;
        // changed() both marks the data for saving and sends a block update, so the client sees
        // the new text.
        changed();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putString("Text", text);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A tag with no Text entry loads as an empty string, the same as the field's default.
        text = tag.getString("Text");
    }
}
