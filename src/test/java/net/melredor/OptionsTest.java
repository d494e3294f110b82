/*
 * Checks the mod's entry on Sodium's options page, then how its org options and pplmini's two
 * switches change tab-list and name-tag text for joined players.
 */
package net.melredor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class OptionsTest {
	@Test
	void labelsFollowTheOptionsAndPplmini() throws Exception {
		Game game = new Game();
		Path config = Files.createDirectories(game.dir.resolve("config")).resolve("pyka-client.json");
		// With autoUpdate off, the page shows false against the default true.
		Files.writeString(config, "{\"autoUpdate\": false}");
		assertEquals("[screen] opened TitleScreen, game paused\n", game.type());
		String page = game.type("options");
		assertTrue(page.startsWith("[options] icon pyka:icon.png (found)\n[options]   PYKA\n[options]     Display\n"), page);
		assertTrue(page.contains("[options]       pyka:auto_update \"Update on start\" = false (default true): Loads the org lists"), page);

		// Per the served data, Steve belongs to Стражи and Notch to Торговцы, while Bob has no
		// org; Notch also gets a team prefix with its colour.
		game.type("/pyka update", "join Steve", "join Bob", "join Notch [VIP] 55FF55");
		assertEquals("[tab] #3366FF(Стражи) Steve\n[tab] Bob\n[tab] #CC8800(Торговцы) #55FF55([VIP] )#55FF55(Notch)\n", game.type("tab"));
		assertEquals("[nametag] #3366FF(Стражи)\n[nametag] Steve\n[nametag] Bob\n", game.type("nametag Steve", "nametag Bob"));
		System.setProperty("pplmini.nametagBadges", "true");
		System.setProperty("pplmini.nametagHider", "true");
		// With both pplmini switches on, Notch's team prefix comes ahead of the org label and
		// Steve's name tag loses its org line.
		assertEquals("[tab] #3366FF(Стражи) Steve\n[tab] Bob\n[tab] #55FF55([VIP] )#CC8800(Торговцы) #55FF55(Notch)\n[nametag] Steve\n",
				game.type("tab", "nametag Steve"));

		game.type("set pyka:tab_list_org false", "set pyka:nametag_org false");
		assertEquals("{\"nametagOrg\":false,\"tabListOrg\":false,\"autoUpdate\":false}", Files.readString(config));
		assertEquals("[tab] Steve\n[tab] Bob\n[tab] #55FF55([VIP] )#55FF55(Notch)\n[nametag] Steve\n", game.type("tab", "nametag Steve"));
	}
}
