/*
 * Exercises mobile Application proxies against the stub: a getter answered from the description, a
 * printed operation, the default description, and an interface without metadata.
 */
package com.hp.lft.sdk.mobile;

import com.hp.lft.sdk.Desktop;
import com.hp.lft.sdk.EngineTestBase;
import com.hp.lft.sdk.GeneralLeanFtException;
import com.hp.lft.sdk.TopLevelObject;
import com.hp.lft.sdk.internal.TestObjectFactoryManager;
import com.hp.lft.sdk.internal.metadata.DefaultDescriptionClass;
import com.hp.lft.sdk.internal.metadata.LeanFtType;
import com.hp.lft.sdk.internal.metadata.Technology;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class ApplicationTest extends EngineTestBase {
	/**
	 * The annotations sit on this interface itself, because the factory reads them from the
	 * interface it is given and not from superinterfaces.
	 */
	@LeanFtType(TypeName = "Application")
	@Technology(TechnologyName = "Mobile")
	@DefaultDescriptionClass(Type = ApplicationDescription.class)
	public interface TopLevelApplication extends Application, TopLevelObject {
	}

	/**
	 * Without the three annotations, the factory returns null for this interface.
	 */
	public interface Undescribed extends TopLevelObject {
	}

	@Test
	public void applicationCallsReachTheEngine() throws Exception {
		ApplicationDescription description = new ApplicationDescription();
		description.setIdentifier("com.example.notes");
		description.setVersion("1.2");
		Application app = TestObjectFactoryManager.createTestObjectFor(Application.class, description);
		// The stub answers getVersion from the description's version field.
		assertEquals("1.2", app.getVersion());
		app.startCameraSimulationMode("/sdcard/qr.png");
		// The name was never set, so Gson leaves it out of the description JSON.
		assertEquals("Mobile Application {\"identifier\":\"com.example.notes\",\"version\":\"1.2\"}: "
				+ "startCameraSimulationMode [\"/sdcard/qr.png\"] done", engine.printed.get(engine.printed.size() - 1));
	}

	@Test
	public void describeTakesTheDefaultDescriptionAndNeedsTheMetadata() throws Exception {
		// A null description becomes a new ApplicationDescription, sent as {}, so getName answers
		// null.
		assertNull(Desktop.describe(TopLevelApplication.class, null).getName());
		assertEquals("Mobile Application {}: getName answered null", engine.printed.get(engine.printed.size() - 1));
		try {
			Desktop.describe(Undescribed.class, new ApplicationDescription());
			fail();
		} catch (GeneralLeanFtException expected) {
		}
	}
}
