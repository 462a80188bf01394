// Stand-in for the host platform (com.brinofen.*), which is not available: see README.md.
package com.brinofen.exception;

/**
 * Stand-in for the host platform (not available): its checked exception, with an error code and argument.
 */
public class HiException extends Exception {
	private static final long serialVersionUID = 1L;

	public HiException(Throwable cause) {
		super(cause);
	}

	public HiException(String code, String arg) {
		super(code + " " + arg);
	}
}
