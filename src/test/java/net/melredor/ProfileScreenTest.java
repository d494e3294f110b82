/*
 * Checks the first start's default config, the profile screen's layout and closing, and which
 * profile supplies the skin.
 */
package net.melredor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class ProfileScreenTest {
	@Test
	void showsPresentFieldsWithSkinAndCloses() throws Exception {
		Game game = new Game();
		game.type();
		// The first start writes every option with its default of true.
		assertEquals("{\"nametagOrg\":true,\"tabListOrg\":true,\"autoUpdate\":true}",
				Files.readString(game.dir.resolve("config/pyka-client.json")));

		game.type("/pyka profile steve");
		// Text rows step 12 px from y 60; the wrapped about text steps 9 px, giving 120, 129 and
		// 138.
		assertEquals("""
				[screen] skin widget (Steve 5627dd98-e6be-3c21-b8a8-e92344183641) at 53,50 120x120
				[screen] button "Закрыть" at 163,200 100x20
				[screen] text 223,60 #FFFFFF: #FFFFFF(Ник: )#D0D0D0(Steve)
				[screen] text 223,72 #FFFFFF: #FFFFFF(Возраст: )#D0D0D0(17)
				[screen] text 223,84 #FFFFFF: #FFFFFF(Гендер: )#D0D0D0(м)
				[screen] text 223,96 #FFFFFF: #FFFFFF(Организация: )#3366FF(Стражи)
				[screen] text 223,108 #FFFFFF: #FFFFFF(Роль: )#D0D0D0(Капитан)
				[screen] text 223,120 #FFFFFF: Обо мне: Охраняет спавн с
				[screen] text 223,129 #FFFFFF: первого дня сервера и знает
				[screen] text 223,138 #FFFFFF: каждую тропу вокруг него.
				""", game.type("screen"));
		assertEquals("[screen] closed\n", game.type("click Закрыть"));

		game.type("account Notch", "join Alex_02");
		for (String nick : List.of("Notch", "Alex_02")) {
			// a found profile (UUID version 4), not the offline one
			String skin = game.type("/pyka profile " + nick, "screen").lines().skip(1).findFirst().orElseThrow();
			// The 15th character after the nickname is the UUID's version digit: Steve's widget
			// shows 3 there, while an account or a joined player must show 4.
			assertTrue(skin.matches("\\[screen] skin widget \\(" + nick + " \\S{14}4.*"), skin);
		}
		// Only name, org and role show for Alex_02, their rows 12 px apart with no gaps.
		assertTrue(game.type("screen").endsWith("""
				[screen] text 223,60 #FFFFFF: #FFFFFF(Ник: )#D0D0D0(Alex_02)
				[screen] text 223,72 #FFFFFF: #FFFFFF(Организация: )#3366FF(Стражи)
				[screen] text 223,84 #FFFFFF: #FFFFFF(Роль: )#D0D0D0(Новичок)
				"""));
	}
}
