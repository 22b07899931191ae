/*
 * Checks the placeable signal heads (Signal 2, banner repeater, Signal 3, LED 3). It covers the
 * yaw they take on placement, stick links to Create track signals or to the mod's track-linked
 * signals, how the aspect is worked out from those sources, clearing links, and what render
 * reports. Sources on the x = 0 line come from createSignal. link clicks the source and then the
 * head with a stick, and the aspect is read as text from the block state.
 */
package garvebex;

import static com.simibubi.create.content.trains.signal.SignalBlockEntity.SignalState.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.signal.SignalBlockEntity;
import com.simibubi.create.content.trains.signal.SignalBoundary;
import com.simibubi.create.content.trains.track.TrackTargetingBlockItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import garvebex.block.LinkedLed3Block;
import garvebex.block.LinkedSignal3Block;
import garvebex.block.entity.IRotatableBlockEntity;
import garvebex.block.entity.ManualSignalBlockEntity;
import garvebex.init.LorreLorModBlocks;
import garvebex.init.LorreLorModItems;

class ManualSignalsTest extends ModTest {
    static final BlockPos HEAD = new BlockPos(3, 64, 2);

    List<Item> all() {
        return List.of(LorreLorModItems.SIGNAL_2.get(), LorreLorModItems.BANNER_REPEATER.get(),
                LorreLorModItems.SIGNAL_3.get(), LorreLorModItems.LED_3.get());
    }

    /**
     * Places a Create track signal at x 0, y 64 and the given z, replacing whatever stood there,
     * and sets its state.
     */
    SignalBlockEntity createSignal(int z, SignalBlockEntity.SignalState state) {
        BlockPos pos = new BlockPos(0, 64, z);
        level.setBlock(pos, AllBlocks.TRACK_SIGNAL.get().defaultBlockState(), 3);
        SignalBlockEntity signal = (SignalBlockEntity) level.getBlockEntity(pos);
        signal.enterState(state);
        return signal;
    }

    void link(SignalBlockEntity source, BlockPos head) {
        hold(Items.STICK);
        click(source.getBlockPos());
        click(head);
    }

    float yaw(BlockPos pos) {
        return ((IRotatableBlockEntity) level.getBlockEntity(pos)).getYaw();
    }

    String aspect(BlockPos pos) {
        // Takes the word after aspect= in the state's text. A state without that property comes
        // back unchanged as the whole string.
        return level.getBlockState(pos).toString().replaceAll(".*aspect=(\\w+).*", "$1");
    }

    @Test
    void placedHeadsFacePlacerOrFollowBlockBelow() {
        for (Item item : all()) {
            // Each item gets its own x, four apart, so its placements never meet another item's.
            BlockPos a = HEAD.offset(4 * all().indexOf(item), 0, 0), b = a.offset(0, 0, 2);
            place(item, a, 30, false);
            place(item, b, 30, true);
            place(item, a.above(), 100, false);
            // Placed at yaw 30, a head stores 210, turned 180 toward the placer. With the last
            // argument true, the same yaw gives 225.
            assertEquals(210, yaw(a), item.toString());
            assertEquals(225, yaw(b), item.toString());
            // Signal heads turn round from the block below; the banner lines up with its mount.
            assertEquals(item == LorreLorModItems.BANNER_REPEATER.get() ? 210 : 30, yaw(a.above()), item.toString());
        }
    }

    @Test
    void twoAspectHeadsFollowTheLinkedSignal() {
        for (Item item : List.of(LorreLorModItems.SIGNAL_2.get(), LorreLorModItems.BANNER_REPEATER.get())) {
            SignalBlockEntity signal = createSignal(0, RED);
            place(item, HEAD, 0, false);
            link(signal, HEAD);
            assertTrue(lastMessage().contains("linked"), lastMessage());
            ticks(1);
            assertEquals("red", aspect(HEAD));
            signal.enterState(GREEN);
            ticks(1);
            assertEquals("green", aspect(HEAD));
            // The head is removed so the next item is placed on empty ground; createSignal simply
            // replaces the signal at z 0.
            level.setBlock(HEAD, Blocks.AIR.defaultBlockState(), 3);
        }
    }

    @Test
    void threeAspectHeadsTakeTwoLinksAndClear() {
        for (Item item : List.of(LorreLorModItems.SIGNAL_3.get(), LorreLorModItems.LED_3.get())) {
            // Each item gets a new world, so the level and player fields are refreshed from mc.
            mc.newWorld();
            level = mc.level;
            player = mc.player;
            SignalBlockEntity first = createSignal(0, RED), next = createSignal(20, RED);
            place(item, HEAD, 0, false);
            hold(Items.STICK);
            click(HEAD);
            // A stick click on an unlinked head reports its status instead of linking.
            assertTrue(lastMessage().contains("Status: Unlinked"), lastMessage());
            link(first, HEAD);
            link(next, HEAD);
            ManualSignalBlockEntity head = (ManualSignalBlockEntity) level.getBlockEntity(HEAD);
            // The second link becomes the subsequent source, and the first stays the immediate
            // one.
            assertEquals(next.getBlockPos(), head.getSubsequentSignalPos());
            ticks(1);
            assertEquals("red", aspect(HEAD));
            first.enterState(GREEN);
            ticks(1);
            // A clear immediate signal with the next one red gives yellow; both clear give green.
            assertEquals("yellow", aspect(HEAD));
            next.enterState(GREEN);
            ticks(1);
            assertEquals("green", aspect(HEAD));

            // No copied position (the link handler keeps it for Signal 3).
            player.getPersistentData().remove("LastClickedCreateSignal");
            click(HEAD);
            assertTrue(lastMessage().contains("Status: Fully Operational"), lastMessage());
            hold(Items.AIR);
            // A sneaking click with an empty hand clears both links and drops the head to red at
            // once, and the next tick keeps it red.
            player.setShiftKeyDown(true);
            click(HEAD);
            assertTrue(lastMessage().contains("links cleared"), lastMessage());
            assertEquals("red", aspect(HEAD));
            assertNull(head.getImmediateSignalPos());
            ticks(1);
            assertEquals("red", aspect(HEAD));
        }
    }

    @Test
    void trackLinkedSignalIsASource() {
        SignalBoundary boundary = new TrackGraph().addPoint(new SignalBoundary());
        BlockPos linked = new BlockPos(0, 64, 8);
        // The LINKED_SIGNAL_2 item is bound, positive side, to a SignalBoundary in a new
        // TrackGraph and placed at z 8. The boundary's first cached state drives it.
        TrackTargetingBlockItem.select(hold(LorreLorModItems.LINKED_SIGNAL_2.get()), boundary, Direction.AxisDirection.POSITIVE);
        click(linked);
        boundary.cachedStates.setFirst(RED);
        place(LorreLorModItems.SIGNAL_2.get(), HEAD, 0, false);
        hold(Items.STICK);
        click(linked);
        click(HEAD);
        assertTrue(lastMessage().contains("linked"), lastMessage());
        // This source gets two ticks before each check, where Create's own signals get one.
        ticks(2);
        assertEquals("red", aspect(HEAD));
        boundary.cachedStates.setFirst(GREEN);
        ticks(2);
        assertEquals("green", aspect(HEAD));
    }

    @Test
    void renderDrawsCurrentAspectTurnedByYaw() {
        SignalBlockEntity signal = createSignal(0, GREEN);
        for (Item item : all()) {
            BlockPos pos = HEAD.offset(2 * all().indexOf(item), 0, 0);
            place(item, pos, 30, false);
            link(signal, pos);
        }
        ticks(1);
        for (Item item : all()) {
            List<?> drawn = render(HEAD.offset(2 * all().indexOf(item), 0, 0));
            assertEquals(1, drawn.size(), item.toString());
            // Stored yaw 210 renders as a turn of 150, because the model is turned by minus the
            // yaw.
            assertTrue(drawn.get(0).toString().matches("model Block\\{" + item + "\\}.*aspect=green.* turned 150.0"), drawn.toString());
        }
    }

    @Test
    void aspectSourceRules() {
        SignalBlockEntity first = createSignal(0, YELLOW), next = createSignal(20, INVALID);
        place(LorreLorModItems.SIGNAL_3.get(), HEAD, 0, false);
        link(first, HEAD);
        ticks(1);
        assertEquals("green", aspect(HEAD), "no subsequent link; a yellow Create signal is clear");
        link(next, HEAD);
        next.enterState(RED);
        level.setBlock(first.getBlockPos(), Blocks.STONE.defaultBlockState(), 3);
        ticks(1);
        assertEquals("green", aspect(HEAD), "no signal at the immediate position leaves the aspect");
        first = createSignal(0, RED);
        level.setBlock(next.getBlockPos(), Blocks.AIR.defaultBlockState(), 3);
        ticks(1);
        assertEquals("red", aspect(HEAD), "a red immediate signal shows red whatever stands ahead");

        // Track-linked three-aspect signals count as red only while they show RED.
        BlockPos head2 = HEAD.offset(4, 0, 0), source = new BlockPos(0, 64, 40);
        place(LorreLorModItems.SIGNAL_2.get(), head2, 0, false);
        // The track-linked blocks are set straight into the world, and their default states read
        // as red.
        level.setBlock(source, LorreLorModBlocks.LINKED_SIGNAL_3.get().defaultBlockState(), 3);
        hold(Items.STICK);
        click(source);
        click(head2);
        ticks(1);
        assertEquals("red", aspect(head2));
        // A yellow LED counts as clear, so the two-aspect head shows green.
        level.setBlock(source, LorreLorModBlocks.LINKED_LED_3.get().defaultBlockState().setValue(LinkedLed3Block.ASPECT, LinkedLed3Block.Aspect3State.YELLOW), 3);
        ticks(1);
        assertEquals("green", aspect(head2));
        level.setBlock(source, LorreLorModBlocks.LINKED_LED_3.get().defaultBlockState(), 3);
        ticks(1);
        assertEquals("red", aspect(head2));
        level.setBlock(source, LorreLorModBlocks.LINKED_SIGNAL_3.get().defaultBlockState().setValue(LinkedSignal3Block.ASPECT, LinkedSignal3Block.Aspect3State.GREEN), 3);
        ticks(1);
        assertEquals("green", aspect(head2));
    }
}
