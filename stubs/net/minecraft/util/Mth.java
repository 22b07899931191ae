// Stand-in of Minecraft's Mth: the math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    /** Wraps an angle into [-180, 180). */
    public static float wrapDegrees(float value) {
        float f = value % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    public static float clamp(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
}
