// Stand-in for the host platform (com.brinofen.*), which is not available: see README.md.
package com.brinofen.message;

/**
 * Stand-in for the host platform (not available): one request's message, its node tree and its raw body.
 */
public class HiMessage {
	private final HiETF etfBody = new HiETF("ROOT");
	private Object body;

	public HiETF getETFBody() {
		return etfBody;
	}

	public Object getBody() {
		return body;
	}

	public void setBody(Object body) {
		this.body = body;
	}
}
