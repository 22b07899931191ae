// Stand-in of Create's train signal block entity; its state is set by the world (enterState).
package com.simibubi.create.content.trains.signal;

import java.util.List;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class SignalBlockEntity extends SmartBlockEntity {
    public enum SignalState { RED, YELLOW, GREEN, INVALID }

    private SignalState state = SignalState.INVALID;

    public SignalBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) { super(type, pos, blockState); }

    /**
     * No behaviours here; Create's signal adds a track targeting behaviour for its boundary.
     */
    @Override public void addBehaviours(List<BlockEntityBehaviour> behaviours) {}

    public SignalState getState() { return state; }
    public void enterState(SignalState state) { this.state = state; }
}
