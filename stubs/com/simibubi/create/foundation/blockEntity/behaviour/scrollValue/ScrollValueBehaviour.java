// Stand-in of Create's ScrollValueBehaviour: a whole-number setting a player scrolls on a block.
package com.simibubi.create.foundation.blockEntity.behaviour.scrollValue;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

public class ScrollValueBehaviour extends BlockEntityBehaviour {
    private int value;

    public ScrollValueBehaviour(SmartBlockEntity blockEntity) { super(blockEntity); }

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
