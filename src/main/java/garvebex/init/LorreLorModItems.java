/*
 * Registers the mod's items under the "garvebex" namespace: a block item for every block in
 * LorreLorModBlocks, plus one debugging item with no block. Most plain block items go through the
 * block() helpers, which take the item id from the block's id. The rest name their id literally or
 * construct special item classes. Each item is constructed, and its block fetched, only when the
 * item registry fires, after the blocks exist.
 */
package garvebex.init;

import com.simibubi.create.content.trains.graph.EdgePointType;
import com.simibubi.create.content.trains.track.TrackTargetingBlockItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import garvebex.item.StopMarkerItem;
import garvebex.item.TrackDebugItem;

public class LorreLorModItems {
    public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("garvebex");

    /**
     * The item takes the block's id path. For example, LorreLorModBlocks.POLE yields item id
     * "garvebex:pole".
     */
    private static DeferredItem<Item> block(DeferredHolder<Block, Block> block) {
        // Uses a fresh default Item.Properties, so items registered this way stack normally and
        // are not fire resistant.
        return block(block, new Item.Properties());
    }

    private static DeferredItem<Item> block(DeferredHolder<Block, Block> block, Item.Properties properties) {
        // The lambda captures the properties object and hands it to the BlockItem only when the
        // item registry fires. block.get() is resolved at that point too, after the block registry
        // has been filled.
        return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), properties));
    }

    /**
     * fireResistant keeps the dropped item from burning in fire or lava.
     */
    public static final DeferredItem<Item> SIGNAL_2 = block(LorreLorModBlocks.SIGNAL_2, new Item.Properties().fireResistant());
    public static final DeferredItem<Item> BANNER_REPEATER = block(LorreLorModBlocks.BANNER_REPEATER, new Item.Properties().fireResistant());
    public static final DeferredItem<Item> SIGNAL_POLE = block(LorreLorModBlocks.SIGNAL_POLE);
    public static final DeferredItem<Item> SIGNAL_NAMEPLATE = block(LorreLorModBlocks.SIGNAL_NAMEPLATE);
    public static final DeferredItem<Item> SIGNAL_3 = block(LorreLorModBlocks.SIGNAL_3);
    public static final DeferredItem<Item> CROSSING_PILLAR = block(LorreLorModBlocks.CROSSING_PILLAR);
    public static final DeferredItem<Item> CROSSING_ARM = block(LorreLorModBlocks.CROSSING_ARM);
    public static final DeferredItem<Item> WIG_WAG = block(LorreLorModBlocks.WIG_WAG);
    public static final DeferredItem<Item> ALARM = block(LorreLorModBlocks.ALARM);
    public static final DeferredItem<Item> POLE = block(LorreLorModBlocks.POLE);
    public static final DeferredItem<Item> LED_3 = block(LorreLorModBlocks.LED_3);
    /**
     * Derives its id the same way the helper does, but builds a StopMarkerItem instead of a plain
     * BlockItem, so it cannot go through block().
     */
    public static final DeferredItem<Item> STOP_MARKER = REGISTRY.register(LorreLorModBlocks.STOP_MARKER.getId().getPath(), () -> new StopMarkerItem(LorreLorModBlocks.STOP_MARKER.get(), new Item.Properties()));
    /**
     * The literal id matches the block id. EdgePointType.SIGNAL tells Create's
     * TrackTargetingBlockItem which kind of track point the placed block is bound to.
     */
    public static final DeferredItem<Item> LINKED_SIGNAL_2 = REGISTRY.register("linked_signal_2", () -> new TrackTargetingBlockItem(LorreLorModBlocks.LINKED_SIGNAL_2.get(), new Item.Properties().fireResistant(), EdgePointType.SIGNAL));
    public static final DeferredItem<Item> LINKED_SIGNAL_3 = REGISTRY.register("linked_signal_3", () -> new TrackTargetingBlockItem(LorreLorModBlocks.LINKED_SIGNAL_3.get(), new Item.Properties().fireResistant(), EdgePointType.SIGNAL));
    public static final DeferredItem<Item> LINKED_SHUNT_SIGNAL = REGISTRY.register("linked_shunt_signal", () -> new TrackTargetingBlockItem(LorreLorModBlocks.LINKED_SHUNT_SIGNAL.get(), new Item.Properties().fireResistant(), EdgePointType.SIGNAL));
    public static final DeferredItem<Item> LINKED_LED_3 = REGISTRY.register("linked_led_3", () -> new TrackTargetingBlockItem(LorreLorModBlocks.LINKED_LED_3.get(), new Item.Properties().fireResistant(), EdgePointType.SIGNAL));
    /**
     * Plain block items with literal ids equal to their block ids, the same result as calling
     * block() on the block.
     */
    public static final DeferredItem<Item> SPEED_LIMIT_BOARD = REGISTRY.register("speed_limit_board", () -> new BlockItem(LorreLorModBlocks.SPEED_LIMIT_BOARD.get(), new Item.Properties()));
    public static final DeferredItem<Item> SPEED_LIMIT_ARROW = REGISTRY.register("speed_limit_arrow", () -> new BlockItem(LorreLorModBlocks.SPEED_LIMIT_ARROW.get(), new Item.Properties()));
    public static final DeferredItem<Item> SHUNT_SIGNAL = REGISTRY.register("shunt_signal", () -> new BlockItem(LorreLorModBlocks.SHUNT_SIGNAL.get(), new Item.Properties()));
    public static final DeferredItem<Item> LIMIT_OF_SHUNT = REGISTRY.register("limit_of_shunt", () -> new BlockItem(LorreLorModBlocks.LIMIT_OF_SHUNT.get(), new Item.Properties()));
    public static final DeferredItem<Item> SIGN_1 = REGISTRY.register("sign_1", () -> new BlockItem(LorreLorModBlocks.SIGN_1.get(), new Item.Properties()));
    /**
     * Not tied to any block; stacksTo(1) caps its stack size at one.
     */
    public static final DeferredItem<Item> TRACK_DEBUGGER = REGISTRY.register("track_debugger", () -> new TrackDebugItem(new Item.Properties().stacksTo(1)));
}
