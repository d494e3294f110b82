/*
 * Drives the client through a failed update, a title screen that loads the data once it is
 * reachable and a later one that does not reload it, a manual /pyka update, then completion and
 * case-insensitive lookup for /pyka profile.
 */
package net.melredor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class CommandsTest {
	private static final String TITLE = "[screen] opened TitleScreen, game paused\n";
	private static final String UPDATING = "[chat] [PYKA] Обновление данных...\n";

	@Test
	void titleScreenAndCommandsRefreshAndFindMembers() throws Exception {
		Game game = new Game();
		Files.createDirectories(game.dir.resolve("config"));
		// Config that is not valid JSON still lets the client reach the title screen.
		Files.writeString(game.dir.resolve("config/pyka-client.json"), "{broken");
		// Serving the empty game directory makes orgs.json answer 404.
		game.data = game.dir;
		assertEquals(TITLE, game.type());
		assertEquals(UPDATING + "[error] [PYKA] Не удалось обновить данные: HTTP 404 for orgs.json\n", game.type("/pyka update"));
		game.data = Path.of("stubs/data");
		assertEquals(TITLE + "[toast] PYKA / Данные обновлены (3)\n", game.type("title"));
		assertEquals(TITLE, game.type("title"));
		assertEquals(UPDATING + "[chat] [PYKA] Данные успешно обновлены (3 участников).\n[toast] PYKA / Данные обновлены (3)\n",
				game.type("/pyka update"));

		assertEquals("[complete] Alex_02 Notch Steve\n[complete] Steve\n", game.type("complete /pyka profile ", "complete /pyka profile s"));
		assertEquals("[screen] opened ProfileScreen, game not paused\n", game.type("/pyka profile sTEVE"));
		assertEquals("[error] [PYKA] Игрок не найден: Herobrine\n", game.type("/pyka profile Herobrine"));
	}
}
