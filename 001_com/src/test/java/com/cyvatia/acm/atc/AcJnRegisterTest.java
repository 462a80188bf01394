/*
 * Registers a channel journal through AcJnRegister and checks the row written to ACMTACJN. It then
 * checks that a request without DESC is refused with ACM20022 and leaves no row.
 */
package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.Host.rows;
import static com.cyvatia.acm.Host.send;
import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;

public class AcJnRegisterTest {
	@Test
	public void registersTheJournalRowAndWantsItsFields() throws Exception {
		Document reply = send("AcJnRegister", "CNL_TX_DT", "20240101", "CNL_JRN_NO", "CJ1", "CNL_TX_CD", "C1",
				"FRT_ACC_ORG", "100001", "PRD_NO", "P1", "TX_TYP", "1", "BUS_TYP", "1", "AE_NUM", "2", "DESC", "d");
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		List<Map<String, String>> jn = rows("SELECT * FROM ACMTACJN WHERE CNL_JRN_NO = ?", "CJ1");
		assertEquals(1, jn.size());
		// The host's journal number is kept as FRT_ACC_JRN; the row starts with JRN_STS 0 and
		// stores DESC as AC_DESC.
		assertEquals(get(reply, "HEAD/JRN_NO"), jn.get(0).get("FRT_ACC_JRN"));
		assertEquals("0", jn.get(0).get("JRN_STS"));
		assertEquals("d", jn.get(0).get("AC_DESC"));

		// Same fields as above but no DESC, under a new channel journal number CJ2.
		reply = send("AcJnRegister", "CNL_TX_DT", "20240101", "CNL_JRN_NO", "CJ2", "CNL_TX_CD", "C1",
				"FRT_ACC_ORG", "100001", "PRD_NO", "P1", "TX_TYP", "1", "BUS_TYP", "1", "AE_NUM", "2");
		assertEquals("ACM20022", get(reply, "HEAD/MSG_CD"));
		assertEquals(0, rows("SELECT * FROM ACMTACJN WHERE CNL_JRN_NO = ?", "CJ2").size());
	}
}
