/*
 * Acts as a debugging tool: using it on a block scans every Create track graph for nodes near that
 * block and tells the player, in chat, the effective edge group UUID of each edge leaving those
 * nodes. Each distinct group is printed once per use, tracked in a set that starts empty on every
 * call. If nothing is printed, the player instead gets a message naming the clicked position. On
 * the client the use just returns success without scanning.
 */
package garvebex.item;

import com.simibubi.create.Create;
import com.simibubi.create.content.trains.graph.TrackEdge;
import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.graph.TrackNode;
import com.simibubi.create.content.trains.graph.TrackNodeLocation;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class TrackDebugItem extends Item {

    public TrackDebugItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        // All scanning and messaging happen on the server side only; the client simply reports the
        // use as successful.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        BlockPos pos = context.getClickedPos();
        boolean found = false;

        // Keep track of which groups we have already searched to prevent duplicates
        Set<UUID> loggedGroups = new HashSet<>();

        if (Create.RAILWAYS != null && Create.RAILWAYS.trackNetworks != null) {
            // Distances are measured from the clicked block's centre, e.g. a click on (10, 64, 10)
            // measures from (10.5, 64.5, 10.5).
            Vec3 strictClickedLoc = new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);

            for (TrackGraph graph : Create.RAILWAYS.trackNetworks.values()) {
                if (graph == null) continue;

                for (TrackNodeLocation nodeLoc : graph.getNodes()) {
                    Vec3 nodeVec = nodeLoc.getLocation();
                    // closerThan is a strict less-than test, so a node 2.5 blocks from that centre
                    // counts, while one exactly 3.5 away does not.
                    if (nodeVec.closerThan(strictClickedLoc, 3.5)) {
                        TrackNode node = graph.locateNode(nodeLoc);
                        if (node != null) {
                            // Read the node's connections.
                            Map<TrackNode, TrackEdge> connections = graph.getConnectionsFrom(node);
                            
                            if (connections != null) {
                                for (Map.Entry<TrackNode, TrackEdge> entry : connections.entrySet()) {
                                    TrackEdge edge = entry.getValue();
                                    
                                    if (edge != null && edge.getEdgeData() != null) {
                                        // Read the effective edge group id of this edge
                                        UUID groupId = edge.getEdgeData().getEffectiveEdgeGroupId(graph);
                                        
                                        // Set.add returns false for an id already seen, so edges
                                        // that share a group, even across different nodes or
                                        // graphs, print it only once.
                                        if (groupId != null && loggedGroups.add(groupId)) {
                                            // Display the group id to the player
                                            if (context.getPlayer() != null) {
                                                context.getPlayer().sendSystemMessage(
                                                    Component.literal("Curve/Track Group UUID: " + groupId)
                                                );
                                            }
                                            found = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // found is set only when a new group id is printed, so nearby nodes whose edges give no
        // group id still lead to this message.
        if (!found && context.getPlayer() != null) {
            context.getPlayer().sendSystemMessage(
                Component.literal("No track nodes found within range of " + pos.toShortString())
            );
        }

        return InteractionResult.SUCCESS;
    }
}
