/*
 * Drives a three-aspect railway signal block from Create's signal-group data, re-evaluated on the
 * server every tenth tick. The side of the targeted signal boundary comes from the targeting
 * direction. The group just past the signal is checked for trains not also in the group before it,
 * then a forward walk group by group records a text trace. In chain mode any occupancy gives RED;
 * otherwise occupancy right past the signal gives RED, occupancy further on YELLOW, none GREEN. A
 * changed aspect is logged with the trace and written to the block state, and the yaw is
 * normalised and saved.
 */
package garvebex.block.entity;

import com.simibubi.create.Create;
import com.simibubi.create.content.trains.entity.Train;
import com.simibubi.create.content.trains.graph.EdgePointType;
import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.signal.SignalBoundary;
import com.simibubi.create.content.trains.signal.SignalEdgeGroup;
import com.simibubi.create.content.trains.track.TrackTargetingBehaviour;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.block.LinkedSignal3Block;
import garvebex.init.LorreLorModBlockEntities;

public class LinkedSignal3BlockEntity extends SmartBlockEntity implements IRotatableBlockEntity {

    /**
     * Created in addBehaviours, so it is null until the behaviours are set up; every reader checks
     * for null first.
     */
    public TrackTargetingBehaviour<SignalBoundary> target;

    private float yaw = 0f;
    private int tickCount = 0;
    private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm:ss.SSS");
    private static final int MAX_FORWARD_SCAN_DEPTH = 16;
    /**
     * Written by isDownstreamPhysicallyOccupied on each evaluation and read only by the
     * aspect-change log in tick, so the downstream check must run before that log in the same
     * tick.
     */
    private String lastRouteTrace = "";

    public LinkedSignal3BlockEntity(BlockPos pos, BlockState state) {
        super(LorreLorModBlockEntities.LINKED_SIGNAL_3.get(), pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        target = new TrackTargetingBehaviour<>(this, EdgePointType.SIGNAL);
        behaviours.add(target);
    }

    @Override
    public void tick() {
        super.tick();

        if (level == null || level.isClientSide()) return;

        tickCount++;
        // Only every tenth server tick is evaluated, for example counts 10, 20 and 30.
        if (tickCount % 10 != 0) return; 

        if (target == null) return;
        SignalBoundary boundary = target.getEdgePoint();
        // A signal not yet placed on a track boundary yields no edge point, and the aspect is then
        // left unchanged.
        if (boundary == null) return;

        boolean chainMode = isChainMode(boundary);
        // This result only appears in the log output and does not affect the chosen aspect.
        boolean isApproaching = isTimetabledTrainApproaching(boundary);

        // 1. Evaluate current physical track and forward route state
        boolean trackBlockedAhead = isBlockAheadPhysicallyOccupied(boundary);
        boolean trackBlockedDownstream = isDownstreamPhysicallyOccupied(boundary);

        LinkedSignal3Block.Aspect3State targetAspect;

        // Chain mode has no YELLOW: occupancy either right past the signal or further along the
        // scanned route gives RED.
        if (chainMode) {
            // Block signaling / Chain mode operation
            // Switch to Red if current block OR next block (local) is occupied. Green otherwise.
            if (!trackBlockedAhead && !trackBlockedDownstream) {
                targetAspect = LinkedSignal3Block.Aspect3State.GREEN;
            } else {
                targetAspect = LinkedSignal3Block.Aspect3State.RED;
            }
        } else {
            // Standard Three-State Signaling
            if (trackBlockedAhead) {
                // Immediate local track section blocked
                targetAspect = LinkedSignal3Block.Aspect3State.RED;
            } else if (trackBlockedDownstream) {
                // Track is clear but downstream block is occupied, posting a Caution / Restricted indication
                targetAspect = LinkedSignal3Block.Aspect3State.YELLOW;
            } else {
                // Track ahead is clear, routing is lined. Post Green.
                targetAspect = LinkedSignal3Block.Aspect3State.GREEN;
            }
        }

        // 2. Update state if aspect changed
        BlockState currentBlockState = getBlockState();
        // The property check lets the entity tick harmlessly if its block state lacks the aspect
        // property.
        if (currentBlockState.hasProperty(LinkedSignal3Block.ASPECT)) {
            LinkedSignal3Block.Aspect3State currentAspect = currentBlockState.getValue(LinkedSignal3Block.ASPECT);
            // Logging and the block update happen only on a change, so an unchanged aspect causes
            // no block writes.
            if (currentAspect != targetAspect) {
                String timestamp = LocalTime.now().format(TIME_FORMATTER);
                System.out.println("==========================================================");
                System.out.println("[" + timestamp + "] [LorreLor Signal @ " + getBlockPos().toShortString() + "] ASPECT CHANGED: " + currentAspect + " -> " + targetAspect);
                System.out.println("  > Mode: " + (chainMode ? "CHAIN/CROSS" : "STANDARD"));
                System.out.println("  > Ahead Occupied: " + trackBlockedAhead);
                System.out.println("  > Downstream Occupied: " + trackBlockedDownstream);
                System.out.println("  > Timetabled Approaching: " + isApproaching);
                System.out.println("  > Traversal Route Trace:\n" + lastRouteTrace);
                System.out.println("==========================================================");
                
                // Flag 3 both notifies neighbours and sends the new state to clients.
                level.setBlock(getBlockPos(), currentBlockState.setValue(LinkedSignal3Block.ASPECT, targetAspect), 3);
                notifyUpdate();
            }
        }
    }

    /**
     * A NEGATIVE targeting direction counts as primary, and a missing target defaults to primary.
     * Primary means groups.getFirst is the upstream side and groups.getSecond the local side, and
     * the reverse otherwise.
     */
    private boolean isTargetingPrimary() {
        if (target == null) return true;
        return target.getTargetDirection() == Direction.AxisDirection.NEGATIVE;
    }

    /**
     * Returns true when the type on the active side, or failing that on the other side, has a
     * string form containing CROSS or CHAIN in any case. So a boundary with one chain or cross
     * side counts as chain mode whichever way it is targeted.
     */
    private boolean isChainMode(SignalBoundary boundary) {
        if (boundary == null || boundary.types == null) return false;

        boolean primary = isTargetingPrimary();
        Object activeType = primary ? boundary.types.getFirst() : boundary.types.getSecond();
        if (activeType != null) {
            String typeStr = activeType.toString().toUpperCase();
            if (typeStr.contains("CROSS") || typeStr.contains("CHAIN")) return true;
        }

        Object otherType = primary ? boundary.types.getSecond() : boundary.types.getFirst();
        if (otherType != null) {
            String typeStr = otherType.toString().toUpperCase();
            return typeStr.contains("CROSS") || typeStr.contains("CHAIN");
        }

        return false;
    }

    /**
     * Reports whether any train in the upstream group has a schedule. The group is looked up by
     * UUID in the global signal edge group map, and any missing link in the chain of lookups gives
     * false.
     */
    private boolean isTimetabledTrainApproaching(SignalBoundary boundary) {
        if (boundary == null || boundary.groups == null || Create.RAILWAYS == null || Create.RAILWAYS.signalEdgeGroups == null) return false;

        boolean primary = isTargetingPrimary();
        UUID upstreamGroupId = primary ? boundary.groups.getFirst() : boundary.groups.getSecond();
        if (upstreamGroupId == null) return false;

        SignalEdgeGroup upstreamGroup = Create.RAILWAYS.signalEdgeGroups.get(upstreamGroupId);
        if (upstreamGroup == null || upstreamGroup.trains == null || upstreamGroup.trains.isEmpty()) return false;

        for (Train train : upstreamGroup.trains) {
            if (train != null && train.runtime != null && train.runtime.getSchedule() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * A train in the local group that also appears in the upstream group is skipped, so a train
     * straddling the signal is not counted as blocking. Only a train found solely past the signal
     * returns true.
     */
    private boolean isBlockAheadPhysicallyOccupied(SignalBoundary boundary) {
        if (boundary == null || boundary.groups == null || Create.RAILWAYS == null || Create.RAILWAYS.signalEdgeGroups == null) return false;

        boolean primary = isTargetingPrimary();
        UUID localGroupId = primary ? boundary.groups.getSecond() : boundary.groups.getFirst();
        UUID upstreamGroupId = primary ? boundary.groups.getFirst() : boundary.groups.getSecond();

        if (localGroupId == null) return false;

        SignalEdgeGroup localGroup = Create.RAILWAYS.signalEdgeGroups.get(localGroupId);
        SignalEdgeGroup upstreamGroup = Create.RAILWAYS.signalEdgeGroups.get(upstreamGroupId);

        if (localGroup == null || localGroup.trains == null || localGroup.trains.isEmpty()) return false;

        for (Train train : localGroup.trains) {
            if (train == null) continue;
            // If train is not in our upstream reservation group, it's physically present/blocking this block
            if (upstreamGroup != null && upstreamGroup.trains != null && upstreamGroup.trains.contains(train)) {
                continue;
            }
            return true; 
        }
        return false;
    }

    /**
     * Walks forward from the local group, keeping the previous group so the walk does not turn
     * back, for at most MAX_FORWARD_SCAN_DEPTH groups. Every exit path also overwrites
     * lastRouteTrace, including the early error returns.
     */
    private boolean isDownstreamPhysicallyOccupied(SignalBoundary boundary) {
        StringBuilder traceBuilder = new StringBuilder();
        if (boundary == null || boundary.groups == null || Create.RAILWAYS == null || Create.RAILWAYS.signalEdgeGroups == null) {
            lastRouteTrace = "    [Trace Error] Invalid boundary or null railway data.";
            return false;
        }

        boolean primary = isTargetingPrimary();
        UUID localGroupId = primary ? boundary.groups.getSecond() : boundary.groups.getFirst();
        UUID upstreamGroupId = primary ? boundary.groups.getFirst() : boundary.groups.getSecond();
        if (localGroupId == null) {
            lastRouteTrace = "    [Trace Error] localGroup UUID is null.";
            return false;
        }

        UUID currentGroupId = localGroupId;
        UUID prevGroupId = upstreamGroupId;
        boolean occupied = false;

        traceBuilder.append(String.format("    [Start] Local Group: %s | Upstream (Previous): %s\n", localGroupId, upstreamGroupId));

        for (int i = 0; i < MAX_FORWARD_SCAN_DEPTH; i++) {
            SignalEdgeGroup currentGroup = Create.RAILWAYS.signalEdgeGroups.get(currentGroupId);
            if (currentGroup == null) {
                traceBuilder.append(String.format("    [Depth %d] Group %s not found in signalEdgeGroups. Stopping.\n", i, currentGroupId));
                break;
            }

            traceBuilder.append(String.format("    [Depth %d] Checking Group: %s\n", i, currentGroupId));

            // Depth 0 is the local group, whose trains isBlockAheadPhysicallyOccupied already
            // handles, so only groups from depth 1 onward are checked for trains.
            if (i > 0 && currentGroup.trains != null && !currentGroup.trains.isEmpty()) {
                for (Train train : currentGroup.trains) {
                    if (train == null) continue;
                    
                    // Trains are compared against the group before the signal itself, not the
                    // previous group of the walk.
                    SignalEdgeGroup upstreamEdgeGroup = Create.RAILWAYS.signalEdgeGroups.get(upstreamGroupId);
                    if (upstreamEdgeGroup != null && upstreamEdgeGroup.trains != null && upstreamEdgeGroup.trains.contains(train)) {
                        traceBuilder.append(String.format("      -> Train '%s' ignored (approaching reservation).\n", train.name.getString()));
                        continue;
                    }
                    traceBuilder.append(String.format("      -> TRAIN DETECTED: '%s' (ID: %s)! Marking Downstream Occupied.\n", train.name.getString(), train.id));
                    occupied = true;
                    break;
                }
            }

            if (occupied) break;

            // The stop test runs after the train check, so the group just past a standard signal
            // is still searched. For example, with local L, chain boundary to N and standard
            // boundary to M: N is checked and the walk continues, then M is checked and the walk
            // stops.
            if (i > 0 && isBoundaryStandardSignal(currentGroupId, prevGroupId)) {
                traceBuilder.append(String.format("    [Depth %d] Reached Standard Signal Boundary. Terminating Scan.\n", i));
                break;
            }

            UUID nextGroupId = selectNextForwardGroup(currentGroup, prevGroupId, currentGroupId, traceBuilder);
            if (nextGroupId == null) {
                traceBuilder.append(String.format("    [Depth %d] Dead End / Unset switch point reached. Stopping.\n", i));
                break;
            }

            prevGroupId = currentGroupId;
            currentGroupId = nextGroupId;
        }
        
        lastRouteTrace = traceBuilder.toString();
        return occupied;
    }

    /**
     * Picks the adjacent group to enter next, excluding the group just left and the current one.
     * With one candidate it is returned directly. With several, the first candidate holding a
     * train with non-null navigation wins; otherwise the first candidate in list order is taken.
     * It returns null when no candidate remains, which ends the walk.
     */
    private UUID selectNextForwardGroup(SignalEdgeGroup currentGroup, UUID prevGroupId, UUID activeGroupId, StringBuilder traceBuilder) {
        if (currentGroup.adjacent == null || currentGroup.adjacent.isEmpty()) return null;

        List<UUID> validForward = currentGroup.adjacent.stream()
                .filter(adj -> adj != null && !adj.equals(prevGroupId) && !adj.equals(activeGroupId))
                .toList();

        if (validForward.isEmpty()) return null;
        if (validForward.size() == 1) {
            UUID selected = validForward.get(0);
            traceBuilder.append(String.format("      -> Single Path Forward: %s\n", selected));
            return selected;
        }

        traceBuilder.append(String.format("      -> Junction Detected (%d choices available). Checking reservations...\n", validForward.size()));

        // Prefer a branch that holds a train with active navigation
        for (UUID candidateId : validForward) {
            SignalEdgeGroup candGroup = Create.RAILWAYS.signalEdgeGroups.get(candidateId);
            if (candGroup != null && candGroup.trains != null) {
                for (Train train : candGroup.trains) {
                    if (train != null && train.navigation != null) {
                        traceBuilder.append(String.format("      -> Aligned with Train Route '%s': %s\n", train.name.getString(), candidateId));
                        return candidateId;
                    }
                }
            }
        }

        // Fallback: take the first candidate
        UUID defaultStraight = validForward.get(0);
        traceBuilder.append(String.format("      -> Priority B: Mainline Straight Path Chosen: %s\n", defaultStraight));
        return defaultStraight;
    }

    /**
     * A pair of groups with no boundary found between them does not stop the scan.
     */
    private boolean isBoundaryStandardSignal(UUID g1, UUID g2) {
        SignalBoundary b = getBoundaryBetween(g1, g2);
        if (b == null) return false;
        return !isChainMode(b);
    }

    /**
     * Searches every signal point of every track graph in the network and matches the two group
     * ids in either order. The first match is returned; null ids or missing railway data give
     * null.
     */
    private SignalBoundary getBoundaryBetween(UUID g1, UUID g2) {
        if (g1 == null || g2 == null) return null;
        if (Create.RAILWAYS == null || Create.RAILWAYS.trackNetworks == null) return null;

        for (TrackGraph graph : Create.RAILWAYS.trackNetworks.values()) {
            if (graph == null) continue;

            for (SignalBoundary boundary : graph.getPoints(EdgePointType.SIGNAL)) {
                if (boundary == null || boundary.groups == null) continue;

                UUID boundary0 = boundary.groups.getFirst();
                UUID boundary1 = boundary.groups.getSecond();

                if ((g1.equals(boundary0) && g2.equals(boundary1)) ||
                    (g1.equals(boundary1) && g2.equals(boundary0))) {
                    return boundary;
                }
            }
        }
        return null;
    }

    @Override
    public void destroy() {
        if (level != null && !level.isClientSide() && target != null) {
            SignalBoundary boundary = target.getEdgePoint();
            if (boundary != null) {
                // Both sides of the boundary are released, true and false, since the stored target
                // direction is not consulted here.
                boundary.blockEntityRemoved(getBlockPos(), true);
                boundary.blockEntityRemoved(getBlockPos(), false);
            }
        }
        super.destroy();
    }

    public TrackTargetingBehaviour<SignalBoundary> getTarget() {
        return target;
    }

    @Override
    public float getYaw() { return yaw; }
    @Override
    public void setYaw(float yaw) {
        // The result always falls in the range 0 up to but not including 360, even for negative
        // input: -90 gives (-90 + 360) % 360 = 270, and 450 gives (90 + 360) % 360 = 90.
        this.yaw = (yaw % 360f + 360f) % 360f;
        notifyUpdate();
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.putFloat("Yaw", yaw);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // A tag without Yaw reads as 0, the default of CompoundTag.getFloat.
        yaw = tag.getFloat("Yaw");
    }
}
