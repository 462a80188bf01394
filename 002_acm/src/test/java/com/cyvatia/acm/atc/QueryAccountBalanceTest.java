/*
 * Checks the balance query for capital type 1. With CUR_AC_BAL 150.25 and UAVA_BAL 50, the reply
 * gives both, and BAL and STL_BAL are 150.25 − 50 = 100.25.
 */
package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.Host.send;
import static com.cyvatia.acm.Host.update;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Document;

public class QueryAccountBalanceTest {
	@Test
	public void answersTheBalances() throws Exception {
		String acNo = AccountOpenTest.open("B0001");
		// The balances are set directly, so BAL_TAG is not renewed, and the query still answers
		// ACM00000.
		update("UPDATE ACMTACBL SET CUR_AC_BAL = 150.25, UAVA_BAL = 50 WHERE AC_NO = ?", acNo);
		Document reply = send("QueryAccountBalance", "AC_NO", acNo, "CAP_TYP", "1");
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		assertEquals("150.25", get(reply, "BODY/OUT_DAT/CUR_AC_BAL"));
		assertEquals("50", get(reply, "BODY/OUT_DAT/UAVA_BAL"));
		assertEquals("100.25", get(reply, "BODY/OUT_DAT/BAL"));
		assertEquals("100.25", get(reply, "BODY/OUT_DAT/STL_BAL"));
	}
}
