package com.hp.lft.sdk.internal;

public class TestObjectUtils {
	/**
	 * Gson reads every JSON number as a Double, so a number asked for as Long or Integer is converted.
	 */
	public static <T> T resultCastHelper(Class<T> type, Object value) {
		if (value instanceof Number && type == Long.class) {
			value = Long.valueOf(((Number) value).longValue());
		} else if (value instanceof Number && type == Integer.class) {
			value = Integer.valueOf(((Number) value).intValue());
		}
		return type.cast(value);
	}
}
