/*
 * A Create mechanical bearing adapted to swing a crossing arm through an 85-degree range. Whether
 * that range is negative or positive depends on whether the block faces north or west.
 * getAngularSpeed refuses motion past either limit, and tick clamps any overshoot after the
 * superclass step. Every tick, on both sides, the arm blocks in the assembled contraption get
 * their lights switched on unless the arm is within half a degree of its far limit. On the server,
 * tick also pins the movement mode to 2 and requests assembly when rotation starts. It plays a
 * lifting sound whose pitch follows the speed at the moment lifting begins.
 */
package garvebex.block.entity;

import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollValueBehaviour;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import garvebex.block.CrossingArmBlock;
import garvebex.init.LorreLorModBlockEntities;
import garvebex.init.LorreLorModSounds;

public class CrossingPillarBlockEntity extends MechanicalBearingBlockEntity implements WorldlyContainer {

    /**
     * Server-only record of whether the speed was above 0.1 last tick, so the power logic acts
     * once per change.
     */
    private boolean lastTickPowered = false;
    /**
     * Cleared whenever the bearing is not running, so the first lift after reassembly counts as a
     * new start.
     */
    private boolean wasLiftingLastTick = false; // Track previous state for sound logic

    public CrossingPillarBlockEntity(BlockPos pos, BlockState state) {
        super(LorreLorModBlockEntities.CROSSING_PILLAR.get(), pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        super.addBehaviours(behaviours);
        // Drops every behaviour that is a ScrollValueBehaviour, or a subclass of it, from the list
        // the superclass built.
        behaviours.removeIf(ScrollValueBehaviour.class::isInstance);
    }

    /**
     * States without FACING return false and so use the 0 to 85 range.
     */
    private boolean isNorthOrWest() {
        BlockState state = this.getBlockState();
        if (state.hasProperty(BlockStateProperties.FACING)) {
            Direction facing = state.getValue(BlockStateProperties.FACING);
            return facing == Direction.NORTH || facing == Direction.WEST;
        }
        return false; 
    }

    /**
     * North- and west-facing arms travel from -85 to 0, all others from 0 to 85; for example, EAST
     * gives a minimum of 0 and a maximum of 85.
     */
    private float getMinAngle() { return isNorthOrWest() ? -85f : 0f; }
    private float getMaxAngle() { return isNorthOrWest() ? 0f : 85f; }

    @Override
    public float getAngularSpeed() {
        // Returns zero only when the arm is at or past a limit and the speed would push it further
        // out. For example, facing SOUTH at angle 85, a speed of 3 gives 0, but -3 passes so the
        // arm can come back.
        float speed = super.getAngularSpeed(); 
        float minAngle = getMinAngle();
        float maxAngle = getMaxAngle();

        if (angle <= minAngle && speed < 0) return 0; 
        if (angle >= maxAngle && speed > 0) return 0; 
        return speed; 
    }

    /**
     * Edits the contraption's stored block map in place, swapping LIGHTOFF and LIGHTON on each
     * CrossingArmBlock that is not already in the wanted state. It returns early before assembly
     * or when the contraption has no blocks.
     */
    private void updateArmLights(boolean shouldBeOn) {
        if (this.movedContraption == null) return;
        Contraption contraption = this.movedContraption.getContraption();
        if (contraption == null) return;
        
        Map<BlockPos, StructureTemplate.StructureBlockInfo> blocks = contraption.getBlocks();
        if (blocks == null || blocks.isEmpty()) return;

        for (Map.Entry<BlockPos, StructureTemplate.StructureBlockInfo> entry : blocks.entrySet()) {
            StructureTemplate.StructureBlockInfo info = entry.getValue();
            BlockState state = info.state();

            if (state.getBlock() instanceof CrossingArmBlock) {
                CrossingArmBlock.TypeProperty type = state.getValue(CrossingArmBlock.TYPE);
                if (shouldBeOn && type == CrossingArmBlock.TypeProperty.LIGHTOFF) {
                    BlockState newState = state.setValue(CrossingArmBlock.TYPE, CrossingArmBlock.TypeProperty.LIGHTON);
                    // A new StructureBlockInfo is built because the record cannot be changed; its
                    // position and NBT carry over unchanged.
                    entry.setValue(new StructureTemplate.StructureBlockInfo(info.pos(), newState, info.nbt()));
                } else if (!shouldBeOn && type == CrossingArmBlock.TypeProperty.LIGHTON) {
                    BlockState newState = state.setValue(CrossingArmBlock.TYPE, CrossingArmBlock.TypeProperty.LIGHTOFF);
                    entry.setValue(new StructureTemplate.StructureBlockInfo(info.pos(), newState, info.nbt()));
                }
            }
        }
    }

    @Override
    public void tick() {
        // The superclass step moves the angle first, so the clamp below corrects its overshoot;
        // for example, angle 84 with speed 3 lands at 87 and is set back to 85.
        super.tick(); 
        
        float minAngle = getMinAngle();
        float maxAngle = getMaxAngle();
        if (this.angle < minAngle) { this.angle = minAngle; setAngle(minAngle); }
        else if (this.angle > maxAngle) { this.angle = maxAngle; setAngle(maxAngle); }
        
        boolean isNorthWest = isNorthOrWest();
        // Half a degree of slack counts the arm as at its limit slightly early; for example, 84.7
        // counts, while 84.4 leaves the lights on.
        boolean isFullyRaised = isNorthWest ? (this.angle <= -84.5f) : (this.angle >= 84.5f);
        boolean shouldLightsBeOn = !isFullyRaised;
        updateArmLights(shouldLightsBeOn);

        if (level != null && !level.isClientSide()) {
            // Force movement mode 2
            if (movementMode != null && movementMode.getValue() != 2) {
                 // Re-applied every server tick, so any other value that is loaded or set is
                 // overwritten.
                 movementMode.setValue(2);
            }

            // Power Logic
            boolean isCurrentlyPowered = Math.abs(getSpeed()) > 0.1f;
            // A speed of 0.1 or less counts as unpowered. Only transitions act here: gaining speed
            // while not running requests assembly for the next tick, while losing speed just
            // records the change.
            if (isCurrentlyPowered != lastTickPowered) {
                lastTickPowered = isCurrentlyPowered;
                if (isCurrentlyPowered && !running) {
                    assembleNextTick = true; 
                }
                setChanged();
            }
            
            // --- LIFTING SOUND LOGIC ---
            if (isRunning()) {
                // Determine if arms are currently moving UP
                boolean isCurrentlyLifting;
                // Negative speed lifts north- and west-facing arms and positive speed lifts the
                // rest, but only while short of the limit, so pushing against the stop does not
                // count as lifting.
                if (isNorthWest) {
                    // Moving UP means speed is negative AND we haven't reached top limit
                    isCurrentlyLifting = getSpeed() < 0 && angle > minAngle;
                } else {
                    // Moving UP means speed is positive AND we haven't reached top limit
                    isCurrentlyLifting = getSpeed() > 0 && angle < maxAngle;
                }

                // Only play sound if we just started lifting (Rising Edge Detection)
                if (isCurrentlyLifting && !wasLiftingLastTick) {
                    // The rising-edge check gives one sound per lift start rather than one per
                    // tick.
                    SoundEvent soundEvent = LorreLorModSounds.CROSSING_UP.get();
                    if (soundEvent != null) {
                        // Pitch Logic
                        float baseSpeed = 2.2f; 
                        // Pitch is speed divided by 2.2, clamped to 0.5 to 2.0; for example, speed
                        // 3.3 gives 1.5, speed 5 gives 2.0 after clamping, and speed 0.5 gives 0.5
                        // after clamping.
                        float calculatedPitch = Math.abs(getSpeed()) / baseSpeed;
                        float dynamicPitch = Mth.clamp(calculatedPitch, 0.5f, 2.0f);
                        
                        // Passing a null player sends the sound to every nearby client.
                        level.playSound(null, worldPosition, soundEvent, SoundSource.BLOCKS, 1.0f, dynamicPitch);
                    }
                }
                wasLiftingLastTick = isCurrentlyLifting;
            } else {
                wasLiftingLastTick = false;
            }
        }
    }
    
    // Methods for WorldlyContainer
    @Override public int[] getSlotsForFace(Direction side) { return new int[0]; }
    /**
     * As in the other stubs, the container has no slots and rejects insertion and extraction
     * through every face.
     */
    @Override public boolean canPlaceItemThroughFace(int index, ItemStack stack, Direction direction) { return false; }
    @Override public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) { return false; }
    @Override public int getContainerSize() { return 0; }
    @Override public boolean isEmpty() { return true; }
    @Override public ItemStack getItem(int index) { return ItemStack.EMPTY; }
    @Override public ItemStack removeItem(int index, int count) { return ItemStack.EMPTY; }
    @Override public ItemStack removeItemNoUpdate(int index) { return ItemStack.EMPTY; }
    @Override public void setItem(int index, ItemStack stack) {}
    @Override public boolean stillValid(Player player) { return true; }
    @Override public void clearContent() {}
}
