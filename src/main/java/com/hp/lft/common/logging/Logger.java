package com.hp.lft.common.logging;

import java.util.logging.Level;

/**
 * The project's logger, on java.util.logging: entry, exit and debug are fine-grained, info is
 * shown by default.
 */
public class Logger {
	private final java.util.logging.Logger logger;

	Logger(java.util.logging.Logger logger) {
		this.logger = logger;
	}

	public void entry(String method) {
		logger.log(Level.FINER, "ENTRY {0}", method);
	}

	public void exit(String method) {
		logger.log(Level.FINER, "RETURN {0}", method);
	}

	public void debug(String message) {
		logger.fine(message);
	}

	public void info(String message) {
		logger.info(message);
	}
}
