/*
 * Identifies a run's business component by numeric id and name.
 */
package com.hp.lft.sdk;

public interface BusinessComponentRunInfo {
	int getComponentId();
	String getComponentName();
}
