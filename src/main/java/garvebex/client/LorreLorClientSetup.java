/*
 * Registers a block entity renderer for each of the mod's block entity types on the client. It
 * pairs each type from LorreLorModBlockEntities with a renderer constructor. The game calls that
 * constructor as a factory when it builds renderers, so nothing here draws anything itself.
 */
package garvebex.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import garvebex.client.renderer.BannerRepeaterRenderer;
import garvebex.client.renderer.Led3Renderer;
import garvebex.client.renderer.LimitOfShuntRenderer;
import garvebex.client.renderer.LinkedLed3Renderer;
import garvebex.client.renderer.LinkedShuntSignalRenderer;
import garvebex.client.renderer.LinkedSignal2Renderer;
import garvebex.client.renderer.LinkedSignal3Renderer;
import garvebex.client.renderer.PoleBlockEntityRenderer;
import garvebex.client.renderer.ShuntSignalRenderer;
import garvebex.client.renderer.Sign1Renderer;
import garvebex.client.renderer.Signal2BlockEntityRenderer;
import garvebex.client.renderer.Signal3Renderer;
import garvebex.client.renderer.SignalNameplateRenderer;
import garvebex.client.renderer.SignalPoleBlockEntityRenderer;
import garvebex.client.renderer.SpeedLimitArrowRenderer;
import garvebex.client.renderer.SpeedLimitBoardRenderer;
import garvebex.client.renderer.StopMarkerRenderer;
import garvebex.init.LorreLorModBlockEntities;

/**
 * Dist.CLIENT keeps this class from loading on a dedicated server, where the renderer classes are
 * not usable. The MOD bus is the bus that fires the renderer registration event.
 */
@EventBusSubscriber(value = Dist.CLIENT, modid = "garvebex", bus = EventBusSubscriber.Bus.MOD)
public class LorreLorClientSetup {

    /**
     * Each call pairs a type with a constructor reference. The get() on each holder resolves the
     * registered block entity type, so this event must run after block entity registration has
     * finished.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Register the Signal 2 BER
        event.registerBlockEntityRenderer(LorreLorModBlockEntities.SIGNAL_2.get(), Signal2BlockEntityRenderer::new);

        // Register the Signal 3 BER
        event.registerBlockEntityRenderer(LorreLorModBlockEntities.SIGNAL_3.get(), Signal3Renderer::new);

        // The signal pole has its own type and renderer, separate from the generic POLE registered
        // below.
        event.registerBlockEntityRenderer(LorreLorModBlockEntities.SIGNAL_POLE.get(), SignalPoleBlockEntityRenderer::new);

        event.registerBlockEntityRenderer(LorreLorModBlockEntities.SIGNAL_NAMEPLATE.get(), SignalNameplateRenderer::new);

        event.registerBlockEntityRenderer(LorreLorModBlockEntities.BANNER_REPEATER.get(), BannerRepeaterRenderer::new);
        // Register the custom geometric pole renderer
        event.registerBlockEntityRenderer(LorreLorModBlockEntities.POLE.get(), PoleBlockEntityRenderer::new);
        // Any block entity type left out of this list gets no renderer, and only its block model
        // is drawn.
        event.registerBlockEntityRenderer(LorreLorModBlockEntities.LED_3.get(), Led3Renderer::new);

        event.registerBlockEntityRenderer(LorreLorModBlockEntities.STOP_MARKER.get(), StopMarkerRenderer::new);

        // Register the Speed Limit Board renderer
        event.registerBlockEntityRenderer(LorreLorModBlockEntities.SPEED_LIMIT_BOARD.get(), SpeedLimitBoardRenderer::new);

        // Register the Speed Limit Arrow renderer
        event.registerBlockEntityRenderer(LorreLorModBlockEntities.SPEED_LIMIT_ARROW.get(), SpeedLimitArrowRenderer::new);

        // The shunt signal and the limit-of-shunt marker are distinct types, each with its own
        // renderer class.
        event.registerBlockEntityRenderer(LorreLorModBlockEntities.SHUNT_SIGNAL.get(), ShuntSignalRenderer::new);
        event.registerBlockEntityRenderer(LorreLorModBlockEntities.LIMIT_OF_SHUNT.get(), LimitOfShuntRenderer::new);

        event.registerBlockEntityRenderer(LorreLorModBlockEntities.SIGN_1.get(), Sign1Renderer::new);
        // The linked variants are separate block entity types from their unlinked counterparts.
        // Each needs its own entry here, even where the visuals are similar.
        event.registerBlockEntityRenderer(LorreLorModBlockEntities.LINKED_SIGNAL_2.get(), LinkedSignal2Renderer::new);
        event.registerBlockEntityRenderer(LorreLorModBlockEntities.LINKED_SIGNAL_3.get(), LinkedSignal3Renderer::new);
        event.registerBlockEntityRenderer(LorreLorModBlockEntities.LINKED_SHUNT_SIGNAL.get(), LinkedShuntSignalRenderer::new);
        event.registerBlockEntityRenderer(LorreLorModBlockEntities.LINKED_LED_3.get(), LinkedLed3Renderer::new);
    }
}
