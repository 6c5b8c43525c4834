/*
 * Gives the ALM run context: the test type straight from the LEANFT_ALM_TEST_RUN_INFO JSON, and
 * the full run info as a new AlmRunInfoImpl on each call.
 */
package com.hp.lft.sdk.internal;

import com.google.gson.Gson;
import com.hp.lft.common.StringUtils;
import com.hp.lft.sdk.AlmRunInfo;
import com.hp.lft.sdk.GeneralLeanFtException;
import com.hp.lft.sdk.RunningLeanFtTestType;

import java.io.IOException;
import java.util.HashMap;

public class AlmUtilsHelper {
	AlmUtilsHelper() {
	}

	/**
	 * Reads the run info's "TestType" anew at each call: "ALM" or "BC", and null for anything else.
	 */
	public RunningLeanFtTestType getRunningLeanFtTestType() {
		String runInfo = System.getenv("LEANFT_ALM_TEST_RUN_INFO");
		if (StringUtils.isNullOrEmpty(runInfo)) {
			return null;
		}
		// Compared with equals, so {"TestType":"BC"} gives BC_TEST_TYPE, and a missing or
		// non-string TestType gives null.
		Object testType = new Gson().fromJson(runInfo, HashMap.class).get("TestType");
		if ("ALM".equals(testType)) {
			return RunningLeanFtTestType.ALM_TEST_TYPE;
		}
		return "BC".equals(testType) ? RunningLeanFtTestType.BC_TEST_TYPE : null;
	}

	public AlmRunInfo getAlmRunInfo() throws GeneralLeanFtException, IOException {
		return new AlmRunInfoImpl();
	}
}
