package com.brinofen.acm.handler;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.Host.rows;
import static com.cyvatia.acm.Host.send;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Document;

public class DelSpecCharacterHandlerTest {
	@Test
	public void requestIsAnsweredWithoutTheCharacter() throws Exception {
		Document reply = send("AccountOpen", "AC_ORG", "100001", "CAP_TYP", "1", "USR_NO", "U6\u0001DEL", "AC_TYP", "201");
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		String acNo = get(reply, "BODY/OUT_DAT_1/AC_NO");
		assertEquals("U6DEL", rows("SELECT * FROM ACMTACIN WHERE AC_NO = ?", acNo).get(0).get("USR_NO"));
	}
}
