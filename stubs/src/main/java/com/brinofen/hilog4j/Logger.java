// Stand-in for the host platform (com.brinofen.*), which is not available: see README.md.
package com.brinofen.hilog4j;

import java.util.logging.Level;

/**
 * Stand-in for the host platform (not available): its logger, writing through java.util.logging (info at INFO,
 * info2 at FINE).
 */
public class Logger {
	private final java.util.logging.Logger log = java.util.logging.Logger.getLogger("com.brinofen");

	public boolean isInfoEnabled() {
		return log.isLoggable(Level.INFO);
	}

	public boolean isInfo2Enabled() {
		return log.isLoggable(Level.FINE);
	}

	public void info(String text) {
		log.info(text);
	}

	public void info2(String text) {
		log.fine(text);
	}
}
