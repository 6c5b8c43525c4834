/*
 * Operation returning a T that may fail; this is the unit that the wrappers run and report.
 */
package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.GeneralLeanFtException;

public interface LftFunc<T> {
	T invoke() throws GeneralLeanFtException;
}
