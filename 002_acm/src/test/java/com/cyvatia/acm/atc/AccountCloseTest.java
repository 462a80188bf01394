/*
 * Checks that closing a freshly opened account, which has no balance, succeeds. The close sets
 * status 1 on the account and on its balance row, with CLO_DT equal to the reply's accounting
 * date.
 */
package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.Host.rows;
import static com.cyvatia.acm.Host.send;
import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;

public class AccountCloseTest {
	@Test
	public void closesAnAccountWithoutBalance() throws Exception {
		String acNo = AccountOpenTest.open("X0001");
		Document reply = send("AccountClose", "AC_NO", acNo);
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		assertEquals("1", get(reply, "BODY/OUT_DAT/AC_STS"));
		Map<String, String> acin = rows("SELECT AC_STS, CLO_DT FROM ACMTACIN WHERE AC_NO = ?", acNo).get(0);
		assertEquals("1", acin.get("AC_STS"));
		assertEquals(get(reply, "HEAD/AC_DT"), acin.get("CLO_DT"));
		assertEquals("1", rows("SELECT CAP_TYP_STS FROM ACMTACBL WHERE AC_NO = ?", acNo).get(0).get("CAP_TYP_STS"));
	}
}
