/*
 * Exercises the assets-account withdraw transaction and its cancel, reusing the request, cancel,
 * posting and balance helpers of AssetsAccountDepositTest. The first test follows one withdraw of
 * 50 on account type 806 through posting, cancel, posting again and a refused second cancel. The
 * second test plants another journal entry of a different capital type and checks that the cancel
 * marks only the first one. Each test opens its own account through open, with a different first
 * argument.
 */
package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.Host.rows;
import static com.cyvatia.acm.Host.update;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.TX;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.bal;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.cancel;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.open;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.post;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.row;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.sendWith;
import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;

public class AssetsAccountWithdrawTest {
	@Test
	public void withdrawOn806RaisesTheBalanceAndItsCancelBringsItBack() throws Exception {
		String acNo = open("U4B03", "806");
		Document wd = sendWith("AssetsAccountWithdraw", TX, "AC_TYP", "806", "SEP_CD", acNo, "D_AMT", "50");
		assertEquals("ACM00000", get(wd, "HEAD/MSG_CD"));
		Map<String, String> r = row(wd);
		assertEquals("50", r.get("DR_AMT"));
		assertEquals("D", r.get("DC_FLG"));
		assertEquals("1", r.get("JRN_STS"));
		// The balance is read only after post; for this account type a debit of 50 raises it from
		// 0 to 50, which the cancel later brings back to 0.
		assertEquals("ACM00000", post(wd));
		assertEquals("50", bal(acNo));

		Document cnl = cancel("AssetsAccountWithdrawCancel", wd, acNo, "50", "1");
		assertEquals("ACM00000", get(cnl, "HEAD/MSG_CD"));
		r = row(cnl);
		// The reversal keeps the debit side: it carries the negated amount, -50, in DR_AMT with
		// DC_FLG still D. RVS_TX_FLG C marks the new row as the reversal, and RVS_FLG_TYP C on the
		// withdraw's row marks the original as reversed.
		assertEquals("-50", r.get("DR_AMT"));
		assertEquals("C", r.get("RVS_TX_FLG"));
		assertEquals("D", r.get("DC_FLG"));
		assertEquals("C", row(wd).get("RVS_FLG_TYP"));
		assertEquals("ACM00000", post(cnl));
		assertEquals("0", bal(acNo));
		assertEquals("0", row(cnl).get("JRN_STS"));
		// A second cancel of a withdraw that is already reversed must be refused with ACM20028,
		// the same code the other withdraw and deposit cancels expect on a repeat.
		assertEquals("ACM20028", get(cancel("AssetsAccountWithdrawCancel", wd, acNo, "50", "1"), "HEAD/MSG_CD"));
	}

	@Test
	public void cancelWithoutSeqMarksTheEntryOfItsCapitalType() throws Exception {
		String acNo = open("U4B04", "806");
		Document wd = sendWith("AssetsAccountWithdraw", TX, "AC_TYP", "806", "SEP_CD", acNo, "D_AMT", "50");
		// the same journal also debits 50 of capital type 2, as a later entry
		update("INSERT INTO ACMTCDDT(JRN_NO, JRN_SEQ, AC_DT, SEP_CD, CAP_TYP, DR_AMT, RVS_TX_FLG, RVS_FLG_TYP)"
				+ " SELECT JRN_NO, 2, AC_DT, SEP_CD, '2', DR_AMT, 'N', 'N' FROM ACMTCDDT WHERE JRN_NO = ?", get(wd, "HEAD/JRN_NO"));
		// The cancel passes "0" as its last argument, which the test name calls a cancel without
		// sequence. The journal now holds two debits of 50, seq 1 of the account's own capital
		// type and seq 2 of type 2, and the cancel must still succeed.
		assertEquals("ACM00000", get(cancel("AssetsAccountWithdrawCancel", wd, acNo, "50", "0"), "HEAD/MSG_CD"));
		String sql = "SELECT RVS_FLG_TYP FROM ACMTCDDT WHERE JRN_NO = ? AND JRN_SEQ = ?";
		// Only seq 1 is marked C, while the type-2 entry of the same journal and amount keeps N.
		// This shows the entry to reverse is picked by capital type, not by journal number and
		// amount alone.
		assertEquals("C", rows(sql, get(wd, "HEAD/JRN_NO"), "1").get(0).get("RVS_FLG_TYP"));
		assertEquals("N", rows(sql, get(wd, "HEAD/JRN_NO"), "2").get(0).get("RVS_FLG_TYP"));
	}
}
