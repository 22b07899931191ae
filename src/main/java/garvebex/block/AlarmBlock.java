/*
 * Block whose alarm work lives in its AlarmBlockEntity. The block creates that entity and sends
 * its ticks to the static AlarmBlockEntity.tick. On the server, a wrench use reaches the entity's
 * toggleSound together with the wrenching player.
 */
package garvebex.block;

import com.simibubi.create.content.equipment.wrench.IWrenchable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.block.entity.AlarmBlockEntity;
import garvebex.init.LorreLorModBlockEntities;

/**
 * Level crossing alarm: sounds while powered by redstone. The wrench toggles the sound.
 */
public class AlarmBlock extends Block implements EntityBlock, IWrenchable {
    public AlarmBlock() {
        // Metal sound, hardness and blast resistance of 1, and no occlusion, so neighbouring faces
        // are not culled behind it.
        super(Properties.of().sound(SoundType.METAL).strength(1.0F, 1.0F).noOcclusion());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AlarmBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the ALARM block entity type gets a ticker, and null for any other type means no
        // ticking; the cast relies on the type check just made.
        return type == LorreLorModBlockEntities.ALARM.get()
                ? (lvl, pos, st, be) -> AlarmBlockEntity.tick(lvl, pos, st, (AlarmBlockEntity) be)
                : null;
    }

    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        Level level = context.getLevel();
        // The toggle needs all three: the server side, a player on the context, and an
        // AlarmBlockEntity at the clicked position.
        if (!level.isClientSide() && context.getPlayer() != null && level.getBlockEntity(context.getClickedPos()) instanceof AlarmBlockEntity alarm) {
            alarm.toggleSound(context.getPlayer());
        }
        // SUCCESS is returned on both sides even when nothing was toggled.
        return InteractionResult.SUCCESS;
    }
}
