/*
 * Registers the block entity types of the "garvebex" namespace and gives some of them item
 * handlers. Each public holder pairs a registry id with a block holder from LorreLorModBlocks and
 * a constructor. The type itself is built only when the deferred register fires, so block.get()
 * runs after the blocks exist. Static fields initialise in textual order, so entries are queued in
 * the order written, including the five declared after registerCapabilities. Later, on the mod
 * event bus, registerCapabilities looks up nine of these types and attaches a sided item handler
 * to each.
 */
package garvebex.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.items.wrapper.SidedInvWrapper;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import garvebex.block.entity.AlarmBlockEntity;
import garvebex.block.entity.BannerRepeaterBlockEntity;
import garvebex.block.entity.CrossingPillarBlockEntity;
import garvebex.block.entity.Led3BlockEntity;
import garvebex.block.entity.LimitOfShuntBlockEntity;
import garvebex.block.entity.LinkedLed3BlockEntity;
import garvebex.block.entity.LinkedShuntSignalBlockEntity;
import garvebex.block.entity.LinkedSignal2BlockEntity;
import garvebex.block.entity.LinkedSignal3BlockEntity;
import garvebex.block.entity.PoleBlockEntity;
import garvebex.block.entity.ShuntSignalBlockEntity;
import garvebex.block.entity.Sign1BlockEntity;
import garvebex.block.entity.Signal2BlockEntity;
import garvebex.block.entity.Signal3BlockEntity;
import garvebex.block.entity.SignalNameplateBlockEntity;
import garvebex.block.entity.SignalPoleBlockEntity;
import garvebex.block.entity.SpeedLimitArrowBlockEntity;
import garvebex.block.entity.SpeedLimitBoardBlockEntity;
import garvebex.block.entity.StopMarkerBlockEntity;
import garvebex.block.entity.WigWagBlockEntity;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class LorreLorModBlockEntities {
    /**
     * Holds the queued entries. Nothing is registered until this register is attached to the mod
     * event bus, and get() on a holder is only valid once the registry event has filled it.
     */
    public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "garvebex");
    /**
     * The id becomes the block entity type id, e.g. "garvebex:signal_2", and the type accepts only
     * the block passed beside it.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<Signal2BlockEntity>> SIGNAL_2 = register("signal_2", LorreLorModBlocks.SIGNAL_2, Signal2BlockEntity::new);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BannerRepeaterBlockEntity>> BANNER_REPEATER = register("banner_repeater", LorreLorModBlocks.BANNER_REPEATER, BannerRepeaterBlockEntity::new);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SignalNameplateBlockEntity>> SIGNAL_NAMEPLATE = register("signal_nameplate", LorreLorModBlocks.SIGNAL_NAMEPLATE, SignalNameplateBlockEntity::new);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<Signal3BlockEntity>> SIGNAL_3 = register("signal_3", LorreLorModBlocks.SIGNAL_3, Signal3BlockEntity::new);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CrossingPillarBlockEntity>> CROSSING_PILLAR = register("crossing_pillar", LorreLorModBlocks.CROSSING_PILLAR, CrossingPillarBlockEntity::new);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AlarmBlockEntity>> ALARM = register("alarm", LorreLorModBlocks.ALARM, AlarmBlockEntity::new);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PoleBlockEntity>> POLE = register("pole", LorreLorModBlocks.POLE, PoleBlockEntity::new);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<Led3BlockEntity>> LED_3 = register("led_3", LorreLorModBlocks.LED_3, Led3BlockEntity::new);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<StopMarkerBlockEntity>> STOP_MARKER = register("stop_marker", LorreLorModBlocks.STOP_MARKER, StopMarkerBlockEntity::new);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<WigWagBlockEntity>> WIG_WAG = register("wig_wag", LorreLorModBlocks.WIG_WAG, WigWagBlockEntity::new);
    /**
     * Written inline instead of through register(), with the same result: a type whose only valid
     * block is SIGNAL_POLE.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SignalPoleBlockEntity>> SIGNAL_POLE = REGISTRY.register("signal_pole", () -> BlockEntityType.Builder.of(SignalPoleBlockEntity::new, LorreLorModBlocks.SIGNAL_POLE.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SpeedLimitBoardBlockEntity>> SPEED_LIMIT_BOARD = register("speed_limit_board", LorreLorModBlocks.SPEED_LIMIT_BOARD, SpeedLimitBoardBlockEntity::new);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SpeedLimitArrowBlockEntity>> SPEED_LIMIT_ARROW = register("speed_limit_arrow", LorreLorModBlocks.SPEED_LIMIT_ARROW, SpeedLimitArrowBlockEntity::new);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ShuntSignalBlockEntity>> SHUNT_SIGNAL = register("shunt_signal", LorreLorModBlocks.SHUNT_SIGNAL, ShuntSignalBlockEntity::new);

    /**
     * Builds a type whose valid-block set holds just the one block. The lambda defers both
     * block.get() and the build until registration, because calling block.get() here, during
     * static initialisation, would run before the block registry is filled. build(null) passes no
     * data-fixer type, so saved data of these block entities is not routed through a datafixer.
     */
    private static <T extends BlockEntity>DeferredHolder<BlockEntityType<?>, BlockEntityType<T>> register(String registryname, DeferredHolder<Block, Block> block, BlockEntityType.BlockEntitySupplier<T> supplier){
        return REGISTRY.register(registryname, () -> BlockEntityType.Builder.of(supplier, block.get()).build(null));
    }
    
    /**
     * NeoForge calls this during capability registration, after the registries are filled, so the
     * get() calls below resolve.
     */
    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The lambda runs on each capability lookup and wraps the block entity in a new
        // SidedInvWrapper, which exposes the slots the entity reports for the queried side. This
        // only compiles because the block entity class is a WorldlyContainer.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, SIGNAL_2.get(), (be, side) -> new SidedInvWrapper(be, side));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, BANNER_REPEATER.get(), (be, side) -> new SidedInvWrapper(be, side));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, SIGNAL_NAMEPLATE.get(), (be, side) -> new SidedInvWrapper(be, side));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, SIGNAL_3.get(), (be, side) -> new SidedInvWrapper(be, side));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, CROSSING_PILLAR.get(), (be, side) -> new SidedInvWrapper(be, side));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, ALARM.get(), (be, side) -> new SidedInvWrapper(be, side));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, POLE.get(), (be, side) -> new SidedInvWrapper(be, side));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, LED_3.get(), (be, side) -> new SidedInvWrapper(be, side));
        // WIG_WAG, SIGNAL_POLE, the speed limit, shunt, sign and linked types are not given an
        // item handler by this method.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, STOP_MARKER.get(), (be, side) -> new SidedInvWrapper(be, side));
    }
    /**
     * These are still static fields even though they sit below the method, so they initialise with
     * the class and are queued after SHUNT_SIGNAL.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LimitOfShuntBlockEntity>> LIMIT_OF_SHUNT = REGISTRY.register("limit_of_shunt", () -> BlockEntityType.Builder.of(LimitOfShuntBlockEntity::new, LorreLorModBlocks.LIMIT_OF_SHUNT.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<Sign1BlockEntity>> SIGN_1 = REGISTRY.register("sign1", () -> BlockEntityType.Builder.of(Sign1BlockEntity::new, LorreLorModBlocks.SIGN_1.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LinkedSignal2BlockEntity>> LINKED_SIGNAL_2 = register("linked_signal_2", LorreLorModBlocks.LINKED_SIGNAL_2, LinkedSignal2BlockEntity::new);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LinkedSignal3BlockEntity>> LINKED_SIGNAL_3 = REGISTRY.register("linked_signal_3", () -> BlockEntityType.Builder.of(LinkedSignal3BlockEntity::new, LorreLorModBlocks.LINKED_SIGNAL_3.get()).build(null)); 
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LinkedLed3BlockEntity>> LINKED_LED_3 = REGISTRY.register("linked_led_3", () -> BlockEntityType.Builder.of(LinkedLed3BlockEntity::new, LorreLorModBlocks.LINKED_LED_3.get()).build(null)); 
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LinkedShuntSignalBlockEntity>> LINKED_SHUNT_SIGNAL = register("linked_shunt_signal", LorreLorModBlocks.LINKED_SHUNT_SIGNAL, LinkedShuntSignalBlockEntity::new);
}
