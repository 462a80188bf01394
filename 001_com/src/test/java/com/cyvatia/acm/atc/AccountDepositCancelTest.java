/*
 * Reverses a posted deposit with AccountDepositCancel and checks both journal rows. It posts the
 * reversal to bring the balance to zero, then expects repeat cancels to be refused; cancel is
 * shared with the other reversal tests.
 */
package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.Host.rows;
import static com.cyvatia.acm.Host.send;
import static com.cyvatia.acm.atc.AccountDepositTest.bal;
import static com.cyvatia.acm.atc.AccountDepositTest.book;
import static com.cyvatia.acm.atc.AccountDepositTest.open;
import static com.cyvatia.acm.atc.AccountDepositTest.post;
import static com.cyvatia.acm.atc.AccountDepositTest.row;
import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;

public class AccountDepositCancelTest {
	/** Sends txCd (a cancel) for the original booked in reply, amount amt, OLD_JRN_SEQ seq. */
	static Document cancel(String txCd, String acNo, Document reply, String amt, String seq) throws Exception {
		// OLD_AC_DT and OLD_JRN_NO come from the original's reply head; the capital type, channel
		// fields and organisation are fixed.
		return send(txCd, "OLD_SEP_CD", acNo, "OLD_CAP_TYP", "1", "OLD_AMT", amt, "OLD_AC_DT", get(reply, "HEAD/AC_DT"),
				"OLD_JRN_NO", get(reply, "HEAD/JRN_NO"), "OLD_JRN_SEQ", seq, "ORG_JRN_NO", "O2", "ORG_TX_DT", "20240101",
				"CNL_TX_CD", "C2", "ACC_ORG", "100001");
	}

	@Test
	public void latestMatchIsReversedAndBalUpdateTakesTheDepositBack() throws Exception {
		String acNo = open("UDEPC1");
		Document dep = book("AccountDeposit", "C_AMT", acNo, "100");
		post(dep);
		Document rvs = cancel("AccountDepositCancel", acNo, dep, "100", "0");
		assertEquals("ACM00000", get(rvs, "HEAD/MSG_CD"));
		Map<String, String> r = row(rvs);
		assertEquals("C", r.get("RVS_TX_FLG"));
		// The reversal row carries the amount negated, 100 to -100, and stays at JRN_STS 1 until
		// AccountBalUpdate posts it.
		assertEquals("-100", r.get("CR_AMT"));
		assertEquals("1", r.get("JRN_STS"));
		Map<String, String> old = row(dep);
		assertEquals("C", old.get("RVS_FLG_TYP"));
		// The original is flagged C and points at the reversal's journal number.
		assertEquals(get(rvs, "HEAD/JRN_NO"), old.get("RVS_JRN"));
		assertEquals("ACM00000", post(rvs));
		assertEquals("0", bal(acNo).get("CUR_AC_BAL"));

		// Cancelling again with OLD_JRN_SEQ 0 answers ACM20027 and with 1 answers ACM20028; either
		// way no second reversal row appears.
		assertEquals("ACM20027", get(cancel("AccountDepositCancel", acNo, dep, "100", "0"), "HEAD/MSG_CD"));
		assertEquals("ACM20028", get(cancel("AccountDepositCancel", acNo, dep, "100", "1"), "HEAD/MSG_CD"));
		assertEquals(1, rows("SELECT * FROM ACMTCDDT WHERE SEP_CD = ? AND RVS_TX_FLG = 'C'", acNo).size());
	}
}
