// Stand-in for the host platform (com.brinofen.*), which is not available: see README.md.
package com.brinofen.atc.common;

import com.brinofen.exception.HiException;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessageContext;

import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Stand-in for the host platform (not available): the helpers that ATCs call.
 */
public class HiATCUtils {
	/** The host's globals: the GWA node of the message body. */
	public static HiETF getGWA(HiMessageContext ctx) {
		return ctx.getCurrentMsg().getETFBody().getChildNode("GWA");
	}

	/** Sets the result code MSG_CD and the text MSG_INF (the arguments, joined) on the body; the last call wins. */
	public static void addMsg(HiMessageContext ctx, String msgCd, String... args) {
		HiETF root = ctx.getCurrentMsg().getETFBody();
		StringBuilder msgInf = new StringBuilder();
		for (String arg : args) {
			msgInf.append(msgInf.length() == 0 ? "" : ",").append(arg);
		}
		root.setChildValue("MSG_CD", msgCd);
		root.setChildValue("MSG_INF", msgInf.toString());
	}

	/** Copies each entry of a row into the bean property of the same name, null values too. */
	public static void MapToObj(Map map, Object obj) throws HiException {
		try {
			for (Object key : map.keySet()) {
				if (PropertyUtils.isWriteable(obj, (String) key)) {
					PropertyUtils.setSimpleProperty(obj, (String) key, map.get(key));
				}
			}
		} catch (Exception e) {
			throw new HiException(e);
		}
	}
}
