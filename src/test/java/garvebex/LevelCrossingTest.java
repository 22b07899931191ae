/*
 * Covers the level-crossing blocks: the pillar that lifts itself to hold a Create mechanical
 * bearing, the arm that bearing swings, the redstone alarm and the wig-wag lamp. crossing builds
 * the rig: the pillar at p, so the bearing ends up at top; an arm one block off top in the
 * pillar's FACING direction; one wrench click on the arm; then a bearing speed. Later checks read
 * the arm back out of the moved contraption and take the angle at partial tick 0.
 */
package garvebex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllItems;
import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollValueBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level.PlayedSound;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import garvebex.block.CrossingArmBlock;
import garvebex.block.CrossingArmBlock.TypeProperty;
import garvebex.block.CrossingPillarBlock;
import garvebex.block.PoleBlock;
import garvebex.block.WigWagBlock;
import garvebex.block.WigWagBlock.LightProperty;
import garvebex.block.entity.AlarmBlockEntity;
import garvebex.init.LorreLorModItems;
import garvebex.init.LorreLorModSounds;

public class LevelCrossingTest extends ModTest {
    final BlockPos p = new BlockPos(0, 64, 0), top = p.above();

    /** Pillar placed looking along yaw, a light arm in front; returns the pillar given speed. */
    MechanicalBearingBlockEntity crossing(float yaw, float speed) {
        place(LorreLorModItems.CROSSING_PILLAR.get(), p, yaw, false);
        // FACING is read at top, not p, because the pillar stands at top after placement.
        BlockPos arm = top.relative(level.getBlockState(top).getValue(BlockStateProperties.FACING));
        place(LorreLorModItems.CROSSING_ARM.get(), arm, yaw, false);
        hold(AllItems.WRENCH);
        // The first wrench click turns a fresh arm into LIGHTOFF, as wrenchCyclesArmType shows,
        // which gives the light arm.
        click(arm);
        var be = (MechanicalBearingBlockEntity) level.getBlockEntity(top);
        be.setSpeed(speed);
        return be;
    }

    TypeProperty light(MechanicalBearingBlockEntity be) {
        return be.getMovedContraption().getContraption().getBlocks().values().iterator().next().state().getValue(CrossingArmBlock.TYPE);
    }

    float angle(MechanicalBearingBlockEntity be) { return be.getInterpolatedAngle(0); }

    int sounds() { return level.playedSounds.size(); }

    @Test
    void pillarLiftsAndKeepsVerticalShaft() {
        place(LorreLorModItems.CROSSING_PILLAR.get(), p, 0, false);
        // Placing at p leaves the pillar one block up, marked SHIFTED, with p free for a shaft.
        assertTrue(level.getBlockState(top).getValue(CrossingPillarBlock.SHIFTED));
        level.setBlock(p, AllBlocks.SHAFT.get().defaultBlockState().setValue(BlockStateProperties.AXIS, Direction.Axis.X), 3);
        // A shaft set along X at p is turned upright, so the pillar keeps its drive shaft
        // vertical.
        assertEquals(Direction.Axis.Y, level.getBlockState(p).getValue(BlockStateProperties.AXIS));

        BlockPos under = new BlockPos(5, 64, 0);
        level.setBlock(under.above(), Blocks.STONE.defaultBlockState(), 3);
        place(LorreLorModItems.CROSSING_PILLAR.get(), under, 0, false);
        assertTrue(level.getBlockState(under).isAir(), "refused under a solid block");
    }

    @Test
    void armSwingsUpLitUntilRaised() throws Exception {
        var be = crossing(180, 4);
        var mode = MechanicalBearingBlockEntity.class.getDeclaredField("movementMode");
        mode.setAccessible(true);
        ticks(2);
        assertEquals(TypeProperty.LIGHTON, light(be));
        // After two ticks the arm is lit, and the bearing's private movement mode, read by
        // reflection, holds value 2.
        assertEquals(2, ((ScrollValueBehaviour) mode.get(be)).getValue());
        ticks(100);
        assertEquals(85f, angle(be));
        assertEquals(TypeProperty.LIGHTOFF, light(be));
        // One CROSSING_UP sound plays at top with volume 1 and pitch equal to speed / 2.2, so 4 /
        // 2.2 ≈ 1.82.
        assertEquals(List.of(new PlayedSound(top, LorreLorModSounds.CROSSING_UP.get(), SoundSource.BLOCKS, 1f, 4 / 2.2f)),
                level.playedSounds);
    }

    @Test
    void northArmStopsAtBothLimitsAndSoundsOnEachLift() {
        var be = crossing(0, -4);
        ticks(100);
        // At yaw 0 with negative speed the arm stops at -85, mirroring the 85 limit.
        assertEquals(-85f, angle(be));
        assertEquals(1, sounds());
        be.setSpeed(4);
        ticks(100);
        // Back at 0 the arm stops and relights. Reversing again plays a second sound, so each lift
        // start sounds once.
        assertEquals(0f, angle(be));
        assertEquals(TypeProperty.LIGHTON, light(be));
        be.setSpeed(-4);
        ticks(2);
        assertEquals(2, sounds());
    }

    @Test
    void wrenchCyclesArmType() {
        place(LorreLorModItems.CROSSING_ARM.get(), p, 0, false);
        hold(AllItems.WRENCH);
        for (TypeProperty t : List.of(TypeProperty.LIGHTOFF, TypeProperty.LIGHTON, TypeProperty.ARM)) {
            click(p);
            assertEquals(t, level.getBlockState(p).getValue(CrossingArmBlock.TYPE));
        }
    }

    String playing() { return mc.getSoundManager().getPlaying().toString(); }

    @Test
    void alarmSoundsWhilePoweredAndWrenchToggles() {
        BlockPos a = new BlockPos(3, 70, 3);
        place(LorreLorModItems.ALARM.get(), a, 0, false);
        level.setBlock(a.below(), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        ticks(1);
        // The sound loops, centred on the block at 3.5, 70.5, 3.5.
        assertEquals("[garvebex:e2 (looping) at 3.5, 70.5, 3.5]", playing());
        hold(AllItems.WRENCH);
        click(a);
        assertTrue(lastMessage().endsWith("Alarm Sound Set To: §eYodalarm"));
        ticks(1);
        assertEquals("[garvebex:yodalarm (looping) at 3.5, 70.5, 3.5]", playing());
        level.removeBlock(a.below(), false);
        ticks(1);
        assertEquals("[]", playing());

        // Saving and loading into a fresh block entity keeps the chosen sound name.
        var copy = new AlarmBlockEntity(a, level.getBlockState(a));
        copy.loadWithComponents(level.getBlockEntity(a).saveWithoutMetadata(null), null);
        assertEquals("Yodalarm", copy.getCurrentSoundName());

        level.setBlock(a.below(), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        ticks(1);
        // Removing the powered alarm block stops its sound at once, with no tick between.
        level.removeBlock(a, false);
        assertEquals("[]", playing());
    }

    LightProperty lamp() { return level.getBlockState(p).getValue(WigWagBlock.LIGHT); }

    @Test
    void wigWagFlashesWhilePoweredAndPassesPowerOn() {
        place(LorreLorModItems.WIG_WAG.get(), p, 0, false);
        place(LorreLorModItems.POLE.get(), p.above(), 0, false);
        level.setBlock(p.below(), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        // The pole above reads power 14 right after the redstone block is set, before any tick.
        assertEquals(14, level.getBlockState(p.above()).getValue(PoleBlock.POWER));
        ticks(40);
        // The lamp shows 40 ticks of YELLOW, then LEFT from tick 41 through 50, RIGHT at 51 and
        // LEFT again at 61, so the lamps alternate every 10 ticks.
        assertEquals(LightProperty.YELLOW, lamp());
        ticks(1);
        assertEquals(LightProperty.LEFT, lamp());
        ticks(9);
        assertEquals(LightProperty.LEFT, lamp());
        ticks(1);
        assertEquals(LightProperty.RIGHT, lamp());
        ticks(10);
        assertEquals(LightProperty.LEFT, lamp());

        level.removeBlock(p.below(), false);
        assertEquals(0, level.getBlockState(p.above()).getValue(PoleBlock.POWER));
        ticks(1);
        // Power leaves the pole at once, but the lamp only goes OFF on the next tick. Re-powering
        // restarts at YELLOW.
        assertEquals(LightProperty.OFF, lamp());
        level.setBlock(p.below(), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        ticks(1);
        assertEquals(LightProperty.YELLOW, lamp());
    }
}
