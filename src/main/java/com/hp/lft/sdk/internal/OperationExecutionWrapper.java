package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.GeneralLeanFtException;

/**
 * Runs an operation and reports it. A null operation name or test object stands for the calling
 * method and the wrapper's own object.
 */
public interface OperationExecutionWrapper {
	<T> T executeWithEvents(LftFunc<T> func, String operationName, Object testObject, Object... reportArgs)
			throws GeneralLeanFtException;

	void executeWithEvents(LftAction action, String operationName, Object testObject, ReportMode reportMode,
			Object... reportArgs) throws GeneralLeanFtException;
}
