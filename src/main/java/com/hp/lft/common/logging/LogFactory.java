/*
 * Wraps the java.util.logging logger of the given name in the project's Logger.
 */
package com.hp.lft.common.logging;

public class LogFactory {
	public static Logger getLogger(String name) {
		return new Logger(java.util.logging.Logger.getLogger(name));
	}
}
