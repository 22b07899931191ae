/*
 * Registers three sound events under the "garvebex" namespace, each created lazily when the sound
 * registry fires.
 */
package garvebex.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class LorreLorModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(Registries.SOUND_EVENT, "garvebex");
	/**
	 * createVariableRangeEvent lets the hearing range grow with the volume the sound is played at.
	 * The location passed repeats the registry id, so both name "garvebex:crossing_up".
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> CROSSING_UP = REGISTRY.register("crossing_up", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("garvebex", "crossing_up")));
	public static final DeferredHolder<SoundEvent, SoundEvent> E2 = REGISTRY.register("e2", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("garvebex", "e2")));
	public static final DeferredHolder<SoundEvent, SoundEvent> YODALARM = REGISTRY.register("yodalarm", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("garvebex", "yodalarm")));
}
