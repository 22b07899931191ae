/*
 * Opens the mod's client screens. Each static method builds one screen from a block position or
 * block entity and makes it the current screen.
 */
package garvebex.client;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

import garvebex.block.entity.SpeedLimitBoardBlockEntity;
import garvebex.client.gui.Sign1EditScreen;

public class ClientProxy {
    public static void openNameplateGui(BlockPos pos) {
        Minecraft.getInstance().setScreen(new NameplateEditScreen(pos));
    }
    public static void openSign1Gui(BlockPos pos) {
        Minecraft.getInstance().setScreen(new Sign1EditScreen(pos));
    }
    /**
     * Takes the block entity itself rather than its position, because the board screen reads its
     * current values straight from it.
     */
    public static void openSpeedLimitBoardGui(SpeedLimitBoardBlockEntity board) {
        Minecraft.getInstance().setScreen(new SpeedLimitBoardScreen(board));
    }
}
