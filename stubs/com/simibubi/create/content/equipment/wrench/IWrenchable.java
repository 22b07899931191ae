// Stand-in of Create's IWrenchable: a block that reacts to Create's wrench. It gives no default answer
// (Create's default turns the block), so every block answers for itself.
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

public interface IWrenchable {
    InteractionResult onWrenched(BlockState state, UseOnContext context);
}
