/*
 * Provides static entry points for desktop-level test actions: describe asks
 * TestObjectFactoryManager for a top-level test object of the requested type, and launchAut starts
 * an application under test. Every launchAut overload funnels into the three-argument form. That
 * form wraps the request in an LftFunc and runs it through the shared operation wrapper. Inside
 * the function, a "LaunchAut" request goes out over the default container's communication client,
 * and the returned cookie plus a record of the launch arguments become an AutImpl.
 */
package com.hp.lft.sdk;

import com.hp.lft.sdk.internal.AutImpl;
import com.hp.lft.sdk.internal.CommunicationClient;
import com.hp.lft.sdk.internal.DesktopUtilityObject;
import com.hp.lft.sdk.internal.LftFunc;
import com.hp.lft.sdk.internal.OperationExecutionWrapper;
import com.hp.lft.sdk.internal.ServiceRegistry;
import com.hp.lft.sdk.internal.TestObjectFactoryManager;
import com.hp.lft.sdk.internal.TestObjectOperationWrapper;
import com.hp.lft.sdk.internal.TestObjectUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Desktop {
	
	/**
	 * Built once when the class loads and shared by every launchAut call.
	 */
	private static final OperationExecutionWrapper operationExecutionWrapper = new TestObjectOperationWrapper(
            new DesktopUtilityObject());
	
	public static <TTopLevel extends TopLevelObject> TTopLevel describe(Class<TTopLevel> type, Description description) throws GeneralLeanFtException {
		TTopLevel topLevelObject = TestObjectFactoryManager.createTestObjectFor(type, description);
		// A null from the factory becomes a GeneralLeanFtException, so callers never receive null.
		if (topLevelObject == null)
			throw new GeneralLeanFtException("Cannot instantiate the requested test object.");

		return topLevelObject;
	}
	
	public static Aut launchAut(final String fileName) throws GeneralLeanFtException {
		// The nulls leave "args" and "workingDirectory" out of the request.
		return launchAut(fileName, null, null);
	}
	
	public static Aut launchAut(final String fileName, final String ... args) throws GeneralLeanFtException {
		// Called with no extra arguments, Java passes an empty array rather than null, so the
		// request then carries an empty "args" entry, unlike launchAut(fileName).
		return launchAut(fileName, args, null);
	}
	
	public static Aut launchAut(final String fileName, final String[] args, final String workingDirectory) throws GeneralLeanFtException {
		LftFunc<Aut> func = new LftFunc<Aut>() {
			@Override
			public Aut invoke() throws GeneralLeanFtException{
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("fileName", fileName);
				// Null args or working directory are left out of the request map rather than sent
				// as null entries.
				if(args != null) {
					data.put("args", args);
				}
				if(workingDirectory != null) {
					data.put("workingDirectory", workingDirectory);
				}
				Map<String, Object> launchResult = getCommunicationClient().send("LaunchAut", data, null);
				// The helper casts the "AUTcookie" entry of the reply to Long, and AutImpl keeps
				// that cookie for the launched application.
				Long cookie = TestObjectUtils.resultCastHelper(Long.class, launchResult.get("AUTcookie"));
				return new AutImpl(cookie, createAutAdditionalInfo(fileName, args, workingDirectory));
            }
        };
        // executeWithEvents receives func together with the raw launch arguments and returns an
        // Aut.
        return operationExecutionWrapper.executeWithEvents(func, null, null, 
                fileName, args, workingDirectory);
	}
	
	private static Map<String, Object> createAutAdditionalInfo(String fileName, String[] args, String workingDirectory) {
		// Unlike the request map, this always holds all three keys, null or not, and LinkedHashMap
		// keeps them in the order fileName, args, workingDirectory.
		Map<String, Object> additionalInfo = new LinkedHashMap<String, Object>();
		additionalInfo.put("fileName", fileName);
		additionalInfo.put("args", args);
		additionalInfo.put("workingDirectory", workingDirectory);
		return additionalInfo;
	}
	
	private static CommunicationClient getCommunicationClient() {
        // Looked up on each call rather than cached, so each launch uses the client of the default
        // container at that moment.
        return ServiceRegistry.getDefaultContainer().getCommunicationClient();
    }
	
}
