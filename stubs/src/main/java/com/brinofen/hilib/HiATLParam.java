// Stand-in for the host platform (com.brinofen.*), which is not available: see README.md.
package com.brinofen.hilib;

import java.util.HashMap;

/**
 * Stand-in for the host platform (not available): the parameters handed to an ATC, field name to value.
 */
public class HiATLParam extends HashMap<String, String> {
	private static final long serialVersionUID = 1L;
}
