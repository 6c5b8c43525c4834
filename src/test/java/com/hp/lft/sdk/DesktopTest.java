/*
 * Checks launchAut against the stub engine: it returns a handle and runs the program in the given
 * directory, and an unknown program fails.
 */
package com.hp.lft.sdk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class DesktopTest extends EngineTestBase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void launchAutStartsTheProgramWithItsArgumentsInTheWorkingDirectory() throws Exception {
		assertNotNull(Desktop.launchAut("touch", new String[] { "trace.txt" }, folder.getRoot().getPath()));
		File trace = new File(folder.getRoot(), "trace.txt");
		// The process starts asynchronously, so the test polls up to 50 times at 100 ms, about 5
		// seconds in all.
		for (int i = 0; i < 50 && !trace.exists(); i++) {
			Thread.sleep(100);
		}
		assertTrue(trace.exists());
	}

	@Test(expected = GeneralLeanFtException.class)
	public void launchAutOfAMissingProgramFails() throws Exception {
		Desktop.launchAut("no-such-program", "x");
	}
}
