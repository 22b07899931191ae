// Stand-in of Minecraft's ServerLevel: the one shared world is of this type.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
}
