// Stand-in of Minecraft's StreamMemberEncoder: an encoder that takes the value first.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamMemberEncoder<O, T> {
    void encode(T value, O buffer);
}
