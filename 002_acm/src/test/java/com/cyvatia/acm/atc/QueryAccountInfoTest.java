/*
 * Checks that the account info query answers user number, province 11, city 1101, account type 103
 * and status 0 for an account opened through AccountOpenTest.open.
 */
package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.Host.send;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Document;

public class QueryAccountInfoTest {
	@Test
	public void answersTheAccountWithItsArea() throws Exception {
		String acNo = AccountOpenTest.open("Q0001");
		Document reply = send("QueryAccountInfo", "AC_NO", acNo);
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		assertEquals("Q0001", get(reply, "BODY/OUT_DAT/USR_NO"));
		assertEquals("11", get(reply, "BODY/OUT_DAT/AC_PROV"));
		assertEquals("1101", get(reply, "BODY/OUT_DAT/AC_CITY"));
		assertEquals("103", get(reply, "BODY/OUT_DAT/AC_TYP"));
		assertEquals("0", get(reply, "BODY/OUT_DAT/AC_STS"));
	}
}
