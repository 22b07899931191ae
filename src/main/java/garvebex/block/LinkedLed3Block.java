package garvebex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import garvebex.block.entity.LinkedLed3BlockEntity;

/**
 * LED version of the track-linked three-aspect signal: the same ASPECT and Aspect3State, with its
 * own block entity.
 */
public class LinkedLed3Block extends LinkedSignal3Block {
    public LinkedLed3Block() {
        super(Properties.of().sound(SoundType.METAL).strength(1.0F, 1.0F).noOcclusion());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LinkedLed3BlockEntity(pos, state);
    }
}
