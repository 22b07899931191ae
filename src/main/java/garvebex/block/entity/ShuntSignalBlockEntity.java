/*
 * A stick-linked shunt signal head that also holds an identifier text. It saves the text with its
 * links and yaw and exposes it through ITextBlockEntity for the shunt text edit screen.
 */
package garvebex.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.block.AspectProperty;
import garvebex.block.ShuntSignalBlock;
import garvebex.init.LorreLorModBlockEntities;

public class ShuntSignalBlockEntity extends ManualSignalBlockEntity implements ITextBlockEntity {
    private String text = "";

    public ShuntSignalBlockEntity(BlockPos pos, BlockState state) {
        super(LorreLorModBlockEntities.SHUNT_SIGNAL.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ShuntSignalBlockEntity be) {
        // YELLOW's slot gets GREEN, so a shunt signal has two aspects: RED only while the
        // immediate signal is red, otherwise GREEN even when the subsequent one is red.
        be.showAspect(ShuntSignalBlock.ASPECT, AspectProperty.RED, AspectProperty.GREEN, AspectProperty.GREEN);
    }

    @Override public String getText() { return text; }

    @Override
    public void setText(String text) {
        this.text = text;
        changed();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Text sits beside the link and Yaw keys written by the super calls.
        tag.putString("Text", text);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        text = tag.getString("Text");
    }
}
