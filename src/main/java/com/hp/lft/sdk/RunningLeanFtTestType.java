/*
 * The run kinds that AlmUtilsHelper maps from the TestType values "ALM" and "BC".
 */
package com.hp.lft.sdk;

public enum RunningLeanFtTestType {
	ALM_TEST_TYPE, BC_TEST_TYPE
}
