/*
 * ALWAYS logs every outcome; ON_ERROR_ONLY logs only failures.
 */
package com.hp.lft.sdk.internal;

public enum ReportMode {
	ALWAYS, ON_ERROR_ONLY
}
