/*
 * True for null or an empty string; whitespace counts as content.
 */
package com.hp.lft.common;

public class StringUtils {
	public static boolean isNullOrEmpty(String value) {
		return value == null || value.isEmpty();
	}
}
