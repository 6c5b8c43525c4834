/*
 * Generic source of a single value of type T, read through getValue.
 */
package com.hp.lft.sdk.internal;

public interface EnumValueProvider<T> {
	T getValue();
}
