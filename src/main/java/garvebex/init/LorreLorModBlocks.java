/*
 * Registers the mod's blocks under the "garvebex" namespace, each as a lazily built entry whose
 * constructor runs only when the block registry fires. LorreLorModBlockEntities and
 * LorreLorModItems read these holders through get() inside their own suppliers, which works
 * because blocks are registered before block entity types and items. The ids given here also
 * become item ids wherever LorreLorModItems derives its id from getId().getPath().
 */
package garvebex.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

import garvebex.block.AlarmBlock;
import garvebex.block.BannerRepeaterBlock;
import garvebex.block.CrossingArmBlock;
import garvebex.block.CrossingPillarBlock;
import garvebex.block.Led3Block;
import garvebex.block.LimitOfShuntBlock;
import garvebex.block.LinkedLed3Block;
import garvebex.block.LinkedShuntSignalBlock;
import garvebex.block.LinkedSignal2Block;
import garvebex.block.LinkedSignal3Block;
import garvebex.block.PoleBlock;
import garvebex.block.ShuntSignalBlock;
import garvebex.block.Sign1Block;
import garvebex.block.Signal2Block;
import garvebex.block.Signal3Block;
import garvebex.block.SignalNameplateBlock;
import garvebex.block.SignalPoleBlock;
import garvebex.block.SpeedLimitArrowBlock;
import garvebex.block.SpeedLimitBoardBlock;
import garvebex.block.StopMarkerBlock;
import garvebex.block.WigWagBlock;

public class LorreLorModBlocks {
    /**
     * createBlocks returns a block-specific register whose register calls yield DeferredBlock
     * holders. LorreLorModBlockEntities accepts these as DeferredHolder<Block, Block>.
     */
    public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("garvebex");

    /**
     * Entries built with no arguments take their properties from the block class's own
     * constructor.
     */
    public static final DeferredBlock<Block> SIGNAL_2 = REGISTRY.register("signal_2", () -> new Signal2Block());
    /**
     * noOcclusion marks the block as not occluding, so faces of neighbouring blocks behind it are
     * not culled, which suits models that do not fill the whole cube.
     */
    public static final DeferredBlock<Block> LINKED_SIGNAL_2 = REGISTRY.register("linked_signal_2", () -> new LinkedSignal2Block(BlockBehaviour.Properties.of().noOcclusion()));
    public static final DeferredBlock<Block> BANNER_REPEATER = REGISTRY.register("banner_repeater", () -> new BannerRepeaterBlock());
    public static final DeferredBlock<Block> SIGNAL_POLE = REGISTRY.register("signal_pole", () -> new SignalPoleBlock());
    public static final DeferredBlock<Block> SIGNAL_NAMEPLATE = REGISTRY.register("signal_nameplate", () -> new SignalNameplateBlock());
    public static final DeferredBlock<Block> SIGNAL_3 = REGISTRY.register("signal_3", () -> new Signal3Block());
    /**
     * strength(1.0f) sets both destroy time and explosion resistance to 1.0, and SoundType.METAL
     * gives metal break, step and place sounds.
     */
    public static final DeferredBlock<Block> LINKED_SIGNAL_3 = REGISTRY.register("linked_signal_3", () -> new LinkedSignal3Block(BlockBehaviour.Properties.of().sound(SoundType.METAL).strength(1.0f).noOcclusion()));
    public static final DeferredBlock<Block> CROSSING_PILLAR = REGISTRY.register("crossing_pillar", () -> new CrossingPillarBlock());
    /**
     * CROSSING_ARM is the one block here with no block entity type registered in
     * LorreLorModBlockEntities.
     */
    public static final DeferredBlock<Block> CROSSING_ARM = REGISTRY.register("crossing_arm", () -> new CrossingArmBlock());
    public static final DeferredBlock<Block> WIG_WAG = REGISTRY.register("wig_wag", () -> new WigWagBlock());
    public static final DeferredBlock<Block> ALARM = REGISTRY.register("alarm", () -> new AlarmBlock());
    public static final DeferredBlock<Block> POLE = REGISTRY.register("pole", () -> new PoleBlock());
    public static final DeferredBlock<Block> LED_3 = REGISTRY.register("led_3", () -> new Led3Block());
    /**
     * STOP_MARKER, SPEED_LIMIT_ARROW, SHUNT_SIGNAL, LIMIT_OF_SHUNT and LINKED_SHUNT_SIGNAL share
     * the same bare non-occluding properties, with no hardness or sound set here.
     */
    public static final DeferredBlock<Block> STOP_MARKER = REGISTRY.register("stop_marker", () -> new StopMarkerBlock(BlockBehaviour.Properties.of().noOcclusion()));
    public static final DeferredBlock<Block> SPEED_LIMIT_BOARD = REGISTRY.register("speed_limit_board", () -> new SpeedLimitBoardBlock());
    public static final DeferredBlock<Block> SPEED_LIMIT_ARROW = REGISTRY.register("speed_limit_arrow", () -> new SpeedLimitArrowBlock(BlockBehaviour.Properties.of().noOcclusion()));
    public static final DeferredBlock<Block> SHUNT_SIGNAL = REGISTRY.register("shunt_signal", () -> new ShuntSignalBlock(BlockBehaviour.Properties.of().noOcclusion()));
    public static final DeferredBlock<Block> LIMIT_OF_SHUNT = REGISTRY.register("limit_of_shunt", () -> new LimitOfShuntBlock(BlockBehaviour.Properties.of().noOcclusion()));
    public static final DeferredBlock<Block> LINKED_SHUNT_SIGNAL = REGISTRY.register("linked_shunt_signal", () -> new LinkedShuntSignalBlock(BlockBehaviour.Properties.of().noOcclusion()));
    public static final DeferredBlock<Block> LINKED_LED_3 = REGISTRY.register("linked_led_3", () -> new LinkedLed3Block());
    public static final DeferredBlock<Block> SIGN_1 = REGISTRY.register("sign_1", () -> new Sign1Block());
}
