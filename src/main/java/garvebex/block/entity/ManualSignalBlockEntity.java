package garvebex.block.entity;

import com.simibubi.create.content.trains.signal.SignalBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import garvebex.block.LinkedLed3Block;
import garvebex.block.LinkedSignal2Block;
import garvebex.block.LinkedSignal3Block;

/**
 * Signal head linked by stick to an immediate signal and, for three aspects, a subsequent one.
 * Shows RED while the immediate signal is red, YELLOW while only the subsequent one is red, and
 * GREEN otherwise. A bound position that holds no signal leaves the aspect as it is, except that
 * a red immediate signal always shows RED.
 */
public abstract class ManualSignalBlockEntity extends RotatableBlockEntity implements SlotlessContainer {
    private BlockPos immediateSignalPos;
    private BlockPos subsequentSignalPos;

    protected ManualSignalBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public void bindToSignal(BlockPos pos) { bindImmediateSignal(pos); }

    public void bindImmediateSignal(BlockPos pos) {
        immediateSignalPos = pos;
        changed();
    }

    public void bindSubsequentSignal(BlockPos pos) {
        subsequentSignalPos = pos;
        changed();
    }

    public void clearLinks() {
        immediateSignalPos = null;
        subsequentSignalPos = null;
        changed();
    }

    public BlockPos getImmediateSignalPos() { return immediateSignalPos; }
    public BlockPos getSubsequentSignalPos() { return subsequentSignalPos; }

    /**
     * Red for a Create signal in state RED or a track-linked signal showing RED, clear for any
     * other signal, null where no signal stands.
     */
    static Boolean isRed(BlockEntity source) {
        if (source instanceof SignalBlockEntity signal) return signal.getState() == SignalBlockEntity.SignalState.RED;
        if (source instanceof LinkedSignal2BlockEntity) return source.getBlockState().getValue(LinkedSignal2Block.ASPECT) == LinkedSignal2Block.Aspect.RED;
        if (source instanceof LinkedSignal3BlockEntity) return source.getBlockState().getValue(LinkedSignal3Block.ASPECT) == LinkedSignal3Block.Aspect3State.RED;
        if (source instanceof LinkedLed3BlockEntity) return source.getBlockState().getValue(LinkedLed3Block.ASPECT) == LinkedLed3Block.Aspect3State.RED;
        return null;
    }

    private Boolean isRed(BlockPos pos) { return pos == null ? Boolean.FALSE : isRed(level.getBlockEntity(pos)); }

    /** On the server, writes the aspect the links give into the block state when it changes. */
    protected <E extends Enum<E> & StringRepresentable> void showAspect(EnumProperty<E> aspect, E red, E yellow, E green) {
        if (level == null || level.isClientSide() || immediateSignalPos == null) return;
        Boolean immediateRed = isRed(immediateSignalPos);
        Boolean subsequentRed = isRed(subsequentSignalPos);
        if (immediateRed == null || !immediateRed && subsequentRed == null) return;
        E target = immediateRed ? red : subsequentRed ? yellow : green;
        BlockState state = getBlockState();
        if (state.getValue(aspect) != target) level.setBlock(worldPosition, state.setValue(aspect, target), 3);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (immediateSignalPos != null) tag.putLong("ImmediateSignal", immediateSignalPos.asLong());
        if (subsequentSignalPos != null) tag.putLong("SubsequentSignal", subsequentSignalPos.asLong());
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        immediateSignalPos = tag.contains("ImmediateSignal") ? BlockPos.of(tag.getLong("ImmediateSignal")) : null;
        subsequentSignalPos = tag.contains("SubsequentSignal") ? BlockPos.of(tag.getLong("SubsequentSignal")) : null;
    }
}
