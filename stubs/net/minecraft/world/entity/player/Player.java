// Stand-in of Minecraft's Player: keeps (and prints) the messages it is sent, and checks reach.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {
    public static final double BLOCK_INTERACTION_RANGE = 4.5;
    public final List<String> messages = new ArrayList<>();

    public Player(Level level) { super(level); }

    @Override
    public void sendSystemMessage(Component message) {
        messages.add(message.getString());
        System.out.println("[chat] " + message.getString());
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        messages.add(message.getString());
        System.out.println("[" + (actionBar ? "action bar" : "chat") + "] " + message.getString());
    }

    /** True when the block's box lies within 4.5 + extra blocks of the eyes. */
    public boolean canInteractWithBlock(BlockPos pos, double extra) {
        Vec3 eye = getEyePosition();
        double dx = Math.max(Math.max(pos.getX() - eye.x(), eye.x() - (pos.getX() + 1)), 0);
        double dy = Math.max(Math.max(pos.getY() - eye.y(), eye.y() - (pos.getY() + 1)), 0);
        double dz = Math.max(Math.max(pos.getZ() - eye.z(), eye.z() - (pos.getZ() + 1)), 0);
        // Fixed at 4.5, where the game reads the player's block interaction range attribute.
        double range = BLOCK_INTERACTION_RANGE + extra;
        return dx * dx + dy * dy + dz * dz < range * range;
    }
}
