/*
 * Captures the wrapper's log lines and checks that launchAut is reported on success, while
 * pressKey is reported only when it fails.
 */
package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.Desktop;
import com.hp.lft.sdk.EngineTestBase;
import com.hp.lft.sdk.GeneralLeanFtException;
import com.hp.lft.sdk.Keyboard;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class TestObjectOperationWrapperTest extends EngineTestBase {
	@Test
	public void reportsEveryLaunchButOnlyTheKeystrokesThatFail() throws Exception {
		final List<String> reports = new ArrayList<String>();
		Handler handler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				reports.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		// The handler goes on the java.util.logging logger named after the class, which is the
		// logger LogFactory wraps.
		Logger.getLogger(TestObjectOperationWrapper.class.getName()).addHandler(handler);
		Desktop.launchAut("true");
		Keyboard.pressKey(Keyboard.Keys.TAB);
		// Pointing the SDK at a stopped stub makes the second pressKey fail.
		System.setProperty("runtime.engine.url", stoppedEngineUrl());
		try {
			Keyboard.pressKey(Keyboard.Keys.TAB);
			fail();
		} catch (GeneralLeanFtException expected) {
		}
		Logger.getLogger(TestObjectOperationWrapper.class.getName()).removeHandler(handler);
		// Two lines are expected: the launch and the failed keystroke; the successful keystroke is
		// not logged.
		assertEquals(2, reports.size());
		// Report arguments are printed through Arrays.deepToString.
		assertTrue(reports.get(0), reports.get(0).matches("launchAut on .*DesktopUtilityObject.* \\[true, null, null\\]: passed"));
		assertTrue(reports.get(1), reports.get(1).matches("pressKey on .*KeyboardUtilityObject.* \\[3\\]: failed"));
	}
}
