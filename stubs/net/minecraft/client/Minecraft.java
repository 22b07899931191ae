// Stand-in of Minecraft's client, with the host's part: the shared world, the player's right-click in the
// game's order (client side first, then server side), ticks, screens, sounds and block entity rendering.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class Minecraft {
    private static Minecraft instance;

    public final Font font = new Font();
    public Level level;
    public Player player;
    public Screen screen;
    /** The stand-in keyboard: whether Shift is held. */
    public boolean shiftDown;
    /** What the last render drew. */
    public final List<Drawn> drawn = new ArrayList<>();
    private SoundManager soundManager;
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();

    /** One thing a render drew: a block state's model with its turn about Y, or text, at a world position. */
    public record Drawn(String kind, String what, Vector3f at, float turn) {
        @Override public String toString() {
            return kind + " " + what + String.format(" at (%.2f, %.2f, %.2f)", at.x, at.y, at.z) + (kind.equals("model") ? String.format(" turned %.1f", turn) : "");
        }
    }

    public static Minecraft getInstance() {
        if (instance == null) {
            instance = new Minecraft();
            instance.newWorld();
        }
        return instance;
    }

    /** Starts a fresh world with a player standing at the origin. */
    public void newWorld() {
        level = new ServerLevel();
        player = new Player(level);
        screen = null;
        shiftDown = false;
        soundManager = new SoundManager();
        drawn.clear();
    }

    public SoundManager getSoundManager() { return soundManager; }
    public BlockRenderDispatcher getBlockRenderer() { return blockRenderer; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 427, 240);
    }

    /** The player right-clicks a face of a block: first on the client side, then on the server side. */
    public InteractionResult rightClick(BlockPos pos, Direction face) {
        boolean side = level.isClientSide;
        try {
            level.isClientSide = true;
            useItemOn(pos, face);
            level.isClientSide = false;
            return useItemOn(pos, face);
        } finally {
            level.isClientSide = side;
        }
    }

    private InteractionResult useItemOn(BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
        PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, face));
        if (event.isCanceled()) return event.getCancellationResult();
        InteractionResult result = level.getBlockState(pos).useWithoutItem(level, player, hit);
        if (result.consumesAction()) return result;
        ItemStack held = player.getMainHandItem();
        return held.isEmpty() ? InteractionResult.PASS : held.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
    }

    /** One game tick of the shared world. */
    public void tick() { level.tick(); }

    /** Renders one block entity with its registered renderer and a fresh PoseStack; returns what was drawn. */
    public List<Drawn> render(BlockEntity blockEntity) {
        BlockEntityRenderer<BlockEntity> renderer = BlockEntityRenderers.create(blockEntity.getType());
        if (renderer == null) throw new IllegalStateException("No renderer registered for " + blockEntity.getBlockState());
        drawn.clear();
        boolean side = level.isClientSide;
        level.isClientSide = true;
        try {
            renderer.render(blockEntity, 0.0F, new PoseStack(), type -> new VertexConsumer() {}, 0xF000F0, 0);
        } finally {
            level.isClientSide = side;
        }
        return List.copyOf(drawn);
    }
}
