// Stand-in of NeoForge's BlockCapability: keeps the provider registered for each block entity type.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockCapability<T, C> {
    private final ResourceLocation name;
    private final Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, T>> providers = new HashMap<>();

    private BlockCapability(ResourceLocation name) { this.name = name; }

    public static <T, C> BlockCapability<T, C> create(ResourceLocation name) { return new BlockCapability<>(name); }

    public ResourceLocation name() { return name; }

    @SuppressWarnings("unchecked")
    <B extends BlockEntity> void register(BlockEntityType<B> type, ICapabilityProvider<? super B, C, T> provider) {
        // A second provider for a type replaces the first; NeoForge keeps both and asks each until
        // one returns non-null.
        providers.put(type, (ICapabilityProvider<BlockEntity, C, T>) provider);
    }

    public T get(BlockEntity blockEntity, C context) {
        ICapabilityProvider<BlockEntity, C, T> provider = providers.get(blockEntity.getType());
        return provider == null ? null : provider.getCapability(blockEntity, context);
    }
}
