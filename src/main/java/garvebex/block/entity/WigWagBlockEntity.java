/*
 * Animates a powered wig-wag signal from a server-side tick counter: steady YELLOW first, then
 * alternating LEFT and RIGHT lamps. It switches to OFF and resets the counter once power is gone.
 * The counter is saved, so a powered block resumes its phase after reloading.
 */
package garvebex.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.block.WigWagBlock;
import garvebex.init.LorreLorModBlockEntities;

public class WigWagBlockEntity extends BlockEntity {
    private int powerTicks = 0;

    public WigWagBlockEntity(BlockPos pos, BlockState state) {
        super(LorreLorModBlockEntities.WIG_WAG.get(), pos, state);
    }

    /**
     * Runs every tick at 20 ticks per second. powerTicks 1 to 40 shows YELLOW, 41 to 50 LEFT, 51
     * to 60 RIGHT, and so on. For example, powerTicks 55 gives cycle (55-41)/10 = 1, so RIGHT.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, WigWagBlockEntity be) {
        if (level == null || level.isClientSide()) return;

        // Any power level above zero counts the same; the level only switches the animation on or
        // off.
        int power = state.getValue(WigWagBlock.POWER);
        if (power > 0) {
            be.powerTicks++;
            WigWagBlock.LightProperty nextLight;
            if (be.powerTicks <= 40) {
                // First 2 seconds: static YELLOW
                nextLight = WigWagBlock.LightProperty.YELLOW;
            } else {
                // After 2 seconds: alternate LEFT and RIGHT every 0.5s (10 server ticks)
                int flashCycle = (be.powerTicks - 41) / 10;
                if (flashCycle % 2 == 0) {
                    nextLight = WigWagBlock.LightProperty.LEFT;
                } else {
                    nextLight = WigWagBlock.LightProperty.RIGHT;
                }
            }

            // The block is rewritten only when the lamp changes, so most ticks cause no block
            // update.
            if (state.getValue(WigWagBlock.LIGHT) != nextLight) {
                level.setBlock(pos, state.setValue(WigWagBlock.LIGHT, nextLight), 3);
            }
        } else {
            // The reset is written only when the counter or the lamp still differs from the off
            // state, which avoids a block write on every unpowered tick.
            if (be.powerTicks != 0 || state.getValue(WigWagBlock.LIGHT) != WigWagBlock.LightProperty.OFF) {
                be.powerTicks = 0;
                level.setBlock(pos, state.setValue(WigWagBlock.LIGHT, WigWagBlock.LightProperty.OFF), 3);
            }
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("PowerTicks", powerTicks);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // An older tag without the key leaves the counter at 0, so the animation restarts from
        // YELLOW.
        if (tag.contains("PowerTicks")) {
            powerTicks = tag.getInt("PowerTicks");
        }
    }
}
