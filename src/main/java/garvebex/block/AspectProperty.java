/*
 * Two aspect values, red and green, each serialized as its lowercase key string.
 */
package garvebex.block;

import net.minecraft.util.StringRepresentable;

public enum AspectProperty implements StringRepresentable {
	RED("red"), GREEN("green");

	private final String key;

	AspectProperty(String key) {
		this.key = key;
	}

	@Override
	public String getSerializedName() {
		return this.key;
	}
}
