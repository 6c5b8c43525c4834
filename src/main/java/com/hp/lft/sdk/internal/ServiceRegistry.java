/*
 * Holds one CommunicationClient, shared with the UtilityObjectExecuter, and one AlmUtilsHelper,
 * all built with the container.
 */
package com.hp.lft.sdk.internal;

/**
 * The default container of the SDK's services, made on first use.
 */
public class ServiceRegistry {
	private static ServiceRegistry defaultContainer;

	private final CommunicationClient communicationClient = new CommunicationClient();
	/**
	 * Field initializers run in textual order, so communicationClient is already set here.
	 */
	private final UtilityObjectExecuter utilityObjectExecuter = new UtilityObjectExecuter(communicationClient);
	private final AlmUtilsHelper almUtilsHelper = new AlmUtilsHelper();

	/**
	 * Synchronized so that concurrent first calls build only one container.
	 */
	public static synchronized ServiceRegistry getDefaultContainer() {
		if (defaultContainer == null) {
			defaultContainer = new ServiceRegistry();
		}
		return defaultContainer;
	}

	public CommunicationClient getCommunicationClient() {
		return communicationClient;
	}

	public UtilityObjectExecuter getUtilityObjectExecuter() {
		return utilityObjectExecuter;
	}

	public AlmUtilsHelper getAlmUtilsHelper() {
		return almUtilsHelper;
	}
}
