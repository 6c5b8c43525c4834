/*
 * Operation without a result that may fail; TestObjectOperationWrapper adapts it to an LftFunc
 * returning null.
 */
package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.GeneralLeanFtException;

public interface LftAction {
	void invoke() throws GeneralLeanFtException;
}
