// Stand-in of NeoForge's NeoForge class: the game bus, which refuses mod-bus events.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public final class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder()
            .classChecker(eventClass -> {
                if (IModBusEvent.class.isAssignableFrom(eventClass)) {
                    throw new IllegalArgumentException("IModBusEvent events are not allowed on the common NeoForge bus! Use a mod bus instead. (" + eventClass.getName() + ")");
                }
            })
            .build();

    private NeoForge() {}
}
