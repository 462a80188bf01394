/*
 * Tests the cancel of an account deposit, which names the original entry by account, capital type,
 * amount, accounting date, journal number and sequence. The first test checks the reversal row,
 * the marks on the original and the rolled balances. It uses a balance last changed on an earlier
 * day and a second entry of the same journal, and checks that a later deposit still passes the
 * balance tag check. The second test checks that a deposit can be cancelled only once and only on
 * its own accounting date.
 */
package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.Host.rows;
import static com.cyvatia.acm.Host.send;
import static com.cyvatia.acm.Host.update;
import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;

public class AccountDepositCancelTest {
	/**
	 * Capital type, amount and sequence are fixed at 1, 100 and 1, so this helper fits only
	 * deposits of 100 of type 1. acDt is a parameter so a test can name another date.
	 */
	private static Document cancel(String acNo, Document deposit, String acDt) throws Exception {
		return send("AccountDepositCancel", "OLD_SEP_CD", acNo, "OLD_CAP_TYP", "1", "OLD_AMT", "100",
				"OLD_AC_DT", acDt, "OLD_JRN_NO", get(deposit, "HEAD/JRN_NO"), "OLD_JRN_SEQ", "1");
	}

	@Test
	public void cancelReversesTheDepositOfTheDay() throws Exception {
		String acNo = AccountOpenTest.open("R0001");
		Document deposit = send("AccountDeposit", "SEP_CD", acNo, "CAP_TYP", "1", "C_AMT", "100");
		// the balance was last changed on an earlier day: the cancel rolls LAST_UAVA_BAL to UAVA_BAL (0)
		update("UPDATE ACMTACBL SET UPD_DT = '20240101', LAST_UAVA_BAL = 7 WHERE AC_NO = ?", acNo);
		// a later entry of the same journal with the same amount stays as it is
		update("INSERT INTO ACMTCDJN(JRN_NO, JRN_SEQ, AC_DT, SEP_CD, CAP_TYP, CR_AMT, RVS_TX_FLG, RVS_TX_TYP)"
				+ " SELECT JRN_NO, 2, AC_DT, SEP_CD, CAP_TYP, CR_AMT, 'N', 'N' FROM ACMTCDJN WHERE JRN_NO = ?",
				get(deposit, "HEAD/JRN_NO"));
		Document reply = cancel(acNo, deposit, get(deposit, "HEAD/AC_DT"));
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		// The reply and the stored balance both show 100 − 100 = 0.
		assertEquals("0", get(reply, "BODY/OUT_DAT/CUR_AC_BAL"));
		assertEquals("0", rows("SELECT CUR_AC_BAL FROM ACMTACBL WHERE AC_NO = ?", acNo).get(0).get("CUR_AC_BAL"));
		assertEquals("0", rows("SELECT LAST_UAVA_BAL FROM ACMTACBL WHERE AC_NO = ?", acNo).get(0).get("LAST_UAVA_BAL"));
		// Entry 2 matches the journal, account, capital type and amount but not sequence 1, so it
		// is left unmarked.
		assertEquals("N", rows("SELECT RVS_TX_TYP FROM ACMTCDJN WHERE JRN_NO = ? AND JRN_SEQ = 2",
				get(deposit, "HEAD/JRN_NO")).get(0).get("RVS_TX_TYP"));
		String cancelJrnNo = get(reply, "HEAD/JRN_NO");
		Map<String, String> rvs = rows("SELECT * FROM ACMTCDJN WHERE JRN_NO = ?", cancelJrnNo).get(0);
		// The reversal is a new journal whose row is a negated credit, CR_AMT -100, rather than a
		// debit.
		assertEquals("C", rvs.get("RVS_TX_FLG"));
		assertEquals("-100", rvs.get("CR_AMT"));
		Map<String, String> org = rows("SELECT * FROM ACMTCDJN WHERE JRN_NO = ? AND JRN_SEQ = 1", get(deposit, "HEAD/JRN_NO")).get(0);
		assertEquals("C", org.get("RVS_TX_TYP"));
		// RVS_JRN on the original holds the journal number of the cancel that reversed it.
		assertEquals(cancelJrnNo, org.get("RVS_JRN"));
		// the balance tag renewed by the cancel passes the next check
		assertEquals("ACM00000", get(send("AccountDeposit", "SEP_CD", acNo, "CAP_TYP", "1", "C_AMT", "30"),
				"HEAD/MSG_CD"));
		// The later deposit is applied to the balance the cancel left, so 0 + 30 = 30.
		assertEquals("30", rows("SELECT CUR_AC_BAL FROM ACMTACBL WHERE AC_NO = ?", acNo).get(0).get("CUR_AC_BAL"));
	}

	@Test
	public void cancelOnlyOnceAndOnlyTheSameDay() throws Exception {
		String acNo = AccountOpenTest.open("R0002");
		Document deposit = send("AccountDeposit", "SEP_CD", acNo, "CAP_TYP", "1", "C_AMT", "100");
		assertEquals("ACM00000", get(cancel(acNo, deposit, get(deposit, "HEAD/AC_DT")), "HEAD/MSG_CD"));
		assertEquals("ACM20028", get(cancel(acNo, deposit, get(deposit, "HEAD/AC_DT")), "HEAD/MSG_CD"));
		deposit = send("AccountDeposit", "SEP_CD", acNo, "CAP_TYP", "1", "C_AMT", "100");
		// Moving the journal's AC_DT to 20000101 makes it an entry of an earlier day, and the
		// cancel passes that same date so that it matches.
		update("UPDATE ACMTCDJN SET AC_DT = '20000101' WHERE JRN_NO = ?", get(deposit, "HEAD/JRN_NO"));
		// ACM20015 refuses a cancel on a day other than the deposit's. The balance stays 100 from
		// the second deposit, since the first was cancelled.
		assertEquals("ACM20015", get(cancel(acNo, deposit, "20000101"), "HEAD/MSG_CD"));
		assertEquals("100", rows("SELECT CUR_AC_BAL FROM ACMTACBL WHERE AC_NO = ?", acNo).get(0).get("CUR_AC_BAL"));
	}
}
