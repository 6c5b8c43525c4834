/*
 * Copies a component's id and name from a string map of ALM test info at construction.
 */
package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.BusinessComponentRunInfo;

import java.util.Map;

public class BusinessComponentRunInfoImpl implements BusinessComponentRunInfo {
	private int componentId;
	private String componentName;

	public BusinessComponentRunInfoImpl(Map<String, String> almTestInfoDict) {
		// "12" gives 12; a missing or non-numeric ComponentId throws NumberFormatException.
		componentId = Integer.parseInt(almTestInfoDict.get("ComponentId"));
		componentName = almTestInfoDict.get("ComponentName");
	}

	@Override
	public int getComponentId() {
		return this.componentId;
	}

	@Override
	public String getComponentName() {
		return this.componentName;
	}
}
