/*
 * Drives a track-linked three-aspect lamp from Create's railway data through the SignalBoundary
 * chosen by its TrackTargetingBehaviour. Every tenth server tick it takes the signal groups on
 * either side of that boundary. It checks whether the group ahead holds a train that is not also
 * in the group behind, and walks one forward route through up to sixteen groups to find trains
 * further on. A CROSS or CHAIN boundary type reduces the result to green or red; otherwise a clear
 * next block with a train beyond it shows yellow. Aspect changes are written to the block state
 * and printed together with the route trace left by the walk.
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
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.block.LinkedLed3Block;
import garvebex.init.LorreLorModBlockEntities;

public class LinkedLed3BlockEntity extends SmartBlockEntity implements IRotatableBlockEntity {
    /**
     * Created in addBehaviours, so it stays null until the behaviour list has been built; each
     * method that reads it checks for null first.
     */
    public TrackTargetingBehaviour<SignalBoundary> target;
    private float yaw = 0;
    /**
     * Counts server ticks only for the ten-tick throttle; it is not written by write, so the phase
     * restarts from zero after a reload.
     */
    private int tickCount = 0;
    private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm:ss.SSS");
    /**
     * The walk checks groups at depths 0 through 15, so a route is never followed further than
     * this even if the rail network goes on.
     */
    private static final int MAX_FORWARD_SCAN_DEPTH = 16; // 前方スキャンの最大グループ数

    // 直近の前方探索トレース（デバッグ出力用）
    private String lastRouteTrace = "";

    public LinkedLed3BlockEntity(BlockPos pos, BlockState state) {
        super(LorreLorModBlockEntities.LINKED_LED_3.get(), pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        // EdgePointType.SIGNAL makes getEdgePoint return the SignalBoundary that this entity is
        // linked to.
        this.target = new TrackTargetingBehaviour<>(this, EdgePointType.SIGNAL);
        behaviours.add(this.target);
    }

    @Override
    public void tick() {
        super.tick();
        // Aspects are decided only on the server; clients receive the result through the block
        // state update.
        if (level == null || level.isClientSide()) return;

        tickCount++;
        // With tickCount at 10, 20, 30 and so on the check runs; on the nine ticks in between it
        // returns early.
        if (tickCount % 10 != 0) return; // 0.5秒毎のチェック

        if (target == null) return;
        SignalBoundary boundary = target.getEdgePoint();
        if (boundary == null) return;

        // All four probes run on each check, and the downstream probe must run before the log
        // below because it rewrites lastRouteTrace.
        boolean isChain = isChainMode(boundary);
        boolean timetabled = isTimetabledTrainApproaching(boundary); 
        boolean blockAhead = isBlockAheadPhysicallyOccupied(boundary); 
        boolean downstream = isDownstreamPhysicallyOccupied(boundary); 

        LinkedLed3Block.Aspect3State targetAspect;
        // Chain or cross mode has no yellow: any train in the next block or further down the
        // walked route gives RED.
        if (isChain) {
            if (!blockAhead && !downstream) {
                targetAspect = LinkedLed3Block.Aspect3State.GREEN;
            } else {
                targetAspect = LinkedLed3Block.Aspect3State.RED;
            }
        } else {
            // Standard mode, for example: next block empty but a train found two groups on gives
            // YELLOW, and a train in the next block gives RED whatever lies beyond.
            if (blockAhead) {
                targetAspect = LinkedLed3Block.Aspect3State.RED;
            } else if (downstream) {
                targetAspect = LinkedLed3Block.Aspect3State.YELLOW;
            } else {
                targetAspect = LinkedLed3Block.Aspect3State.GREEN;
            }
        }

        BlockState state = getBlockState();
        // Guards against a block state without the ASPECT property, so the entity never writes a
        // property its block lacks.
        if (state.hasProperty(LinkedLed3Block.ASPECT)) {
            LinkedLed3Block.Aspect3State currentAspect = state.getValue(LinkedLed3Block.ASPECT);
            // Acting only on a change keeps setBlock and the console log from firing twice a
            // second while the aspect is steady.
            if (currentAspect != targetAspect) {
                String timeStr = LocalTime.now().format(TIME_FORMATTER);
                System.out.println("==========================================================");
                System.out.println("[" + timeStr + "] [LorreLor LED Signal @ " + getBlockPos().toShortString() + "] ASPECT CHANGED: " + currentAspect + " -> " + targetAspect);
                System.out.println("  > Mode: " + (isChain ? "CHAIN/CROSS" : "STANDARD"));
                System.out.println("  > Ahead Occupied: " + blockAhead);
                System.out.println("  > Downstream Occupied: " + downstream);
                System.out.println("  > Timetabled Approaching: " + timetabled);
                System.out.println("  > Traversal Route Trace:\n" + lastRouteTrace);
                System.out.println("==========================================================");

                // Flag 3 both notifies neighbouring blocks and sends the new state to clients;
                // notifyUpdate then resyncs this entity's own data.
                level.setBlock(getBlockPos(), state.setValue(LinkedLed3Block.ASPECT, targetAspect), 3);
                this.notifyUpdate();
            }
        }
    }

    /**
     * NEGATIVE direction selects the first side of each pair on the boundary; with no behaviour
     * present it defaults to that first side.
     */
    private boolean isTargetingPrimary() {
        if (target == null) return true;
        return target.getTargetDirection() == Direction.AxisDirection.NEGATIVE;
    }

    /**
     * Reads the boundary type on this entity's side first and then on the opposite side; either
     * one whose upper-cased name contains CROSS or CHAIN turns on chain mode.
     */
    private boolean isChainMode(SignalBoundary boundary) {
        if (boundary == null || boundary.types == null) return false;
        boolean targetPrimary = isTargetingPrimary();
        Object myType = targetPrimary ? boundary.types.getFirst() : boundary.types.getSecond();
        if (myType != null) {
            String typeStr = myType.toString().toUpperCase();
            if (typeStr.contains("CROSS") || typeStr.contains("CHAIN")) return true;
        }
        Object oppType = targetPrimary ? boundary.types.getSecond() : boundary.types.getFirst();
        if (oppType != null) {
            String typeStr = oppType.toString().toUpperCase();
            return typeStr.contains("CROSS") || typeStr.contains("CHAIN");
        }
        return false;
    }

    /**
     * Looks in the group on this entity's own side and returns true as soon as one train there has
     * a runtime with a schedule set.
     */
    private boolean isTimetabledTrainApproaching(SignalBoundary boundary) {
        if (boundary == null || boundary.groups == null || Create.RAILWAYS == null || Create.RAILWAYS.signalEdgeGroups == null) return false;
        boolean targetPrimary = isTargetingPrimary();
        UUID myApproaching = targetPrimary ? boundary.groups.getFirst() : boundary.groups.getSecond();
        if (myApproaching == null) return false;
        SignalEdgeGroup group = Create.RAILWAYS.signalEdgeGroups.get(myApproaching);
        if (group == null || group.trains == null || group.trains.isEmpty()) return false;
        
        for (Train train : group.trains) {
            if (train != null && train.runtime != null && train.runtime.getSchedule() != null) return true;
        }
        return false;
    }

    /**
     * The group ahead is the opposite side from the approach group. A train that is also listed in
     * the approach group is skipped, so the result is true only for a train found in the ahead
     * group alone.
     */
    private boolean isBlockAheadPhysicallyOccupied(SignalBoundary boundary) {
        if (boundary == null || boundary.groups == null || Create.RAILWAYS == null || Create.RAILWAYS.signalEdgeGroups == null) return false;
        boolean targetPrimary = isTargetingPrimary();
        UUID ahead = targetPrimary ? boundary.groups.getSecond() : boundary.groups.getFirst();
        UUID upstream = targetPrimary ? boundary.groups.getFirst() : boundary.groups.getSecond();
        if (ahead == null) return false;
        SignalEdgeGroup aheadGroup = Create.RAILWAYS.signalEdgeGroups.get(ahead);
        SignalEdgeGroup upstreamGroup = Create.RAILWAYS.signalEdgeGroups.get(upstream);
        if (aheadGroup == null || aheadGroup.trains == null || aheadGroup.trains.isEmpty()) return false;
        
        for (Train train : aheadGroup.trains) {
            if (train == null) continue;
            if (upstreamGroup != null && upstreamGroup.trains != null && upstreamGroup.trains.contains(train)) continue;
            return true;
        }
        return false;
    }

    /**
     * 自グループから前方へ最大 MAX_FORWARD_SCAN_DEPTH グループまで一本の進路をたどり、列車の在線を調べる。
     * 分岐では列車の居る候補を優先し、無ければ最初の候補へ進む。標準信号の境界に達したら打ち切る。
     */
    private boolean isDownstreamPhysicallyOccupied(SignalBoundary boundary) {
        // The trace is rebuilt on each call, and every exit path stores a new lastRouteTrace, even
        // the early error returns.
        StringBuilder traceBuilder = new StringBuilder();
        if (boundary == null || boundary.groups == null || Create.RAILWAYS == null || Create.RAILWAYS.signalEdgeGroups == null) {
            lastRouteTrace = "    [Trace Error] Invalid boundary or null railway data.";
            return false;
        }

        boolean targetPrimary = isTargetingPrimary();
        // The walk starts at the group ahead, with the approach group as the previous one, so the
        // first step can never turn back across this entity's own boundary.
        UUID localGroup = targetPrimary ? boundary.groups.getSecond() : boundary.groups.getFirst();
        UUID upstreamGroup = targetPrimary ? boundary.groups.getFirst() : boundary.groups.getSecond();

        if (localGroup == null) {
            lastRouteTrace = "    [Trace Error] localGroup UUID is null.";
            return false;
        }

        int depth = 0;
        boolean occupied = false;
        UUID currentGroup = localGroup;
        UUID previousGroup = upstreamGroup;

        traceBuilder.append(String.format("    [Start] Local Group: %s | Upstream (Previous): %s\n", localGroup, upstreamGroup));

        while (depth < MAX_FORWARD_SCAN_DEPTH) {
            SignalEdgeGroup group = Create.RAILWAYS.signalEdgeGroups.get(currentGroup);
            if (group == null) {
                traceBuilder.append(String.format("    [Depth %d] Group %s not found in signalEdgeGroups. Stopping.\n", depth, currentGroup));
                break;
            }

            // Depth 0 is the group directly ahead, which isBlockAheadPhysicallyOccupied already
            // covers and whose boundary is this entity's own, so the train check and the boundary
            // stop start at depth 1.
            traceBuilder.append(String.format("    [Depth %d] Checking Group: %s\n", depth, currentGroup));

            // 1. 自分より先（前方）の列車検知判定
            if (depth > 0) {
                if (group.trains != null && !group.trains.isEmpty()) {
                    for (Train train : group.trains) {
                        if (train != null) {
                            // 上流グループにも居る（接近中の）列車は在線として扱わない
                            if (upstreamGroup == null || Create.RAILWAYS.signalEdgeGroups.get(upstreamGroup) == null || 
                                Create.RAILWAYS.signalEdgeGroups.get(upstreamGroup).trains == null ||
                                !Create.RAILWAYS.signalEdgeGroups.get(upstreamGroup).trains.contains(train)) {
                                // The first train that is not in the approach group ends the train
                                // loop here, and the walk ends at the next check.
                                occupied = true;
                                traceBuilder.append(String.format("      -> TRAIN DETECTED: '%s' (ID: %s)! Marking Downstream Occupied.\n", 
                                    train.name.getString(), train.id));
                                break;
                            } else {
                                traceBuilder.append(String.format("      -> Train '%s' ignored (approaching reservation).\n", train.name.getString()));
                            }
                        }
                    }
                }
                // A boundary that is not chain mode ends the walk at that group, so the scan
                // covers just one more block past the next signal. A group pair with no boundary
                // between them counts as not standard, and the walk goes on.
                if (occupied) break;
                
                // 2. 標準信号の境界に達した場合は前方走査をそこで打ち切る
                if (isBoundaryStandardSignal(currentGroup, previousGroup)) {
                    traceBuilder.append(String.format("    [Depth %d] Reached Standard Signal Boundary. Terminating Scan.\n", depth));
                    break;
                }
            }

            // 3. 前方の進行方向を選択
            UUID nextGroup = selectNextForwardGroup(group, previousGroup, currentGroup, traceBuilder);

            // Null means the group has no neighbour left other than the one just left or itself.
            if (nextGroup == null) {
                traceBuilder.append(String.format("    [Depth %d] Dead End / Unset switch point reached. Stopping.\n", depth));
                break; // 終端または選択可能な分岐なし
            }

            // Shifting previousGroup forward makes the next selection exclude the group just left,
            // so the walk keeps moving in one direction.
            previousGroup = currentGroup;
            currentGroup = nextGroup;
            depth++;
        }

        // Stored on every exit, including the depth limit, so the log shows how far the walk got.
        this.lastRouteTrace = traceBuilder.toString();
        return occupied;
    }

    /**
     * 隣接グループから戻り方向と自グループを除いた候補の中から次の進路を選ぶ。
     * 候補が複数ある場合は、ナビゲーション中の列車が居る候補を優先し、無ければ最初の候補を選ぶ。
     */
    private UUID selectNextForwardGroup(SignalEdgeGroup group, UUID previousGroup, UUID currentGroup, StringBuilder traceBuilder) {
        if (group.adjacent == null || group.adjacent.isEmpty()) {
            return null;
        }

        // Drops null entries, the group just left, and the current group itself. For example,
        // adjacent {prev, A, B} leaves the candidates [A, B].
        List<UUID> candidates = group.adjacent.stream()
                .filter(adj -> adj != null && !adj.equals(previousGroup) && !adj.equals(currentGroup))
                .toList();

        if (candidates.isEmpty()) {
            return null;
        }

        if (candidates.size() == 1) {
            UUID selected = candidates.get(0);
            traceBuilder.append(String.format("      -> Single Path Forward: %s\n", selected));
            return selected;
        }

        traceBuilder.append(String.format("      -> Junction Detected (%d choices available). Checking reservations...\n", candidates.size()));

        // 1. ナビゲーション中の列車が居る候補があれば、その進路を選ぶ
        for (UUID candidate : candidates) {
            // Candidates are tried in list order, and the first one holding any train whose
            // navigation is non-null wins, whatever route that train is on.
            SignalEdgeGroup candGroup = Create.RAILWAYS.signalEdgeGroups.get(candidate);
            if (candGroup != null && candGroup.trains != null) {
                for (Train train : candGroup.trains) {
                    if (train != null && train.navigation != null) {
                        traceBuilder.append(String.format("      -> Aligned with Train Route '%s': %s\n", train.name.getString(), candidate));
                        return candidate;
                    }
                }
            }
        }

        // 2. 該当する列車が無ければ最初の候補を既定の進路とする
        UUID defaultStraight = candidates.get(0);
        // With no navigating train found, the choice falls to whichever candidate the adjacency
        // collection yielded first.
        traceBuilder.append(String.format("      -> Priority B: Mainline Straight Path Chosen: %s\n", defaultStraight));
        return defaultStraight;
    }

    /**
     * Returns false both when the boundary between the two groups is chain mode and when no
     * boundary is found, so only a standard boundary stops the walk.
     */
    private boolean isBoundaryStandardSignal(UUID currentGroup, UUID previousGroup) {
        SignalBoundary boundary = getBoundaryBetween(currentGroup, previousGroup);
        if (boundary == null) return false;
        return !isChainMode(boundary);
    }

    /**
     * Searches every signal point in every track graph and matches the group pair in either order.
     * The first match is returned, and the cost grows with the total number of signals on each
     * walk step.
     */
    private SignalBoundary getBoundaryBetween(UUID groupA, UUID groupB) {
        if (groupA == null || groupB == null || Create.RAILWAYS == null || Create.RAILWAYS.trackNetworks == null) return null;
        for (TrackGraph tg : Create.RAILWAYS.trackNetworks.values()) {
            if (tg == null) continue;
            Collection<SignalBoundary> boundaries = tg.getPoints(EdgePointType.SIGNAL);
            for (SignalBoundary b : boundaries) {
                if (b != null && b.groups != null) {
                    UUID f = b.groups.getFirst();
                    UUID s = b.groups.getSecond();
                    if ((groupA.equals(f) && groupB.equals(s)) || (groupA.equals(s) && groupB.equals(f))) {
                        return b;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void destroy() {
        // Only the server releases the boundary link, and only when a boundary is actually
        // resolved.
        if (level != null && !level.isClientSide() && target != null) {
            SignalBoundary boundary = target.getEdgePoint();
            if (boundary != null) {
                // Clearing both sides releases this position whichever side of the boundary the
                // behaviour targeted.
                boundary.blockEntityRemoved(getBlockPos(), true);  // Primary側の解除
                boundary.blockEntityRemoved(getBlockPos(), false); // Secondary側の解除
            }
        }
        super.destroy();
    }

    public TrackTargetingBehaviour<SignalBoundary> getTarget() { return target; }
    @Override public float getYaw() { return yaw; }
    @Override public void setYaw(float yaw) {
        // Normalises any angle into [0, 360), for example -90 becomes (−90 + 360) % 360 = 270 and
        // 450 becomes 90.
        this.yaw = (yaw % 360 + 360) % 360;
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
        // A tag with no Yaw entry reads as 0, the same as the field's starting value.
        this.yaw = tag.getFloat("Yaw");
    }
}
