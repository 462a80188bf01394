// Stand-in for the host platform (com.brinofen.*), which is not available: see README.md.
package com.brinofen.hilog4j;

import com.brinofen.message.HiMessage;

/**
 * Stand-in for the host platform (not available): hands out the logger of a message.
 */
public class HiLog {
	private static final Logger LOGGER = new Logger();

	public static Logger getLogger(HiMessage msg) {
		return LOGGER;
	}
}
