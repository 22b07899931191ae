/*
 * Places signal poles, metal poles, nameplates and signs as the player and checks their stored
 * yaw, pole model, redstone power, edit screens and drawn glyphs. The one-line helpers read a
 * single value back from the block state or block entity. open right-clicks with an empty hand to
 * bring up an edit screen, and done presses that screen's last widget to confirm.
 */
package garvebex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.PacketDistributor;

import garvebex.block.PoleBlock;
import garvebex.block.SignalPoleBlock;
import garvebex.block.SignalPoleBlock.PoleType;
import garvebex.block.entity.IRotatableBlockEntity;
import garvebex.block.entity.Sign1BlockEntity;
import garvebex.block.entity.SignalNameplateBlockEntity;
import garvebex.client.NameplateEditScreen;
import garvebex.client.gui.Sign1EditScreen;
import garvebex.init.LorreLorModItems;
import garvebex.network.Sign1TextPayload;

class PolesNameplateSignTest extends ModTest {
    final BlockPos p = new BlockPos(1, 0, 1);

    float yaw(BlockPos pos) { return ((IRotatableBlockEntity) level.getBlockEntity(pos)).getYaw(); }
    PoleType model(BlockPos pos) { return level.getBlockState(pos).getValue(SignalPoleBlock.MODEL); }
    int power(BlockPos pos) { return level.getBlockState(pos).getValue(PoleBlock.POWER); }
    EditBox box(int i) { return (EditBox) mc.screen.children().get(i); }
    void done() { ((Button) mc.screen.children().get(mc.screen.children().size() - 1)).onPress(); }
    void open(BlockPos pos) { hold(Blocks.AIR); click(pos); }
    String plate() { return ((SignalNameplateBlockEntity) level.getBlockEntity(p)).getPlateText(); }

    @Test
    void signalPoleStackPicksModelsAndTurns() {
        place(LorreLorModItems.SIGNAL_POLE.get(), p, 30, false);
        place(LorreLorModItems.SIGNAL_POLE.get(), p.above(), 100, false);
        place(LorreLorModItems.SIGNAL_NAMEPLATE.get(), p.above(2), 100, false);
        // With nothing below it, the bottom pole is SIGNALPOST3; the middle one, between a pole
        // and a nameplate, is SIGNALPOST2.
        assertEquals(List.of(PoleType.SIGNALPOST3, PoleType.SIGNALPOST2), List.of(model(p), model(p.above())));
        // Placed at yaw 30, the bottom pole stores 210; the pole and nameplate above it, placed at
        // 100, take that 210 instead of their own yaw.
        assertEquals(210, yaw(p));
        assertEquals(210, yaw(p.above()));
        assertEquals(210, yaw(p.above(2)));
        Minecraft.Drawn drawn = render(p.above()).get(0);
        assertTrue(drawn.what().contains("model=signalpost2"), drawn.what());
        // The drawn turn is 360 minus the yaw: 360 - 210 = 150.
        assertEquals(150, drawn.turn(), 0.01);

        // Without the nameplate the middle pole becomes SIGNALPOST1; once the pole below is gone
        // as well it is SIGNALPOST3, like a bottom pole.
        level.setBlock(p.above(2), Blocks.AIR.defaultBlockState(), 3);
        assertEquals(PoleType.SIGNALPOST1, model(p.above()));
        level.setBlock(p, Blocks.AIR.defaultBlockState(), 3);
        assertEquals(PoleType.SIGNALPOST3, model(p.above()));
    }

    @Test
    void sneakingSnapsThePlacerYawTo45Degrees() {
        place(LorreLorModItems.SIGNAL_POLE.get(), p, 10, true);
        place(LorreLorModItems.SIGNAL_NAMEPLATE.get(), p.offset(2, 0, 0), 10, true);
        // 10 + 180 = 190, which is stored as the nearest multiple of 45, that is 180.
        assertEquals(180, yaw(p));
        assertEquals(180, yaw(p.offset(2, 0, 0)));
    }

    @Test
    void metalPoleRowFadesAndLetsGo() {
        for (int i = 1; i <= 3; i++) place(LorreLorModItems.POLE.get(), p.offset(i, 0, 0), 30, false);
        assertEquals(210, yaw(p.offset(1, 0, 0)));
        level.setBlock(p, Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        // Power drops by one per pole away from the redstone block (15, 14, 13), and the block
        // past the row still receives 12.
        assertEquals(List.of(15, 14, 13), List.of(power(p.offset(1, 0, 0)), power(p.offset(2, 0, 0)), power(p.offset(3, 0, 0))));
        assertEquals(12, level.getBestNeighborSignal(p.offset(4, 0, 0)));

        level.setBlock(p, Blocks.AIR.defaultBlockState(), 3);
        // Without the source, every pole falls back to 0.
        for (int i = 1; i <= 3; i++) assertEquals(0, power(p.offset(i, 0, 0)));
        assertEquals(0, level.getBestNeighborSignal(p.offset(4, 0, 0)));
    }

    @Test
    void nameplateEditSplitsAtTheHyphen() {
        place(LorreLorModItems.SIGNAL_NAMEPLATE.get(), p, 0, false);
        open(p);
        box(0).insertText("MC-116");
        done();
        assertNull(mc.screen);
        assertEquals("MC-116", plate());

        List<Minecraft.Drawn> drawn = render(p);
        assertEquals("model", drawn.get(0).kind());
        // Entry 0 is the block model; the glyphs after it spell the text without its hyphen.
        assertEquals("MC116", drawn.stream().skip(1).map(Minecraft.Drawn::what).reduce("", String::concat));
        // Entries 3 and 5 are the ends of 116 and both sit below the M at entry 1, so the part
        // after the hyphen is drawn as a lower line.
        assertTrue(drawn.get(1).at().y > drawn.get(3).at().y);
        assertEquals(drawn.get(3).at().y, drawn.get(5).at().y);

        open(p);
        assertInstanceOf(NameplateEditScreen.class, mc.screen);
        assertEquals("MC-116", box(0).getValue());
    }

    @Test
    void nameplateEditNeedsReachPlusFour() {
        place(LorreLorModItems.SIGNAL_NAMEPLATE.get(), p, 0, false);
        open(p);
        // The player moves after the screen opens and before confirming. Confirmed from x = 8 the
        // text is stored; from x = 11 it is dropped.
        player.setPos(8, 0, 1);
        box(0).setValue("NEAR");
        done();
        assertEquals("NEAR", plate());

        open(p);
        player.setPos(11, 0, 1);
        box(0).setValue("FAR");
        done();
        assertEquals("NEAR", plate());
    }

    @Test
    void signEditSetsThreeLinesDrawnCentred() {
        place(LorreLorModItems.SIGN_1.get(), p, 30, false);
        // A free-standing sign ignores the placer's yaw of 30 and stores 0.
        assertEquals(0, yaw(p));
        open(p);
        assertInstanceOf(Sign1EditScreen.class, mc.screen);
        box(0).insertText("ab");
        box(2).insertText("cde");
        done();
        Sign1BlockEntity sign = (Sign1BlockEntity) level.getBlockEntity(p);
        assertEquals(List.of("ab", "", "cde"), List.of(sign.getLine(0), sign.getLine(1), sign.getLine(2)));

        List<Minecraft.Drawn> drawn = render(p);
        assertEquals("abcde", drawn.stream().skip(1).map(Minecraft.Drawn::what).reduce("", String::concat));
        // Each line's middle sits on the block centre: its first and last glyph starts
        // straddle it by half a glyph (6 units at scale 0.02).
        assertEquals(0.5, (drawn.get(1).at().x + drawn.get(2).at().x) / 2 - 0.06, 1e-4);
        assertEquals(0.5, (drawn.get(3).at().x + drawn.get(5).at().x) / 2 - 0.06, 1e-4);

        open(p);
        assertEquals(List.of("ab", "", "cde"), List.of(box(0).getValue(), box(1).getValue(), box(2).getValue()));
    }

    @Test
    void signOnAPoleReadsLikeANameplateOnItUnsnapped() {
        place(LorreLorModItems.POLE.get(), p, 30, false);
        place(LorreLorModItems.SIGN_1.get(), p.above(), 100, false);
        // The pole placed at 30 stores 210; the sign on it, placed at 100, stores 30, which is
        // half a turn from the pole.
        assertEquals(30, yaw(p.above()));
    }

    @Test
    void signTextToAnUnloadedOrOutOfReachPositionIsIgnored() {
        for (BlockPos far : List.of(new BlockPos(300, 0, 0), new BlockPos(20, 0, 0))) {
            place(LorreLorModItems.SIGN_1.get(), far, 0, false);
            PacketDistributor.sendToServer(new Sign1TextPayload(far, "a", "b", "c"));
            assertEquals("", ((Sign1BlockEntity) level.getBlockEntity(far)).getLine(0));
        }
    }
}
