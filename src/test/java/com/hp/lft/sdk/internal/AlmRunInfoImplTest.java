/*
 * Writes a data source file, then reads the run info through the registry's AlmUtilsHelper to
 * check its fields, the parameter rules and the failure cases.
 */
package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.AlmRunInfo;
import com.hp.lft.sdk.GeneralLeanFtException;
import com.hp.lft.sdk.RunningLeanFtTestType;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * The run info and the data source path come from the environment that the pom gives the tests.
 */
public class AlmRunInfoImplTest {
	/**
	 * new File throws NullPointerException when the variable is unset, so without it the class
	 * fails to load.
	 */
	private static final File DATA_SOURCE = new File(System.getenv("LEANFT_DATASOURCE_PATH"));

	private static AlmRunInfo readWithDataSource(String json) throws Exception {
		DATA_SOURCE.getParentFile().mkdirs();
		// Files.write truncates, so each call leaves only the given JSON; parameterRules also
		// deletes the file, which this method recreates, so the two tests can run in either order.
		Files.write(DATA_SOURCE.toPath(), json.getBytes(StandardCharsets.UTF_8));
		return ServiceRegistry.getDefaultContainer().getAlmUtilsHelper().getAlmRunInfo();
	}

	@Test
	public void readsABusinessComponentRunWithItsParameters() throws Exception {
		// Parameters pair each name with the first data row only, giving user=bob and retries=3.0;
		// the numeric 3 comes back as a Double.
		AlmRunInfo info = readWithDataSource("{\"parameters\":[\"user\",\"retries\"],\"data\":[[\"bob\",3],[\"eve\",4]]}");
		assertEquals(RunningLeanFtTestType.BC_TEST_TYPE, info.getTestType());
		// These values come from LEANFT_ALM_TEST_RUN_INFO, not from the file.
		assertEquals("alice Login 7 Smoke 3 Run_41 41 2 DEFAULT Shop http://localhost/qcbin",
				info.getTesterName() + " " + info.getTestName() + " " + info.getTestId() + " " + info.getTestSetName()
						+ " " + info.getTestSetId() + " " + info.getRunName() + " " + info.getRunId() + " "
						+ info.getTestInstanceId() + " " + info.getDomainName() + " " + info.getProjectName() + " "
						+ info.getServerUrl());
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("user", "bob");
		parameters.put("retries", 3.0);
		assertEquals(parameters, info.getParameters());
		assertEquals(12, info.getBusinessComponentRunInfo().getComponentId());
		assertEquals("Sign in", info.getBusinessComponentRunInfo().getComponentName());
	}

	@Test
	public void parameterRules() throws Exception {
		assertNull(readWithDataSource("{\"parameters\":[]}").getParameters());
		assertNull(readWithDataSource("{\"parameters\":[\"Nonexistent Parameter\"],\"data\":[[\"\"]]}").getParameters());
		// No data rows, or a row shorter than the list of names, must throw
		// GeneralLeanFtException; fail's AssertionError is not caught here.
		for (String invalid : new String[] { "{\"parameters\":[\"user\"],\"data\":[]}",
				"{\"parameters\":[\"a\",\"b\"],\"data\":[[1]]}" }) {
			try {
				readWithDataSource(invalid);
				fail(invalid);
			} catch (GeneralLeanFtException expected) {
			}
		}
		// Without the file, reading throws IOException.
		DATA_SOURCE.delete();
		try {
			ServiceRegistry.getDefaultContainer().getAlmUtilsHelper().getAlmRunInfo();
			fail();
		} catch (IOException expected) {
		}
	}
}
