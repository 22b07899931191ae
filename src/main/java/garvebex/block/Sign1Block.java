package garvebex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import garvebex.block.entity.Sign1BlockEntity;
import garvebex.client.ClientProxy;

/**
 * Three-line sign that faces its placer. It lines up with block faces (the placer's yaw snapped to
 * 90 degrees) unless a rotatable block below gives its yaw, turned by 180 so that the sign reads
 * the same way as a nameplate or board on that pole; right-click edits the lines.
 */
public class Sign1Block extends RotatableBlock {
    public Sign1Block() {
        super(Properties.of().sound(SoundType.METAL).strength(1.0F, 1.0F).noOcclusion(), 180.0F, 90.0F);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new Sign1BlockEntity(pos, state);
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (level.isClientSide()) ClientProxy.openSign1Gui(pos);
        return InteractionResult.SUCCESS;
    }
}
