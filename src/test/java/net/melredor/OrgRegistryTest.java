/*
 * Checks that parseColor rejects a colour with too few digits and one whose digits are not hex.
 */
package net.melredor;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class OrgRegistryTest {
	@Test
	void colorMustBeSixHexDigits() {
		assertThrows(RuntimeException.class, () -> OrgRegistry.parseColor("#FFF"));
		assertThrows(RuntimeException.class, () -> OrgRegistry.parseColor("0xGGGGGG"));
	}
}
