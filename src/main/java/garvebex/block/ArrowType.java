/*
 * Three arrow kinds, each serialized by its own lowercase name, with next() stepping through them
 * in declaration order.
 */
package garvebex.block;

import net.minecraft.util.StringRepresentable;

public enum ArrowType implements StringRepresentable {
	LEFT("left"), RIGHT("right"), BOTH("both");

	private final String name;

	ArrowType(String name) {
		this.name = name;
	}

	@Override
	public String getSerializedName() {
		return name;
	}

	/**
	 * The index is taken modulo the value count, so LEFT gives RIGHT, RIGHT gives BOTH, and BOTH
	 * wraps back to LEFT.
	 */
	public ArrowType next() {
		return values()[(this.ordinal() + 1) % values().length];
	}
}
