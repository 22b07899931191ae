// Stand-in of Create's Contraption: the blocks a bearing moves, by position relative to it.
package com.simibubi.create.content.contraptions;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class Contraption {
    protected final Map<BlockPos, StructureTemplate.StructureBlockInfo> blocks = new LinkedHashMap<>();

    public Map<BlockPos, StructureTemplate.StructureBlockInfo> getBlocks() { return blocks; }
}
