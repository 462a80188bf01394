/*
 * Closes a freshly opened, never funded account and checks the status written to ACMTACIN and
 * ACMTACBL. It then checks that a second close answers ACM20008.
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
	public void zeroBalanceAccountClosesAndClosedOneAnswersAcm20008() throws Exception {
		String acNo = get(send("AccountOpen", "AC_ORG", "100001", "CAP_TYP", "1", "USR_NO", "U3C1", "AC_TYP", "201"),
				"BODY/OUT_DAT_1/AC_NO");
		Document reply = send("AccountClose", "AC_NO", acNo, "AC_ORG", "100001");
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		assertEquals("1", get(reply, "BODY/OUT_DAT/AC_STS"));
		Map<String, String> acin = rows("SELECT * FROM ACMTACIN WHERE AC_NO = ?", acNo).get(0);
		assertEquals("1", acin.get("AC_STS"));
		// The closing date stored is the accounting date the host answered.
		assertEquals(get(reply, "HEAD/AC_DT"), acin.get("CLO_DT"));
		// CAP_TYP_STS of the balance row becomes 1 as well.
		assertEquals("1", rows("SELECT CAP_TYP_STS FROM ACMTACBL WHERE AC_NO = ?", acNo).get(0).get("CAP_TYP_STS"));

		assertEquals("ACM20008", get(send("AccountClose", "AC_NO", acNo, "AC_ORG", "100001"), "HEAD/MSG_CD"));
	}
}
