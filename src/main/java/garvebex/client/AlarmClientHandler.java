/*
 * Plays looping alarm sounds centred on block positions on the client, tracking at most one sound
 * per position in a static map. playOrContinueSound can be called over and over for a position. It
 * starts a new sound only when nothing is tracked there, the tracked sound has stopped, or a
 * different event is asked for. stopSound ends the sound and forgets it.
 */
package garvebex.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class AlarmClientHandler {

    // Map to track active sounds per position
    private static final Map<BlockPos, AlarmSoundInstance> ACTIVE_SOUNDS = new HashMap<>();

    /**
     * Repeated calls with the same event while it plays change nothing, so the alarm is not
     * restarted from the beginning.
     */
    public static void playOrContinueSound(BlockPos pos, SoundEvent soundEvent) {
        AlarmSoundInstance current = ACTIVE_SOUNDS.get(pos);

        // Replace sound only if there isn't one, or it's stopped, or it's a different sound
        if (current == null || current.isStopped() || current.getSoundEvent() != soundEvent) {
            // The old instance is stopped before being replaced so two loops do not overlap at one
            // position when the sound changes.
            if (current != null) {
                Minecraft.getInstance().getSoundManager().stop(current);
            }

            AlarmSoundInstance newSound = new AlarmSoundInstance(pos, soundEvent);
            ACTIVE_SOUNDS.put(pos, newSound);
            Minecraft.getInstance().getSoundManager().play(newSound);
        }
    }

    public static void stopSound(BlockPos pos) {
        AlarmSoundInstance current = ACTIVE_SOUNDS.remove(pos);
        if (current != null) {
            Minecraft.getInstance().getSoundManager().stop(current);
        }
    }

    public static class AlarmSoundInstance extends AbstractTickableSoundInstance {

        private final SoundEvent soundEvent;

        public AlarmSoundInstance(BlockPos pos, SoundEvent soundEvent) {
            super(soundEvent, SoundSource.BLOCKS, RandomSource.create());
            this.soundEvent = soundEvent;

            // Adding 0.5 centres the source in the block, so pos (10, 64, -3) plays at (10.5,
            // 64.5, -2.5).
            this.x = pos.getX() + 0.5;
            this.y = pos.getY() + 0.5;
            this.z = pos.getZ() + 0.5;

            this.looping = true;
            this.delay = 0;
            this.volume = 1.0f;
            this.pitch = 1.0f;
        }

        public SoundEvent getSoundEvent() {
            return soundEvent;
        }

        /**
         * Empty, so the sound keeps the position, volume and pitch set in the constructor.
         */
        @Override
        public void tick() {
        }
    }
}
