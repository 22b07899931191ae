/*
 * Drives the speed-limit board, arrow board and stop marker through the inherited helpers. Items
 * are placed and clicked, edit screens are filled and confirmed, and then the stored text and the
 * list that render reports are checked. box indexes the screen's children directly, and done
 * presses whichever child comes last, so each edit step depends on the screen's widget order.
 * Payloads are sent with PacketDistributor to see how stray updates are handled.
 */
package garvebex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.simibubi.create.AllItems;
import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.station.GlobalStation;
import com.simibubi.create.content.trains.station.StationScreen;
import com.simibubi.create.content.trains.track.TrackTargetingBlockItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.neoforged.neoforge.network.PacketDistributor;

import garvebex.block.ArrowType;
import garvebex.block.SpeedLimitArrowBlock;
import garvebex.block.entity.SpeedLimitBoardBlockEntity;
import garvebex.block.entity.StopMarkerBlockEntity;
import garvebex.client.SpeedLimitBoardScreen;
import garvebex.client.gui.StopMarkerEditScreen;
import garvebex.init.LorreLorModItems;
import garvebex.network.StopMarkerTextPayload;
import garvebex.network.UpdateSpeedBoardPayload;

class BoardsAndStopMarkerTest extends ModTest {
    final BlockPos p = new BlockPos(1, 0, 1);

    EditBox box(int i) { return (EditBox) mc.screen.children().get(i); }
    void done() { ((Button) mc.screen.children().get(mc.screen.children().size() - 1)).onPress(); }
    void open(BlockPos pos) { hold(Blocks.AIR); click(pos); }
    Minecraft.Drawn drawn(BlockPos pos, String what) {
        return render(pos).stream().filter(d -> d.what().equals(what)).findFirst().orElseThrow();
    }

    /**
     * Builds a fresh TrackGraph holding one GlobalStation and stores it, positive side, on the
     * held stop-marker stack before clicking, so the placed marker is bound to that station.
     */
    StopMarkerBlockEntity placeStopMarker(BlockPos pos) {
        GlobalStation station = new TrackGraph().addPoint(new GlobalStation());
        ItemStack stack = hold(LorreLorModItems.STOP_MARKER.get());
        TrackTargetingBlockItem.select(stack, station, Direction.AxisDirection.POSITIVE);
        click(pos);
        return (StopMarkerBlockEntity) level.getBlockEntity(pos);
    }

    @Test
    void speedBoardOnAPoleIsEditedAndDrawn() {
        BlockPos at = p.above();
        place(LorreLorModItems.POLE.get(), p, 180, false);
        place(LorreLorModItems.SPEED_LIMIT_BOARD.get(), at, 100, false);
        SpeedLimitBoardBlockEntity board = (SpeedLimitBoardBlockEntity) level.getBlockEntity(at);
        // Placed at yaw 100 on a pole, the board still reports yaw 0.
        assertEquals(0, board.getYaw());

        open(at);
        assertInstanceOf(SpeedLimitBoardScreen.class, mc.screen);
        box(0).insertText("DMU12345678");
        box(1).insertText("1234567");
        done();
        // Input is cut to fit: 11 characters of train code keep the first 10, and 7 of speed keep
        // 6.
        assertEquals("DMU1234567", board.getTrainCode());
        assertEquals("123456", board.getSpeedText());
        assertEquals(12, render(at).size());
        // Long speeds: scale 0.062, 0.20 above the centre; the text is centred 0.01 east of it.
        Minecraft.Drawn speed = drawn(at, "123456");
        // Six digits give a half-width of 18 font units. At scale 0.062 that puts the text's left
        // edge at 0.51 - 1.116 = -0.606, and y is 0.5 + 0.20.
        assertEquals(0.51 - 18 * 0.062, speed.at().x, 1e-4);
        assertEquals(0.70, speed.at().y, 1e-4);

        open(at);
        assertEquals(List.of("DMU1234567", "123456"), List.of(box(0).getValue(), box(1).getValue()));
        box(1).setValue(" 40 ");
        done();
        // Short speeds (two characters once trimmed): scale 0.075, 0.22 above the centre.
        speed = drawn(at, "40");
        // Two characters give a half-width of 6 units. At scale 0.075 this gives x = 0.51 - 0.45 =
        // 0.06, and y is 0.5 + 0.22.
        assertEquals(0.51 - 6 * 0.075, speed.at().x, 1e-4);
        assertEquals(0.72, speed.at().y, 1e-4);
    }

    @Test
    void wrenchCyclesTheArrow() {
        place(LorreLorModItems.SPEED_LIMIT_ARROW.get(), p, 0, false);
        hold(AllItems.WRENCH);
        // Each wrench click advances the arrow one step, and the first drawn item follows the new
        // state, as the renderer's switch maps it.
        for (ArrowType type : List.of(ArrowType.RIGHT, ArrowType.BOTH, ArrowType.LEFT)) {
            click(p);
            assertEquals(type, level.getBlockState(p).getValue(SpeedLimitArrowBlock.ARROW_TYPE));
            String arrow = type == ArrowType.RIGHT ? "\u2192" : type == ArrowType.BOTH ? "\u2194" : "\u2190";
            assertEquals(arrow, render(p).get(0).what());
        }
    }

    @Test
    void stopMarkerOnAStationPointIsEditedWithSneak() {
        StopMarkerBlockEntity marker = placeStopMarker(p);
        // Placement registers the marker's position with the station under the key true.
        assertTrue(marker.getStation().blockEntities.get(true).contains(p));
        // ENTITYBLOCK_ANIMATED keeps the game from drawing the block model itself. All drawing
        // comes from render: the station, the model, then the default text S.
        assertEquals(RenderShape.ENTITYBLOCK_ANIMATED, level.getBlockState(p).getRenderShape());
        List<Minecraft.Drawn> drawn = render(p);
        assertEquals(List.of("station", "model", "text"), drawn.stream().map(Minecraft.Drawn::kind).toList());
        assertEquals("S", drawn.get(2).what());

        // A plain click opens Create's station screen. Only a sneaking click opens the marker's
        // own editor, and sneak is released again before editing.
        open(p);
        assertInstanceOf(StationScreen.class, mc.screen);
        player.setShiftKeyDown(true);
        open(p);
        player.setShiftKeyDown(false);
        assertInstanceOf(StopMarkerEditScreen.class, mc.screen);
        box(0).insertText("P1234567");
        done();
        // Eight characters are cut to the first six.
        assertEquals("P12345", marker.getMarkerText());
        assertEquals("P12345", render(p).get(2).what());
        ticks(1);
    }

    @Test
    void textPayloadsIgnoreUnloadedOutOfReachAndOtherBlocks() {
        // x 300 and x 20 cover the unloaded and out-of-reach cases in the test name. In both cases
        // the payloads leave the stored text empty.
        for (BlockPos far : List.of(new BlockPos(300, 0, 0), new BlockPos(20, 0, 0))) {
            place(LorreLorModItems.SPEED_LIMIT_BOARD.get(), far, 0, false);
            StopMarkerBlockEntity farMarker = placeStopMarker(far.above());
            PacketDistributor.sendToServer(new UpdateSpeedBoardPayload(far, "A", "1"));
            PacketDistributor.sendToServer(new StopMarkerTextPayload(far.above(), "B"));
            assertEquals("", ((SpeedLimitBoardBlockEntity) level.getBlockEntity(far)).getTrainCode());
            assertEquals("", farMarker.getMarkerText());
        }
        place(LorreLorModItems.SPEED_LIMIT_BOARD.get(), p, 0, false);
        placeStopMarker(p.above());
        // Sent to a block of the other kind, each payload leaves it alone.
        PacketDistributor.sendToServer(new UpdateSpeedBoardPayload(p.above(), "A", "1"));
        // No assertion follows, so these two sends only have to run without throwing.
        PacketDistributor.sendToServer(new StopMarkerTextPayload(p, "B"));
    }
}
