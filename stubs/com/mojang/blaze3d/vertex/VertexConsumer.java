// Stand-in of Mojang's VertexConsumer: the stand-in renders no vertices.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
