// Stand-in of Minecraft's VoxelShape: one box in block units (0 to 1), or none.
package net.minecraft.world.phys.shapes;

public record VoxelShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public boolean isEmpty() { return minX >= maxX || minY >= maxY || minZ >= maxZ; }
}
