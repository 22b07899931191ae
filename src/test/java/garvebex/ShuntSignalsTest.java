/*
 * Covers the edit screen and payload for the shunt identifier on three block types, and the red or
 * green aspect that shunt signals take from Create signal states. placeLinked builds a
 * one-boundary graph and places a linked shunt signal on it. aspect pulls the aspect value out of
 * the block state's text, and openScreen right-clicks with an empty hand and returns the screen's
 * first box.
 */
package garvebex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.signal.SignalBlockEntity;
import com.simibubi.create.content.trains.signal.SignalBlockEntity.SignalState;
import com.simibubi.create.content.trains.signal.SignalBoundary;
import com.simibubi.create.content.trains.track.TrackTargetingBlockItem;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;

import garvebex.block.entity.ITextBlockEntity;
import garvebex.init.LorreLorModItems;
import garvebex.network.UpdateShuntTextPayload;

class ShuntSignalsTest extends ModTest {
    static final BlockPos SHUNT = new BlockPos(3, 64, 2);

    /** Places a linked shunt signal on the second side of a new boundary. */
    SignalBoundary placeLinked(BlockPos pos) {
        SignalBoundary boundary = new TrackGraph().addPoint(new SignalBoundary());
        TrackTargetingBlockItem.select(hold(LorreLorModItems.LINKED_SHUNT_SIGNAL.get()), boundary, Direction.AxisDirection.NEGATIVE);
        click(pos);
        return boundary;
    }

    String text(BlockPos pos) {
        return ((ITextBlockEntity) level.getBlockEntity(pos)).getText();
    }

    String aspect(BlockPos pos) {
        // If the state has no aspect property, the pattern does not match and the whole state text
        // is returned.
        return level.getBlockState(pos).toString().replaceAll(".*aspect=(\\w+).*", "$1");
    }

    EditBox openScreen(BlockPos pos) {
        hold(Items.AIR);
        click(pos);
        return (EditBox) mc.screen.children().get(0);
    }

    @Test
    void textScreenEditsIdentifier() {
        player.setPos(5, 64, 0);
        place(LorreLorModItems.SHUNT_SIGNAL.get(), SHUNT, 90, false);
        place(LorreLorModItems.LIMIT_OF_SHUNT.get(), SHUNT.offset(2, 0, 0), 90, false);
        placeLinked(SHUNT.offset(4, 0, 0));
        // x = 0, 2 and 4 visit the shunt signal, the limit of shunt and the linked shunt signal,
        // all of them near the player at x = 5.
        for (int x = 0; x <= 4; x += 2) {
            BlockPos pos = SHUNT.offset(x, 0, 0);
            EditBox box = openScreen(pos);
            assertEquals("", box.getValue());
            box.insertText("s12");
            ((Button) mc.screen.children().get(1)).onPress();
            assertNull(mc.screen);
            assertEquals("s12", text(pos));
            // s12 is stored as typed but drawn as one upper-case glyph per entry: S, 1, 2.
            assertEquals("[S, 1, 2]", render(pos).stream().filter(d -> d.kind().equals("text")).map(d -> d.what()).toList().toString());

            box = openScreen(pos);
            assertEquals("s12", box.getValue());
            box.setValue("X");
            // Closing without confirming drops the edit.
            mc.screen.onClose();
            assertEquals("s12", text(pos));
        }
    }

    @Test
    void stickLinkedShuntSignalFollowsSignal() {
        BlockPos source = new BlockPos(0, 64, 0);
        level.setBlock(source, AllBlocks.TRACK_SIGNAL.get().defaultBlockState(), 3);
        SignalBlockEntity signal = (SignalBlockEntity) level.getBlockEntity(source);
        signal.enterState(SignalState.RED);
        place(LorreLorModItems.SHUNT_SIGNAL.get(), SHUNT, 0, false);
        hold(Items.STICK);
        click(source);
        click(SHUNT);
        // Clicking the Create signal and then the shunt signal with a stick links the two, with a
        // chat message and no edit screen.
        assertTrue(lastMessage().contains("linked Shunt Signal"), lastMessage());
        assertNull(mc.screen);
        // The aspect is read one tick later, and the change to GREEN also shows after one tick.
        ticks(1);
        assertEquals("red", aspect(SHUNT));
        signal.enterState(SignalState.GREEN);
        ticks(1);
        assertEquals("green", aspect(SHUNT));
    }

    @Test
    void linkedShuntSignalFollowsItsSideOrTheFirstSideWhenItsOwnIsInvalid() {
        SignalBoundary boundary = placeLinked(SHUNT);
        boundary.cachedStates.setFirst(SignalState.RED);
        // With the first side RED: own-side GREEN or YELLOW gives green, RED gives red, and
        // INVALID falls back to the first side's RED.
        for (SignalState state : new SignalState[] {SignalState.GREEN, SignalState.RED, SignalState.YELLOW, SignalState.INVALID}) {
            boundary.cachedStates.setSecond(state);
            ticks(1);
            assertEquals(state == SignalState.GREEN || state == SignalState.YELLOW ? "green" : "red", aspect(SHUNT), state.toString());
        }
    }

    @Test
    void payloadIgnoresUnloadedOutOfReachAndOtherBlocks() {
        for (BlockPos far : List.of(new BlockPos(1000, 64, 0), SHUNT.offset(2, 0, 0))) {
            place(LorreLorModItems.SHUNT_SIGNAL.get(), far, 0, false);
            // At both the far position and the one two blocks off, the identifier stays empty. The
            // SIGNAL_2 case only requires that the payload does not throw at a block without shunt
            // text.
            PacketDistributor.sendToServer(new UpdateShuntTextPayload(far, "X"));
            assertEquals("", text(far));
        }

        place(LorreLorModItems.SIGNAL_2.get(), SHUNT, 0, false);
        assertDoesNotThrow(() -> PacketDistributor.sendToServer(new UpdateShuntTextPayload(SHUNT, "X")));
    }
}
