/*
 * Builds a java.lang.reflect.Proxy for a TestObject interface annotated with LeanFtType,
 * Technology and DefaultDescriptionClass. Each proxied call runs inside a
 * TestObjectOperationWrapper, which logs it. The call is sent through the registry's
 * CommunicationClient as a message named after the method, carrying the call's arguments and a
 * test object map of technology, type name and description. The reply's result is converted to the
 * method's return type.
 */
package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.Description;
import com.hp.lft.sdk.GeneralLeanFtException;
import com.hp.lft.sdk.TestObject;
import com.hp.lft.sdk.internal.metadata.DefaultDescriptionClass;
import com.hp.lft.sdk.internal.metadata.LeanFtType;
import com.hp.lft.sdk.internal.metadata.Technology;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes a test object of any interface that carries the metadata. Each method call becomes one
 * request to the runtime engine, named after the method.
 */
public class TestObjectFactoryManager {
	public static <T extends TestObject> T createTestObjectFor(Class<T> type, Description description)
			throws GeneralLeanFtException {
		// Annotations are read from the given interface only, because interfaces do not inherit
		// them from superinterfaces; if any one is missing the method returns null rather than
		// throwing.
		LeanFtType leanFtType = type.getAnnotation(LeanFtType.class);
		Technology technology = type.getAnnotation(Technology.class);
		DefaultDescriptionClass defaultDescriptionClass = type.getAnnotation(DefaultDescriptionClass.class);
		if (leanFtType == null || technology == null || defaultDescriptionClass == null) {
			return null;
		}
		if (description == null) {
			try {
				description = defaultDescriptionClass.Type().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new GeneralLeanFtException("Cannot create the default description of " + type.getName(), e);
			}
		}
		// One map serves every call of this proxy and holds the description by reference, so
		// setters called on it later change what later calls send.
		final Map<String, Object> testObject = new HashMap<String, Object>();
		testObject.put("technology", technology.TechnologyName());
		testObject.put("typeName", leanFtType.TypeName());
		testObject.put("description", description);
		final OperationExecutionWrapper wrapper = new TestObjectOperationWrapper(
				technology.TechnologyName() + " " + leanFtType.TypeName());
		InvocationHandler handler = new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
				LftFunc<Object> func = new LftFunc<Object>() {
					@Override
					public Object invoke() throws GeneralLeanFtException {
						Map<String, Object> data = new HashMap<String, Object>();
						data.put("args", args);
						Map<String, Object> reply = ServiceRegistry.getDefaultContainer().getCommunicationClient()
								.send(method.getName(), data, testObject);
						return TestObjectUtils.resultCastHelper(method.getReturnType(), reply.get("result"));
					}
				};
				return wrapper.executeWithEvents(func, method.getName(), null, args);
			}
		};
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler));
	}
}
