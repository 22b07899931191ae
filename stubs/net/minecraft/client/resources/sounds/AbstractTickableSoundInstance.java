// Stand-in of Minecraft's AbstractTickableSoundInstance: a sound placed in the world that can stop itself.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance implements SoundInstance {
    protected final SoundEvent sound;
    protected final SoundSource source;
    protected double x, y, z;
    protected boolean looping;
    protected int delay;
    protected float volume = 1.0F;
    protected float pitch = 1.0F;
    private boolean stopped;

    /**
     * The random source is ignored here, unlike Minecraft, which keeps it.
     */
    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.sound = sound;
        this.source = source;
    }

    public boolean isStopped() { return stopped; }
    protected final void stop() { stopped = true; }
    public abstract void tick();

    @Override public boolean isLooping() { return looping; }
    @Override public String toString() { return sound + (looping ? " (looping)" : "") + " at " + x + ", " + y + ", " + z; }
}
