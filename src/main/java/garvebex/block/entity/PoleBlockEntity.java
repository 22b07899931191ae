/*
 * Adds only the SlotlessContainer defaults to RotatableBlockEntity: the pole keeps a yaw and
 * exposes no item slots.
 */
package garvebex.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.init.LorreLorModBlockEntities;

public class PoleBlockEntity extends RotatableBlockEntity implements SlotlessContainer {
    public PoleBlockEntity(BlockPos pos, BlockState state) {
        super(LorreLorModBlockEntities.POLE.get(), pos, state);
    }
}
