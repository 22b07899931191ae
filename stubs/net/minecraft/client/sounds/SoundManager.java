// Stand-in of Minecraft's SoundManager: keeps the sounds that play, so they can be read.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    public void play(SoundInstance sound) {
        playing.add(sound);
        System.out.println("[client sound] play " + sound);
    }

    public void stop(SoundInstance sound) {
        if (playing.remove(sound)) System.out.println("[client sound] stop " + sound);
    }

    public List<SoundInstance> getPlaying() { return List.copyOf(playing); }
}
