/*
 * Gives each test a newly loaded host, a new world and its player, with Create's railway maps
 * emptied. Subclasses then act as that player through the helpers: hold an item in the main hand,
 * right-click a block's top face, advance ticks and collect what is drawn for a block entity.
 */
package garvebex;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;

import com.simibubi.create.Create;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;

/**
 * Loads the mod in the stand-in host once, and gives every test a fresh world and player.
 */
public abstract class ModTest {
    protected Minecraft mc;
    protected Level level;
    protected Player player;

    @BeforeEach
    void startWorld() {
        ModLoader.loadMods();
        mc = Minecraft.getInstance();
        mc.newWorld();
        level = mc.level;
        player = mc.player;
        // RAILWAYS is a static field, so without these clears the graphs and groups added by one
        // test would remain in the next.
        Create.RAILWAYS.trackNetworks.clear();
        Create.RAILWAYS.signalEdgeGroups.clear();
    }

    protected ItemStack hold(ItemLike item) {
        ItemStack stack = new ItemStack(item);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    protected void click(BlockPos pos) {
        mc.rightClick(pos, Direction.UP);
    }

    /** Places the item's block at an empty position, as the player looking along yaw. */
    protected void place(ItemLike item, BlockPos pos, float yaw, boolean sneaking) {
        hold(item);
        player.setYRot(yaw);
        player.setShiftKeyDown(sneaking);
        click(pos);
        // Sneaking is turned off again so that later clicks in the same test are not sneaking.
        player.setShiftKeyDown(false);
    }

    protected void ticks(int count) {
        for (int i = 0; i < count; i++) mc.tick();
    }

    protected List<Minecraft.Drawn> render(BlockPos pos) {
        return mc.render(level.getBlockEntity(pos));
    }

    protected String lastMessage() {
        return player.messages.get(player.messages.size() - 1);
    }
}
