package garvebex.item;

import com.simibubi.create.content.trains.graph.EdgePointType;
import com.simibubi.create.content.trains.track.TrackTargetingBlockItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class StopMarkerItem extends TrackTargetingBlockItem {
    
    public StopMarkerItem(Block block, Item.Properties props) {
        // Tell Create that this item targets EdgePoints, specifically a STATION point.
        super(block, props, EdgePointType.STATION);
    }
}
