// Stand-in of Minecraft's Level: the one world, shared by the integrated server and the client.
// isClientSide says which side runs now; block states, block entities, redstone, sounds and ticks live here.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level implements LevelAccessor {
    /** Chunks within this many blocks of the origin are loaded. */
    public static final int LOADED_RADIUS = 256;

    public boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    public final List<PlayedSound> playedSounds = new ArrayList<>();

    public record PlayedSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    @Override public boolean isClientSide() { return isClientSide; }

    public boolean isLoaded(BlockPos pos) {
        return Math.abs(pos.getX()) <= LOADED_RADIUS && Math.abs(pos.getZ()) <= LOADED_RADIUS && pos.getY() >= -64 && pos.getY() < 320;
    }

    /** As on an integrated server: no spawn protection, and the world border lies beyond the loaded area. */
    public boolean mayInteract(Player player, BlockPos pos) { return true; }

    @Override public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    @Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * The old state's onRemove runs first (by default it removes the block entity when the block changes).
     * Flag 1 tells the six neighbours (neighborChanged); flag 2 lets them reshape (updateShape).
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);

        old.onRemove(this, pos, state, false);
        BlockEntity entity = blockEntities.get(pos);
        if (entity != null) {
            entity.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.newBlockEntity(pos, state);
            if (created != null) {
                created.setLevel(this);
                blockEntities.put(pos, created);
            }
        }
        state.onPlace(this, pos, old, false);

        if ((flags & 1) != 0) {
            for (Direction d : Direction.values()) getBlockState(pos.relative(d)).neighborChanged(this, pos.relative(d), state.getBlock(), pos, false);
        }
        if ((flags & 2) != 0) {
            for (Direction d : Direction.values()) {
                BlockPos neighborPos = pos.relative(d);
                BlockState neighbor = getBlockState(neighborPos);
                BlockState reshaped = neighbor.updateShape(d.getOpposite(), getBlockState(pos), this, neighborPos, pos);
                if (reshaped != neighbor) setBlock(neighborPos, reshaped, flags & ~2);
            }
        }
        return true;
    }

    /** Removes the block entity; the client's copy goes too, so setRemoved runs once on each side. */
    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed == null) return;
        boolean side = isClientSide;
        for (boolean client : new boolean[] {false, true}) {
            isClientSide = client;
            removed.setRemoved();
        }
        isClientSide = side;
    }

    public boolean removeBlock(BlockPos pos, boolean moving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

    /** The signal the block at pos gives toward a block on its {@code direction.getOpposite()} side. */
    public int getSignal(BlockPos pos, Direction direction) { return getBlockState(pos).getSignal(this, pos, direction); }

    public int getBestNeighborSignal(BlockPos pos) {
        int best = 0;
        for (Direction d : Direction.values()) best = Math.max(best, getSignal(pos.relative(d), d));
        return best;
    }

    public boolean hasNeighborSignal(BlockPos pos) { return getBestNeighborSignal(pos) > 0; }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(pos, sound, source, volume, pitch));
        System.out.println("[sound] " + sound + " at " + pos.toShortString() + " pitch " + pitch);
    }

    /** Both sides share one set of block entities, so nothing needs copying. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    /** NeoForge's capability lookup. */
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        BlockEntity blockEntity = getBlockEntity(pos);
        return blockEntity == null ? null : capability.get(blockEntity, context);
    }

    /** Runs every block entity's ticker once on the server side, then once on the client side. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        boolean side = isClientSide;
        for (boolean client : new boolean[] {false, true}) {
            isClientSide = client;
            for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
                if (be.isRemoved()) continue;
                BlockState state = be.getBlockState();
                Block block = state.getBlock();
                BlockEntityTicker ticker = block instanceof EntityBlock eb ? eb.getTicker(this, state, be.getType()) : null;
                if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
            }
        }
        isClientSide = side;
    }
}
