/*
 * A block entity that turns redstone power into a looping alarm sound and lets a player switch
 * between two sounds. On the server, the tick compares the neighbour signal with the stored
 * isPowered flag. On a change it marks the entity dirty and sends a block update; getUpdateTag and
 * getUpdatePacket carry the saved fields to clients, where loadAdditional restores them. The
 * client-side tick then reads isPowered and the chosen sound to start or stop playback through
 * AlarmClientHandler, and removal or chunk unload also stops it. The container methods expose no
 * slots.
 */
package garvebex.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.client.AlarmClientHandler;
import garvebex.init.LorreLorModBlockEntities;
import garvebex.init.LorreLorModSounds;

public class AlarmBlockEntity extends BlockEntity implements WorldlyContainer {

	/**
	 * Only the value 1 selects Yodalarm; any other value, including one read from a tampered tag,
	 * falls back to E2.
	 */
	private int soundType = 0; // 0 for E2, 1 for Yodalarm
	/**
	 * Set only by the server tick; clients receive it through the update tag and use it to decide
	 * whether the sound runs.
	 */
	private boolean isPowered = false;

	public AlarmBlockEntity(BlockPos pos, BlockState state) {
		super(LorreLorModBlockEntities.ALARM.get(), pos, state);
	}

	/**
	 * Each holder is null-checked, so a missing Yodalarm falls back to E2, and a missing E2
	 * returns null, which the client tick treats as stop.
	 */
	public SoundEvent getCurrentSound() {
        if (soundType == 1 && LorreLorModSounds.YODALARM != null) return LorreLorModSounds.YODALARM.get();
        return LorreLorModSounds.E2 != null ? LorreLorModSounds.E2.get() : null;
    }

    /**
     * Follows the same rule as getCurrentSound: 1 reads as Yodalarm, everything else as E2.
     */
    public String getCurrentSoundName() {
        return soundType == 1 ? "Yodalarm" : "E2";
    }

	/**
	 * Flips between 0 and 1 and always marks the entity dirty, but the click sound, the action-bar
	 * message and the sync only happen once a level is attached. The flag-3 update pushes the new
	 * soundType to clients so their tick picks the new sound.
	 */
	public void toggleSound(Player player) {
		soundType = (soundType == 0) ? 1 : 0;
		this.setChanged();
		if (this.level != null) {
			level.playSound(null, this.worldPosition, SoundEvents.DISPENSER_FAIL, SoundSource.BLOCKS, 0.5F, 1.2F);
			player.displayClientMessage(Component.literal("§aAlarm Sound Set To: §e" + getCurrentSoundName()), true);
			this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), 3);
		}
	}

	// The server tracks the power state; the client plays and stops the sound
	public static void tick(Level level, BlockPos pos, BlockState state, AlarmBlockEntity blockEntity) {
		// Server side logic (Detecting power change and saving state)
		if (!level.isClientSide()) {
			// Check power only on the server and sync changes to the client
			boolean powered = level.hasNeighborSignal(pos) || level.getBestNeighborSignal(pos) > 0;
			
			// Acting only on a change means a steadily powered or unpowered alarm sends no update
			// packets tick after tick.
			if (blockEntity.isPowered != powered) {
				blockEntity.isPowered = powered;
				blockEntity.setChanged();
				level.sendBlockUpdated(pos, state, state, 3);
			}
		} else {
            // --- Client Side Sound Handling ---
            SoundEvent soundEvent = blockEntity.getCurrentSound();
            // Use the state received from the server sync (below)
            if (blockEntity.isPowered && soundEvent != null) {
                 // Play/Continue sound client side
                 AlarmClientHandler.playOrContinueSound(pos, soundEvent);
            } else {
                 // Stop sound client side
                 AlarmClientHandler.stopSound(pos);
            }
        }
	}

	@Override
	public void setRemoved() {
		// The client tick that would otherwise stop the sound no longer runs for a removed entity,
		// so the sound is stopped here first.
		if (this.level != null && this.level.isClientSide()) {
			AlarmClientHandler.stopSound(this.worldPosition);
		}
		super.setRemoved();
	}

	@Override
	public void onChunkUnloaded() {
		// Same reason as setRemoved: an unloaded entity stops ticking, so its sound is stopped
		// before unload.
		if (this.level != null && this.level.isClientSide()) {
			AlarmClientHandler.stopSound(this.worldPosition);
		}
		super.onChunkUnloaded();
	}

	@Override
	public void loadAdditional(CompoundTag compound, HolderLookup.Provider lookupProvider) {
		super.loadAdditional(compound, lookupProvider);
		// Missing keys read as 0 and false, so an empty tag gives E2 and an unpowered alarm.
		this.soundType = compound.getInt("SoundType");
		this.isPowered = compound.getBoolean("IsPowered");
	}

	@Override
	public void saveAdditional(CompoundTag compound, HolderLookup.Provider lookupProvider) {
		super.saveAdditional(compound, lookupProvider);
		compound.putInt("SoundType", this.soundType);
		compound.putBoolean("IsPowered", this.isPowered); // Use this for Client Side sync
	}
	
	@Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider lookupProvider) {
        // The full saved data, soundType and isPowered included, becomes the sync tag that
        // getUpdatePacket sends.
        return this.saveWithFullMetadata(lookupProvider);
    }

	// Methods for WorldlyContainer
	@Override public int[] getSlotsForFace(Direction side) { return new int[0]; }
	/**
	 * These stubs together make an empty container: no slots on any face, nothing can be inserted
	 * or taken, and writes are ignored.
	 */
	@Override public boolean canPlaceItemThroughFace(int index, ItemStack stack, Direction direction) { return false; }
	@Override public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) { return false; }
	@Override public int getContainerSize() { return 0; }
	@Override public boolean isEmpty() { return true; }
	@Override public ItemStack getItem(int index) { return ItemStack.EMPTY; }
	@Override public ItemStack removeItem(int index, int count) { return ItemStack.EMPTY; }
	@Override public ItemStack removeItemNoUpdate(int index) { return ItemStack.EMPTY; }
	@Override public void setItem(int index, ItemStack stack) {}
	@Override public boolean stillValid(Player player) { return true; }
	@Override public void clearContent() {}
}
