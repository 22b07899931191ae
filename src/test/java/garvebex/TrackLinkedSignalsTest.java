/*
 * Each test builds a fresh graph of four signal groups in a row, registered in Create's railway
 * maps, where boundary b[i] has g[i] as its first group and g[i+1] as its second. Heads are placed
 * by selecting a boundary side with the held item, and trains are put directly into the groups'
 * train sets. Two-aspect heads follow Create's cached state for their side every tick.
 * Three-aspect heads and LEDs are read after ten ticks: in the default mode they show RED for a
 * train in the next group ahead, YELLOW for one a section further, and GREEN otherwise.
 */
package garvebex;

import static garvebex.block.LinkedSignal3Block.Aspect3State.*;
import static garvebex.init.LorreLorModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.simibubi.create.AllItems;
import com.simibubi.create.Create;
import com.simibubi.create.content.trains.entity.Navigation;
import com.simibubi.create.content.trains.entity.Train;
import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.signal.SignalBlock.SignalType;
import com.simibubi.create.content.trains.signal.SignalBlockEntity.SignalState;
import com.simibubi.create.content.trains.signal.SignalBoundary;
import com.simibubi.create.content.trains.signal.SignalEdgeGroup;
import com.simibubi.create.content.trains.track.TrackTargetingBehaviour;
import com.simibubi.create.content.trains.track.TrackTargetingBlockItem;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction.AxisDirection;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

import garvebex.block.LinkedSignal2Block;
import garvebex.block.LinkedSignal2Block.Aspect;
import garvebex.block.LinkedSignal3Block;
import garvebex.block.LinkedSignal3Block.Aspect3State;
import garvebex.block.entity.IRotatableBlockEntity;

/** The track-linked signals on a row of signal groups g0 | g1 | g2 | g3, boundary b[i] between g[i] and g[i+1]. */
class TrackLinkedSignalsTest extends ModTest {
    static final BlockPos P = new BlockPos(2, 64, 2), Q = new BlockPos(5, 64, 2), R = new BlockPos(8, 64, 2);
    final SignalEdgeGroup[] g = new SignalEdgeGroup[4];
    final SignalBoundary[] b = new SignalBoundary[3];

    /**
     * JUnit runs the inherited startWorld first, so this graph is added after the railway maps
     * have been cleared.
     */
    @BeforeEach
    void network() {
        TrackGraph graph = new TrackGraph();
        Create.RAILWAYS.trackNetworks.put(graph.id, graph);
        for (int i = 0; i < 4; i++) g[i] = group();
        for (int i = 0; i < 3; i++) {
            link(g[i], g[i + 1]);
            b[i] = graph.addPoint(new SignalBoundary());
            b[i].groups.setFirst(g[i].id);
            b[i].groups.setSecond(g[i + 1].id);
        }
    }

    SignalEdgeGroup group() {
        SignalEdgeGroup group = new SignalEdgeGroup(UUID.randomUUID());
        Create.RAILWAYS.signalEdgeGroups.put(group.id, group);
        return group;
    }

    static void link(SignalEdgeGroup x, SignalEdgeGroup y) {
        x.adjacent.add(y.id);
        y.adjacent.add(x.id);
    }

    static Train train(SignalEdgeGroup... in) {
        Train train = new Train(UUID.randomUUID(), Component.literal("T"));
        for (SignalEdgeGroup group : in) group.trains.add(train);
        return train;
    }

    /** Picks the boundary facing one way with the held item, then places its block at pos. */
    void place(ItemLike item, BlockPos pos, SignalBoundary boundary, AxisDirection dir, float yaw) {
        // Unlike ModTest.place, this never touches sneaking, so a sneak switched on earlier
        // applies to every later placement.
        TrackTargetingBlockItem.select(hold(item), boundary, dir);
        player.setYRot(yaw);
        click(pos);
    }

    /** A Linked Signal 3 at P and a Linked LED 3 at Q, both on b[0] facing g1 (approach g0). */
    void heads() {
        place(LINKED_SIGNAL_3.get(), P, b[0], AxisDirection.NEGATIVE, 0);
        place(LINKED_LED_3.get(), Q, b[0], AxisDirection.NEGATIVE, 0);
    }

    void expect(Aspect3State aspect) {
        // Ten ticks span one full update period of the three-aspect heads.
        ticks(10);
        assertEquals(aspect, aspect(P));
        assertEquals(aspect, aspect(Q));
    }

    Aspect3State aspect(BlockPos pos) {
        return level.getBlockState(pos).getValue(LinkedSignal3Block.ASPECT);
    }

    float yaw(BlockPos pos) {
        return ((IRotatableBlockEntity) level.getBlockEntity(pos)).getYaw();
    }

    @Test
    void placingTargetsThePickedBoundaryWithTheSignalHeadYaw() {
        place(LINKED_SIGNAL_2.get(), P, b[0], AxisDirection.NEGATIVE, 30);
        var target = (TrackTargetingBehaviour<?>) ((SmartBlockEntity) level.getBlockEntity(P)).getAllBehaviours().get(0);
        assertSame(b[0], target.getEdgePoint());
        assertEquals(AxisDirection.NEGATIVE, target.getTargetDirection());
        // Placer yaw 30 is stored as 210. With sneaking on, 210 / 45 = 4.67, which rounds to 5,
        // giving Q a yaw of 225.
        assertEquals(210, yaw(P));
        player.setShiftKeyDown(true);
        place(LINKED_LED_3.get(), Q, b[0], AxisDirection.NEGATIVE, 30);
        assertEquals(225, yaw(Q));
        place(LINKED_SIGNAL_3.get(), Q.above(), b[0], AxisDirection.NEGATIVE, 0);
        // Sneaking is still on; the head above Q, placed at yaw 0, stores 45, which is half a turn
        // from Q's 225.
        assertEquals(45, yaw(Q.above()));
    }

    @Test
    void linkedSignal2ShowsRedOnlyWhileCreatesStateForItsPositionIsRed() {
        place(LINKED_SIGNAL_2.get(), P, b[0], AxisDirection.NEGATIVE, 0);
        for (SignalState state : List.of(SignalState.GREEN, SignalState.RED, SignalState.YELLOW)) {
            b[0].cachedStates.setSecond(state);
            ticks(1);
            // Only RED gives the red aspect; YELLOW shows GREEN.
            assertEquals(state == SignalState.RED ? Aspect.RED : Aspect.GREEN, level.getBlockState(P).getValue(LinkedSignal2Block.ASPECT));
        }
    }

    @Test
    void threeAspectHeadsShowTheSectionsAheadEveryTenthTickAndLogTheChange() {
        heads();
        expect(GREEN);
        Train t = train(g[2]);
        // g2 is one section past g1, so nine ticks keep GREEN and the tenth turns both heads
        // YELLOW.
        ticks(9);
        assertEquals(List.of(GREEN, GREEN), List.of(aspect(P), aspect(Q)));
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Output is captured for just the updating tick, and finally restores System.out even if
        // the tick throws.
        System.setOut(new PrintStream(log));
        try {
            ticks(1);
        } finally {
            System.setOut(out);
        }
        assertEquals(List.of(YELLOW, YELLOW), List.of(aspect(P), aspect(Q)));
        for (String logged : List.of("green -> yellow", "TRAIN DETECTED: 'T'")) {
            // Limit -1 keeps trailing empty pieces, so the number of pieces minus one counts every
            // occurrence. Each text is expected twice, once per head.
            assertEquals(2, log.toString().split(logged, -1).length - 1, log::toString);
        }
        g[1].trains.add(t);
        expect(RED);
    }

    @Test
    void headsFacingTheOtherWayLookAtTheFirstGroup() {
        // POSITIVE picks b[2]'s first side, so the heads look toward g2 and then g1: a train in g1
        // gives YELLOW and one in g2 gives RED.
        place(LINKED_SIGNAL_3.get(), P, b[2], AxisDirection.POSITIVE, 0);
        place(LINKED_LED_3.get(), Q, b[2], AxisDirection.POSITIVE, 0);
        train(g[1]);
        expect(YELLOW);
        train(g[2]);
        expect(RED);
    }

    @Test
    void wrenchTogglesChainModeWhichShowsRedForAnyOccupiedSectionAhead() {
        heads();
        train(g[2]);
        hold(AllItems.WRENCH);
        // Both heads share b[0]'s second side, so the wrench on P sets CROSS_SIGNAL and the wrench
        // on Q sets it back to ENTRY_SIGNAL.
        click(P);
        assertEquals(SignalType.CROSS_SIGNAL, b[0].types.getSecond());
        // In chain mode the train in g2, two sections ahead, already gives RED.
        expect(RED);
        click(Q);
        assertEquals(SignalType.ENTRY_SIGNAL, b[0].types.getSecond());
        expect(YELLOW);
        place(LINKED_SIGNAL_2.get(), P.above(), b[1], AxisDirection.POSITIVE, 0);
        hold(AllItems.WRENCH);
        click(P.above());
        assertEquals(SignalType.CROSS_SIGNAL, b[1].types.getFirst());
    }

    @Test
    void breakingReleasesThePositionFromTheBoundary() {
        for (ItemLike item : List.of(LINKED_SIGNAL_2.get(), LINKED_SIGNAL_3.get(), LINKED_LED_3.get(), LINKED_SHUNT_SIGNAL.get())) {
            // Each of the four items records P among the first side's block entities when placed
            // POSITIVE, and breaking the block must remove it.
            place(item, P, b[0], AxisDirection.POSITIVE, 0);
            assertTrue(b[0].blockEntities.getFirst().contains(P));
            level.removeBlock(P, false);
            assertFalse(b[0].blockEntities.getFirst().contains(P), item.toString());
        }
    }

    @Test
    void renderingDrawsTheCurrentAspectTurnedByTheYaw() {
        place(LINKED_SIGNAL_3.get(), P, b[0], AxisDirection.NEGATIVE, 30);
        place(LINKED_LED_3.get(), Q, b[0], AxisDirection.NEGATIVE, 30);
        place(LINKED_SIGNAL_2.get(), R, b[0], AxisDirection.NEGATIVE, 30);
        b[0].cachedStates.setSecond(SignalState.GREEN);
        // The train in g2 makes the three-aspect heads YELLOW and the cached GREEN makes R GREEN,
        // so no state is red.
        train(g[2]);
        ticks(10);
        for (BlockPos pos : List.of(P, Q, R)) {
            List<Minecraft.Drawn> drawn = render(pos);
            // Each block draws one entry named by its full state, turned 360 - 210 = 150 for
            // placer yaw 30.
            assertEquals(List.of(level.getBlockState(pos).toString()), drawn.stream().map(Minecraft.Drawn::what).toList());
            assertFalse(level.getBlockState(pos).toString().contains("red"));
            assertEquals(150, drawn.get(0).turn(), 1e-3);
        }
    }

    @Test
    void aTrainAlsoInTheApproachGroupIsIgnored() {
        heads();
        // Trains that are also in g0, the approach group, do not count, so GREEN stays even though
        // g1 and g2 hold trains.
        train(g[0], g[1]);
        train(g[0], g[2]);
        expect(GREEN);
    }

    @Test
    void aJunctionFollowsTheBranchWithANavigatingTrain() {
        heads();
        SignalEdgeGroup branch = group();
        link(g[1], branch);
        // The branch joins g1 to form a junction; its train counts only once it has a navigation,
        // and then gives YELLOW like g2.
        Train t = train(branch);
        expect(GREEN);
        t.navigation = new Navigation();
        expect(YELLOW);
    }

    @Test
    void theWalkStopsAtAStandardSignalButPassesACrossSignal() {
        heads();
        // While b[1] is a standard signal, the train in g3 is not seen. Once b[1]'s first side is
        // a cross signal, the heads look past it and show YELLOW.
        train(g[3]);
        expect(GREEN);
        b[1].types.setFirst(SignalType.CROSS_SIGNAL);
        expect(YELLOW);
    }
}
