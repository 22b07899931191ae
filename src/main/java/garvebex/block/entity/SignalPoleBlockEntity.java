/*
 * Keeps only the yaw from RotatableBlockEntity; unlike PoleBlockEntity, it does not implement
 * SlotlessContainer.
 */
package garvebex.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.init.LorreLorModBlockEntities;

public class SignalPoleBlockEntity extends RotatableBlockEntity {
    public SignalPoleBlockEntity(BlockPos pos, BlockState state) {
        super(LorreLorModBlockEntities.SIGNAL_POLE.get(), pos, state);
    }
}
