/*
 * Injects into Create's station screen so that, when the screen belongs to a stop marker block
 * entity, the block model preview is turned 180 degrees about Y and shifted before it is drawn.
 * Other station screens are untouched.
 */
package garvebex.mixin;

import com.mojang.math.Axis;
import com.simibubi.create.content.trains.station.AbstractStationScreen;
import com.simibubi.create.content.trains.station.StationBlockEntity;
import com.simibubi.create.foundation.gui.AllGuiTextures;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import garvebex.block.entity.StopMarkerBlockEntity;

@Mixin(value = AbstractStationScreen.class, remap = false)
public abstract class AbstractStationScreenMixin {

    @Shadow protected StationBlockEntity blockEntity;

    /**
     * The hook runs just before renderAdditional calls GuiGameElement.of with a block state, so
     * the pose changes made here apply to that model render; remap is off because the target is a
     * Create class, not a Minecraft one.
     */
    @Inject(method = "renderAdditional", at = @At(value = "INVOKE", target = "Lnet/createmod/catnip/gui/element/GuiGameElement;of(Lnet/minecraft/world/level/block/state/BlockState;)Lnet/createmod/catnip/gui/element/GuiGameElement$GuiRenderBuilder;"))
    private void rotateAndOffsetStopMarkerModel(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks, int guiLeft, int guiTop, AllGuiTextures background, CallbackInfo ci) {
        if (this.blockEntity instanceof StopMarkerBlockEntity) {
            // 1. Rotate it 180 degrees around the Y axis
            graphics.pose().rotateAround(Axis.YP.rotationDegrees(180.0f), 0, 0, 0);
            
            // 2. Translate the model (LEFT/RIGHT, UP/DOWN, relative to front/back)
            // X: -Left / +Right  |  Y: -Down / +Up  |  Z: -Back / +Front
            graphics.pose().translate(-2.0f, 1.0f, 0.0f); 
        }
    }
}
