/*
 * Checks what mod loading leaves behind: registry entries in the garvebex namespace, renderer and
 * payload registrations, which block entities expose an item handler, creative tab contents,
 * shift-dependent tooltips and the track debugger's chat report. The counts are exact. Adding or
 * removing any block, item, block entity type, sound, renderer, payload or tab entry means
 * updating the matching number here.
 */
package garvebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.simibubi.create.Create;
import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.graph.TrackNode;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import garvebex.init.LorreLorModBlocks;
import garvebex.init.LorreLorModItems;

class ModStartTest extends ModTest {

    /**
     * Counts only ids in the garvebex namespace, so entries from the game and other mods don't
     * affect the totals.
     */
    private static long count(Set<ResourceLocation> ids) {
        return ids.stream().filter(id -> id.getNamespace().equals("garvebex")).count();
    }

    @Test
    void loadingRegistersEverything() {
        assertEquals(21, count(BuiltInRegistries.BLOCK.keySet()));
        assertEquals(22, count(BuiltInRegistries.ITEM.keySet()));
        assertEquals(20, count(BuiltInRegistries.BLOCK_ENTITY_TYPE.keySet()));
        assertEquals(3, count(BuiltInRegistries.SOUND_EVENT.keySet()));
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("garvebex", "garvebex_tab")));
        // This counts every provider in the map, not only the mod's.
        assertEquals(17, BlockEntityRenderers.PROVIDERS.size());
        // List equality also checks order, so the five server-bound payload ids must come out of
        // the registrar's map in exactly this sequence, including the one under lorrelor.
        assertEquals(List.of("lorrelor:nameplate_update", "garvebex:sign1_text", "garvebex:stop_marker_text", "garvebex:update_shunt_text", "garvebex:update_speed_board"),
                PayloadRegistrar.TO_SERVER.keySet().stream().map(ResourceLocation::toString).toList());
        // Each block item is its block's item.
        assertEquals(LorreLorModItems.SIGN_1.get(), LorreLorModBlocks.SIGN_1.get().asItem());
    }

    @Test
    void nineTypesExposeAnEmptyItemHandlerAndOthersNone() {
        List<Block> withHandler = List.of(LorreLorModBlocks.SIGNAL_2.get(), LorreLorModBlocks.BANNER_REPEATER.get(), LorreLorModBlocks.SIGNAL_NAMEPLATE.get(),
                LorreLorModBlocks.SIGNAL_3.get(), LorreLorModBlocks.CROSSING_PILLAR.get(), LorreLorModBlocks.ALARM.get(), LorreLorModBlocks.POLE.get(),
                LorreLorModBlocks.LED_3.get(), LorreLorModBlocks.STOP_MARKER.get());
        int x = 0;
        for (Block block : withHandler) {
            // x += 4 spaces the blocks four apart, starting at x 4.
            BlockPos pos = new BlockPos(x += 4, 64, 0);
            level.setBlock(pos, block.defaultBlockState(), 3);
            // The crossing pillar lifts itself one block on placement.
            BlockPos at = level.getBlockEntity(pos) != null ? pos : pos.above();
            IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, at, Direction.NORTH);
            assertNotNull(handler, block.toString());
            assertEquals(0, handler.getSlots());
        }
        level.setBlock(BlockPos.ZERO, LorreLorModBlocks.SIGN_1.get().defaultBlockState(), 3);
        // SIGN_1 gets no handler at all, so the lookup returns null.
        assertNull(level.getCapability(Capabilities.ItemHandler.BLOCK, BlockPos.ZERO, Direction.NORTH));
    }

    @Test
    void creativeTabsListTheModsItems() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("garvebex", "garvebex_tab"));
        List<String> items = tab.getDisplayItems().stream().map(s -> s.getItem().toString()).toList();
        // The mod's tab has twenty entries in a fixed order: three are checked at the front, and
        // limit_of_shunt is last at index 19.
        assertEquals(20, items.size());
        assertEquals(List.of("garvebex:banner_repeater", "garvebex:linked_signal_2", "garvebex:signal_2"), items.subList(0, 3));
        assertEquals("garvebex:limit_of_shunt", items.get(19));
        // Some items also join vanilla tabs. These are checked as exact lists, except
        // tools_and_utilities, whose size alone is checked.
        assertEquals(List.of(LorreLorModItems.SIGNAL_2.get(), LorreLorModItems.BANNER_REPEATER.get()), itemsOf("functional_blocks"));
        assertEquals(5, itemsOf("tools_and_utilities").size());
        assertEquals(List.of(LorreLorModItems.CROSSING_PILLAR.get()), itemsOf("redstone_blocks"));
        assertEquals(List.of(LorreLorModItems.POLE.get()), itemsOf("building_blocks"));
    }

    private static List<Object> itemsOf(String vanillaTab) {
        return BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.withDefaultNamespace(vanillaTab)).getDisplayItems().stream().map(s -> (Object) s.getItem()).toList();
    }

    @Test
    void tooltipsShowTheSummaryWithShiftHeld() {
        ItemStack alarm = new ItemStack(LorreLorModItems.ALARM.get());
        // Without shift, the tooltip is the item name plus a hint line. Setting mc.shiftDown swaps
        // the hint for a title and a description.
        assertEquals(List.of("garvebex:alarm", "§8Hold §f[Shift] §8for summary"), lines(alarm));
        mc.shiftDown = true;
        assertEquals(List.of("garvebex:alarm", "§6Level Crossing Alarm", "§7Plays a sound when powered by redstone. §3Right-click with a Wrench to toggle sound."), lines(alarm));
        assertEquals("§6Signal Nameplate", lines(new ItemStack(LorreLorModItems.SIGNAL_NAMEPLATE.get())).get(1));
        // The arrow board and a plain stick get no summary, only the name line.
        assertEquals(1, lines(new ItemStack(LorreLorModItems.SPEED_LIMIT_ARROW.get())).size());
        assertEquals(1, lines(new ItemStack(Items.STICK)).size());
    }

    private List<String> lines(ItemStack stack) {
        return stack.getTooltipLines().stream().map(Component::getString).toList();
    }

    @Test
    void trackDebuggerReportsEachGroupNearTheClickOnce() {
        TrackGraph graph = new TrackGraph();
        Create.RAILWAYS.trackNetworks.put(graph.id, graph);
        UUID main = UUID.randomUUID(), branch = UUID.randomUUID(), far = UUID.randomUUID();
        // Nodes sit at block centres with y 64.5; b is two blocks east of a, and c is two blocks
        // south.
        TrackNode a = graph.addNode(new Vec3(0.5, 64.5, 0.5)), b = graph.addNode(new Vec3(2.5, 64.5, 0.5));
        TrackNode c = graph.addNode(new Vec3(0.5, 64.5, 2.5)), d = graph.addNode(new Vec3(40.5, 64.5, 0.5));
        graph.connect(a, b, main);
        graph.connect(a, c, branch);
        graph.connect(d, graph.addNode(new Vec3(44.5, 64.5, 0.5)), far);
        hold(LorreLorModItems.TRACK_DEBUGGER.get());
        // The click at x 1 lies between a and b, and a belongs to both main and branch. Even so,
        // each group is reported once, main then branch, and far is left out.
        click(new BlockPos(1, 64, 0));
        assertEquals(List.of("Curve/Track Group UUID: " + main, "Curve/Track Group UUID: " + branch), player.messages);
        player.messages.clear();
        // At x 20 the nearest nodes lie more than 17 blocks away along x (b at 2.5, d at 40.5),
        // and only the no-nodes message is sent.
        click(new BlockPos(20, 64, 0));
        assertEquals(List.of("No track nodes found within range of 20, 64, 0"), player.messages);
    }
}
