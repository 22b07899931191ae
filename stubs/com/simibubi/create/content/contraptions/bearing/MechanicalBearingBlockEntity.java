// Stand-in of Create's MechanicalBearingBlockEntity. Once assembleNextTick is set, the next server tick
// assembles the blocks glued in a straight row in front of the bearing (the stand-in takes every block in
// that row up to the first air) into a contraption; each running server tick adds getAngularSpeed() to angle.
package com.simibubi.create.content.contraptions.bearing;

import java.util.List;

import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.contraptions.ControlledContraptionEntity;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollValueBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class MechanicalBearingBlockEntity extends KineticBlockEntity {
    /** Rotation mode: 0, 1 or 2. */
    protected ScrollValueBehaviour movementMode;
    protected ControlledContraptionEntity movedContraption;
    protected float angle;
    protected boolean running;
    protected boolean assembleNextTick;

    public MechanicalBearingBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        movementMode = new ScrollValueBehaviour(this);
        behaviours.add(movementMode);
    }

    /** Degrees per tick: RPM * 360 / 60 / 20. */
    public float getAngularSpeed() { return getSpeed() * 0.3F; }

    public boolean isRunning() { return running; }
    public float getInterpolatedAngle(float partialTicks) { return angle; }
    public ControlledContraptionEntity getMovedContraption() { return movedContraption; }

    public void setAngle(float angle) {
        this.angle = angle;
        if (movedContraption != null) movedContraption.setAngle(angle);
    }

    @Override
    public void tick() {
        super.tick();
        // Both sides share this block entity, so only the server side moves it.
        if (level == null || level.isClientSide()) return;
        if (assembleNextTick) {
            assembleNextTick = false;
            assemble();
        }
        if (running) setAngle((angle + getAngularSpeed()) % 360);
    }

    private void assemble() {
        Direction facing = getBlockState().getValue(BlockStateProperties.FACING);
        Contraption contraption = new Contraption();
        for (BlockPos pos = worldPosition.relative(facing); !level.getBlockState(pos).isAir(); pos = pos.relative(facing)) {
            BlockPos local = pos.offset(-worldPosition.getX(), -worldPosition.getY(), -worldPosition.getZ());
            contraption.getBlocks().put(local, new StructureTemplate.StructureBlockInfo(local, level.getBlockState(pos), new CompoundTag()));
        }
        if (contraption.getBlocks().isEmpty()) return;
        for (BlockPos local : contraption.getBlocks().keySet()) level.setBlock(worldPosition.offset(local.getX(), local.getY(), local.getZ()), Blocks.AIR.defaultBlockState(), 2);
        movedContraption = new ControlledContraptionEntity(contraption);
        running = true;
        angle = 0;
        sendData();
    }
}
