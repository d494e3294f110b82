// Stand-in for Fabric API's client command builders.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public final class ClientCommands {
	public static ArgumentBuilder<FabricClientCommandSource> literal(String name) {
		return ArgumentBuilder.literal(name);
	}

	/**
	 * Only a word argument fits here; Fabric's argument accepts any ArgumentType.
	 */
	public static ArgumentBuilder<FabricClientCommandSource> argument(String name, StringArgumentType type) {
		return ArgumentBuilder.argument(name, type);
	}
}
