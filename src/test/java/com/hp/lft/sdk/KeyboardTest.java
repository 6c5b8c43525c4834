/*
 * Checks the lines the stub engine prints for a Keys constant, a byte scan code and a quoted
 * string, which appears JSON-escaped.
 */
package com.hp.lft.sdk;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class KeyboardTest extends EngineTestBase {
	@Test
	public void keysScanCodesAndStringsReachTheEngine() throws Exception {
		Keyboard.pressKey(Keyboard.Keys.ENTER);
		Keyboard.keyDown((byte) 0xE0);
		Keyboard.sendString("say \"hi\"");
		assertEquals(Arrays.asList("Keyboard PressKey Keys value 94", "Keyboard KeyDown scan code 224",
				"Keyboard SendString text \"say \\\"hi\\\"\""), engine.printed);
	}
}
