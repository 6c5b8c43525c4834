/*
 * Checks that an error reply and an unreachable engine both become GeneralLeanFtException, and how
 * resultCastHelper converts Gson's numbers.
 */
package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.EngineTestBase;
import com.hp.lft.sdk.GeneralLeanFtException;
import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class CommunicationClientTest extends EngineTestBase {
	@Test
	public void errorRepliesAndAMissingEngineBecomeGeneralLeanFtException() throws Exception {
		CommunicationClient client = ServiceRegistry.getDefaultContainer().getCommunicationClient();
		try {
			client.send("NoSuchMessage", new HashMap<String, Object>(), null);
			fail();
		} catch (GeneralLeanFtException e) {
			// The message joins the request type with the stub's error text.
			assertEquals("NoSuchMessage failed: unknown message NoSuchMessage", e.getMessage());
		}
		// A stopped stub's port refuses connections; the property stays changed until another
		// EngineTestBase class resets it.
		System.setProperty("runtime.engine.url", stoppedEngineUrl());
		try {
			client.send("LaunchAut", new HashMap<String, Object>(), null);
			fail();
		} catch (GeneralLeanFtException expected) {
		}
	}

	@Test
	public void resultCastHelperConvertsNumbers() {
		// 3.0 becomes Long 3 and 4.0 becomes Integer 4, a Double passes through unchanged, and
		// null casts to null.
		assertEquals(Long.valueOf(3), TestObjectUtils.resultCastHelper(Long.class, 3.0));
		assertEquals(Integer.valueOf(4), TestObjectUtils.resultCastHelper(Integer.class, 4.0));
		assertEquals(Double.valueOf(5.5), TestObjectUtils.resultCastHelper(Double.class, 5.5));
		assertNull(TestObjectUtils.resultCastHelper(Long.class, null));
	}
}
