/*
 * Runs an operation and logs one info line naming the operation, the object, the arguments and
 * whether it passed; the operation's result or exception is passed on unchanged.
 */
package com.hp.lft.sdk.internal;

import com.hp.lft.common.logging.LogFactory;
import com.hp.lft.common.logging.Logger;
import com.hp.lft.sdk.GeneralLeanFtException;

import java.util.Arrays;

public class TestObjectOperationWrapper implements OperationExecutionWrapper {
	private static final Logger logger = LogFactory.getLogger(TestObjectOperationWrapper.class.getName());

	/**
	 * Label used in reports when the caller gives no test object, such as "Mobile Application"
	 * from TestObjectFactoryManager.
	 */
	private final Object object;

	public TestObjectOperationWrapper(Object object) {
		this.object = object;
	}

	@Override
	public <T> T executeWithEvents(LftFunc<T> func, String operationName, Object testObject, Object... reportArgs)
			throws GeneralLeanFtException {
		return execute(func, operationName, testObject, ReportMode.ALWAYS, reportArgs);
	}

	@Override
	public void executeWithEvents(final LftAction action, String operationName, Object testObject,
			ReportMode reportMode, Object... reportArgs) throws GeneralLeanFtException {
		execute(new LftFunc<Object>() {
			@Override
			public Object invoke() throws GeneralLeanFtException {
				action.invoke();
				return null;
			}
		}, operationName, testObject, reportMode, reportArgs);
	}

	private <T> T execute(LftFunc<T> func, String operationName, Object testObject, ReportMode reportMode,
			Object[] reportArgs) throws GeneralLeanFtException {
		// Two frames up is the method that called executeWithEvents.
		String operation = operationName != null ? operationName : new Throwable().getStackTrace()[2].getMethodName();
		// Set only after func returns, so any exception, checked or unchecked, leaves it false and
		// the line ends in failed.
		boolean passed = false;
		try {
			T result = func.invoke();
			passed = true;
			return result;
		} finally {
			// ON_ERROR_ONLY suppresses the line only on success; failures are always logged, for
			// example "pressKey on ... [3]: failed".
			if (!passed || reportMode != ReportMode.ON_ERROR_ONLY) {
				logger.info(operation + " on " + (testObject != null ? testObject : object) + " "
						+ Arrays.deepToString(reportArgs) + (passed ? ": passed" : ": failed"));
			}
		}
	}
}
