// Stand-in for Minecraft's player-shaped entity: its name.
package net.minecraft.world.entity;

public class Avatar {
	private final String name;

	public Avatar(String name) {
		this.name = name;
	}

	public String getScoreboardName() {
		return name;
	}
}
