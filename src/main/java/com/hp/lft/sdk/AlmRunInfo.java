/*
 * Getters for one ALM run: ids, names, server location, parameters and business component data;
 * only getTestType declares a checked exception.
 */
package com.hp.lft.sdk;

import java.util.Map;

public interface AlmRunInfo {
	String getTesterName();
	int getRunId();
	int getTestId();
	String getTestName();
	int getTestSetId();
	String getTestSetName();
	int getTestInstanceId();
	String getRunName();
	String getDomainName();
	String getProjectName();
	String getServerUrl();
	Map<String, Object> getParameters();
	BusinessComponentRunInfo getBusinessComponentRunInfo();
	RunningLeanFtTestType getTestType() throws GeneralLeanFtException;
}
