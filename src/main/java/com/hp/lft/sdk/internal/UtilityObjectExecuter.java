/*
 * Sends a named command with its arguments under data.args and no test object, then ignores the
 * reply; an error reply or an unreachable engine still throws GeneralLeanFtException.
 */
package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.GeneralLeanFtException;

import java.util.HashMap;
import java.util.Map;

public class UtilityObjectExecuter {
	private final CommunicationClient communicationClient;

	UtilityObjectExecuter(CommunicationClient communicationClient) {
		this.communicationClient = communicationClient;
	}

	public void executeMethod(String method, Object... args) throws GeneralLeanFtException {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("args", args);
		communicationClient.send(method, data, null);
	}
}
