// Stand-in for the Minecraft client, folded with what the mod reaches through it and never names: its GUI, skin
// manager, profile resolver (`account`'s accounts) and player list.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.world.entity.player.PlayerSkin;

public class Minecraft {
	private static Minecraft instance;

	public final File gameDirectory;
	public final Minecraft gui = this;
	private Screen screen;
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private final Map<String, GameProfile> accounts = new ConcurrentHashMap<>();
	private final List<PlayerInfo> players = new ArrayList<>();

	public Minecraft(File gameDirectory) {
		this.gameDirectory = gameDirectory;
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public void execute(Runnable task) {
		tasks.add(task);
	}

	// Runs the queued tasks until they and the background work they started are done.
	public void runTasks() {
		ForkJoinPool background = ForkJoinPool.commonPool();
		do {
			background.awaitQuiescence(60, TimeUnit.SECONDS);
			for (Runnable task; (task = tasks.poll()) != null; ) {
				task.run();
			}
		} while (!background.isQuiescent());
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen == null) {
			System.out.println("[screen] closed");
			return;
		}
		System.out.println("[screen] opened " + screen.getClass().getSimpleName()
			+ (screen.isPauseScreen() ? ", game paused" : ", game not paused"));
		// The screen always gets 427 by 240, where the game passes the window's GUI-scaled size.
		screen.init(this, 427, 240);
	}

	public Screen screen() {
		return screen;
	}

	public Minecraft toastManager() {
		return this;
	}

	public Object getEntityModels() {
		return "entity models";
	}

	public Minecraft getSkinManager() {
		return this;
	}

	// A profile's skin is named by the profile.
	public Supplier<PlayerSkin> createLookup(GameProfile profile, boolean requireSecure) {
		PlayerSkin skin = new PlayerSkin(profile.name() + " " + profile.id());
		return () -> skin;
	}

	public Minecraft services() {
		return this;
	}

	public Minecraft profileResolver() {
		return this;
	}

	public Optional<GameProfile> fetchByName(String name) {
		// Names resolve only to accounts added here, ignoring case, while the game's resolver
		// looks them up online.
		return Optional.ofNullable(accounts.get(name.toLowerCase(Locale.ROOT)));
	}

	public void addAccount(String name) {
		accounts.put(name.toLowerCase(Locale.ROOT), new GameProfile(UUID.randomUUID(), name));
	}

	public Minecraft getConnection() {
		return this;
	}

	public List<PlayerInfo> getListedOnlinePlayers() {
		return players;
	}
}
