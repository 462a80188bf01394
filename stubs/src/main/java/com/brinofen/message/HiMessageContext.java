// Stand-in for the host platform (com.brinofen.*), which is not available: see README.md.
package com.brinofen.message;

import com.brinofen.database.HiDataBaseUtil;

/**
 * Stand-in for the host platform (not available): the context of one request, its message and its database
 * transaction.
 */
public class HiMessageContext {
	private final HiMessage currentMsg;
	private final HiDataBaseUtil dataBaseUtil;

	public HiMessageContext(HiMessage currentMsg, HiDataBaseUtil dataBaseUtil) {
		this.currentMsg = currentMsg;
		this.dataBaseUtil = dataBaseUtil;
	}

	public HiMessage getCurrentMsg() {
		return currentMsg;
	}

	public HiDataBaseUtil getDataBaseUtil() {
		return dataBaseUtil;
	}
}
