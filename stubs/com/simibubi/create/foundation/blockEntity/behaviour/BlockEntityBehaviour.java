// Stand-in of Create's BlockEntityBehaviour: a part of a smart block entity that ticks and saves with it.
package com.simibubi.create.foundation.blockEntity.behaviour;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public abstract class BlockEntityBehaviour {
    public SmartBlockEntity blockEntity;

    protected BlockEntityBehaviour(SmartBlockEntity blockEntity) { this.blockEntity = blockEntity; }

    public BlockPos getPos() { return blockEntity.getBlockPos(); }
    public void tick() {}
    public void destroy() {}
    public void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {}
    public void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {}
}
