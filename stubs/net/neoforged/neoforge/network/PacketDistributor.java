// Stand-in of NeoForge's PacketDistributor: sends a payload from the client to the integrated server.
// The payload is written with its registered codec and read back, then its handler runs on the server side.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.Registration<?> registration = PayloadRegistrar.TO_SERVER.get(payload.type().id());
        if (registration == null) throw new IllegalStateException("Unknown payload " + payload.type().id() + ": no handler is registered for it");
        deliver(registration, payload);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(PayloadRegistrar.Registration<T> registration, CustomPacketPayload payload) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        registration.codec().encode(buf, (T) payload);
        T received = registration.codec().decode(buf);
        Player player = Minecraft.getInstance().player;
        Level level = player.level();
        boolean side = level.isClientSide;
        // The handler runs with the client's own player and level, with isClientSide false only
        // for the call; NeoForge runs it against the server's level and player.
        level.isClientSide = false;
        try {
            registration.handler().handle(received, new IPayloadContext() {
                @Override public Player player() { return player; }
                // Work runs at once on the caller's thread here; NeoForge queues it for the main
                // thread.
                @Override public void enqueueWork(Runnable task) { task.run(); }
            });
        } finally {
            level.isClientSide = side;
        }
    }
}
