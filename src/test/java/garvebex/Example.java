/*
 * Loads the mods, then scripts one scene through the client singleton. Two Create track signals
 * stand 20 blocks apart along z, a player facing yaw 0 places a Signal 3 head on stone, and a
 * stick links the head first to the near signal and then to the far one. It then steps both
 * signals from red to green, ticking once after each change so the head recomputes, and prints the
 * head's ASPECT each time. Last, it prints every item render reports for the head.
 */
package garvebex;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.trains.signal.SignalBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;

import garvebex.block.Signal3Block;
import garvebex.init.LorreLorModItems;

/**
 * The README's example: loads the mod in the stand-in host and plays a short scene.
 */
public class Example {
    public static void main(String[] args) {
        ModLoader.loadMods();
        Minecraft mc = Minecraft.getInstance();
        var level = mc.level;
        var player = mc.player;

        BlockPos first = new BlockPos(0, 64, 0), next = new BlockPos(0, 64, 20), head = new BlockPos(3, 64, 2);
        level.setBlock(first, AllBlocks.TRACK_SIGNAL.get().defaultBlockState(), 3);
        level.setBlock(next, AllBlocks.TRACK_SIGNAL.get().defaultBlockState(), 3);
        SignalBlockEntity firstSignal = (SignalBlockEntity) level.getBlockEntity(first);
        SignalBlockEntity nextSignal = (SignalBlockEntity) level.getBlockEntity(next);

        System.out.println("== The player places a Signal 3, looking south");
        level.setBlock(head.below(), Blocks.STONE.defaultBlockState(), 3);
        player.setYRot(0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(LorreLorModItems.SIGNAL_3.get()));
        // Right-clicking the top of the stone places the head one block up, at head.
        mc.rightClick(head.below(), Direction.UP);

        System.out.println("== Linking with a stick: first signal, then the next one down the line");
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        // Each link is signal first, then head. The first pair sets the immediate source and the
        // second the subsequent one, the order for which ManualSignalsTest expects red, yellow,
        // then green.
        mc.rightClick(first, Direction.UP);
        mc.rightClick(head, Direction.NORTH);
        mc.rightClick(next, Direction.UP);
        mc.rightClick(head, Direction.NORTH);

        firstSignal.enterState(SignalBlockEntity.SignalState.RED);
        nextSignal.enterState(SignalBlockEntity.SignalState.RED);
        mc.tick();
        System.out.println("first RED, next RED     -> " + level.getBlockState(head).getValue(Signal3Block.ASPECT));
        firstSignal.enterState(SignalBlockEntity.SignalState.GREEN);
        mc.tick();
        System.out.println("first GREEN, next RED   -> " + level.getBlockState(head).getValue(Signal3Block.ASPECT));
        nextSignal.enterState(SignalBlockEntity.SignalState.GREEN);
        mc.tick();
        System.out.println("first GREEN, next GREEN -> " + level.getBlockState(head).getValue(Signal3Block.ASPECT));

        System.out.println("== Rendering the signal head");
        mc.render(level.getBlockEntity(head)).forEach(System.out::println);
    }
}
