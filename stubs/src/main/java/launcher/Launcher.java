// Stand-in for the client's start and main loop: starts the mods as Fabric Loader does, then runs typed lines (README).
package launcher;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Stream;

import net.caffeinemc.mods.sodium.api.config.ConfigEntryPoint;
import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.Avatar;

public final class Launcher implements FabricClientCommandSource {
	private final Minecraft minecraft;
	private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();

	public static void main(String[] args) {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Launcher launcher = new Launcher(new File(args[0]));
		for (Scanner in = new Scanner(System.in, StandardCharsets.UTF_8); in.hasNextLine(); ) {
			launcher.type(in.nextLine());
		}
	}

	public Launcher(File gameDirectory) {
		minecraft = new Minecraft(gameDirectory);
		Loader.entrypoints("client").forEach(entrypoint -> ((ClientModInitializer) entrypoint).onInitializeClient());
		// Registry access is passed as null, where Fabric API hands listeners the game's command
		// build context.
		ClientCommandRegistrationCallback.EVENT.listeners().forEach(listener -> listener.register(dispatcher, null));
		minecraft.gui.setScreen(new TitleScreen());
		minecraft.runTasks();
	}

	// Runs one typed line, then the client's tasks until the work it started is done.
	public void type(String line) {
		String[] words = line.split(" ", 2);
		String rest = words.length > 1 ? words[1] : "";
		try {
			switch (words[0]) {
				case "complete" -> System.out.println("[complete] " + String.join(" ", dispatcher.complete(rest.replaceFirst("^/", ""), this)));
				case "join" -> join(rest.split(" ", 3));
				case "account" -> minecraft.services().addAccount(rest);
				case "title" -> minecraft.gui.setScreen(new TitleScreen());
				case "screen" -> screen().extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0);
				case "click" -> screen().children().stream()
					.filter(widget -> widget instanceof Button && widget.getMessage().getString().equals(rest))
					.map(Button.class::cast).findFirst().orElseThrow(() -> new IllegalArgumentException("No button " + rest)).onPress();
				case "tab" -> minecraft.getConnection().getListedOnlinePlayers()
					.forEach(info -> System.out.println("[tab] " + coloured(new PlayerTabOverlay().getNameForDisplay(info))));
				case "nametag" -> nametag(rest);
				case "options" -> options().forEach(mod -> print(mod, ""));
				case "set" -> set(rest.split(" "));
				default -> dispatcher.execute(line.replaceFirst("^/", ""), this);
			}
		} catch (RuntimeException error) {
			System.out.println("[error] " + error.getMessage());
		}
		minecraft.runTasks();
	}

	public void sendFeedback(Component message) {
		System.out.println("[chat] " + coloured(message));
	}

	public void sendError(Component message) {
		System.out.println("[error] " + coloured(message));
	}

	private static String coloured(Component text) {
		return ((MutableComponent) text).coloured(null);
	}

	private Screen screen() {
		return Objects.requireNonNull(minecraft.gui.screen(), "No screen is open");
	}

	// join <name> [team prefix [RRGGBB colour]]
	private void join(String[] args) {
		GameProfile profile = new GameProfile(UUID.randomUUID(), args[0]);
		minecraft.getConnection().getListedOnlinePlayers()
			.add(new PlayerInfo(profile, args.length > 1 ? args[1] + " " : null, args.length > 2 ? Integer.parseInt(args[2], 16) : null));
	}

	// Renders a player's name tag: each line submitted, top first.
	private void nametag(String name) {
		Map<Float, Component> lines = new TreeMap<>(Comparator.reverseOrder());
		AvatarRenderer renderer = new AvatarRenderer();
		AvatarRenderState state = new AvatarRenderState();
		renderer.extractRenderState(new Avatar(name), state, 0);
		// Only the pose height and text are kept; the game's collector also uses see-through,
		// light and distance to draw the tag.
		renderer.submitNameTag(state, new PoseStack(), (pose, attachment, offset, text, seeThrough, light, distance, camera) ->
			lines.put(pose.y(), text), new CameraRenderState());
		lines.values().forEach(line -> System.out.println("[nametag] " + coloured(line)));
	}

	// Sodium's part: the options that each mod's config entrypoints register.
	private static List<ConfigBuilder> options() {
		ConfigBuilder builder = new ConfigBuilder();
		// Each call creates new entrypoint objects and a new option tree, whereas Fabric Loader
		// creates each entrypoint once.
		Loader.entrypoints("sodium:config_api_user").forEach(entrypoint -> ((ConfigEntryPoint) entrypoint).registerConfigLate(builder));
		return builder.children;
	}

	private static void print(ConfigBuilder node, String indent) {
		if (node.icon != null) {
			boolean found = ClassLoader.getSystemResource("assets/" + node.icon.namespace() + "/" + node.icon.path()) != null;
			System.out.println("[options] icon " + node.icon + (found ? " (found)" : " (missing)"));
		} else if (node.id != null) {
			System.out.printf("[options] %s%s \"%s\" = %s (default %s): %s%n", indent, node.id, node.name.getString(),
				node.getter.get(), node.defaultValue, node.tooltip.getString());
		} else {
			System.out.println("[options] " + indent + node.name.getString());
		}
		node.children.forEach(child -> print(child, indent + "  "));
	}

	// set <option id> <true|false>, as Sodium's screen applies a change: the binding, then the storage handler.
	private static void set(String[] args) {
		ConfigBuilder option = options().stream().flatMap(Launcher::tree).filter(node -> args[0].equals(String.valueOf(node.id)))
			.findFirst().orElseThrow(() -> new IllegalArgumentException("No option " + args[0]));
		option.setter.accept(Boolean.parseBoolean(args[1]));
		option.storage.afterSave();
	}

	private static Stream<ConfigBuilder> tree(ConfigBuilder node) {
		return Stream.concat(Stream.of(node), node.children.stream().flatMap(Launcher::tree));
	}
}
