// Stand-in for the host platform (com.brinofen.*), which is not available: see README.md.
package com.brinofen.pubinterface;

import com.brinofen.exception.HiException;
import com.brinofen.message.HiMessageContext;

/**
 * Stand-in for the host platform (not available): a handler that the host runs on every request before the
 * message is parsed.
 */
public interface IHandler {
	void process(HiMessageContext ctx) throws HiException;
}
