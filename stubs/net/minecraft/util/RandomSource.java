// Stand-in of Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int nextInt(int bound);

    static RandomSource create() {
        // Uses java.util.Random, unlike Minecraft's own generator.
        Random random = new Random();
        return random::nextInt;
    }
}
