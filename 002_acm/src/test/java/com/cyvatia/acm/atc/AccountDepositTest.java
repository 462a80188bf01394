/*
 * Tests the account deposit, which in one step updates the balance row, renews its balance tag and
 * writes a journal row. The stored tag equals BalTagUtils.createBalanceTag over account, capital
 * type and new balance. A balance changed outside the transaction no longer matches its tag, and
 * the deposit is refused with nothing written. A capital type with no balance row is refused too.
 */
package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.Host.rows;
import static com.cyvatia.acm.Host.send;
import static com.cyvatia.acm.Host.update;
import static org.junit.Assert.assertEquals;

import com.brinofen.atc.common.HiAmt;
import com.cyvatia.acm.tools.BalTagUtils;

import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;

public class AccountDepositTest {
	@Test
	public void depositPostsToTheBalanceAtOnce() throws Exception {
		String acNo = AccountOpenTest.open("D0001");
		Document reply = send("AccountDeposit", "SEP_CD", acNo, "CAP_TYP", "1", "C_AMT", "100.5");
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		assertEquals("100.5", get(reply, "BODY/OUT_DAT/CUR_AC_BAL"));
		Map<String, String> bal = rows("SELECT CUR_AC_BAL, BAL_TAG FROM ACMTACBL WHERE AC_NO = ?", acNo).get(0);
		assertEquals("100.5", bal.get("CUR_AC_BAL"));
		// The tag is computed from the balance after the deposit, 100.5, not from the amount
		// before it.
		assertEquals(BalTagUtils.createBalanceTag(acNo, "1", new HiAmt("100.5")), bal.get("BAL_TAG"));
		Map<String, String> jn = rows("SELECT * FROM ACMTCDJN WHERE SEP_CD = ?", acNo).get(0);
		assertEquals(get(reply, "HEAD/JRN_NO"), jn.get("JRN_NO"));
		assertEquals("100.5", jn.get("CR_AMT"));
		// BAL on the journal row is the balance after this entry, 0 + 100.5.
		assertEquals("100.5", jn.get("BAL"));
		assertEquals("N", jn.get("RVS_TX_FLG"));
	}

	@Test
	public void balanceChangedOutsideIsRejected() throws Exception {
		String acNo = AccountOpenTest.open("D0002");
		// Changing CUR_AC_BAL without renewing BAL_TAG leaves the stored tag stale.
		update("UPDATE ACMTACBL SET CUR_AC_BAL = 999 WHERE AC_NO = ?", acNo);
		assertEquals("ACM20010", get(send("AccountDeposit", "SEP_CD", acNo, "CAP_TYP", "1", "C_AMT", "1"),
				"HEAD/MSG_CD"));
		// The balance is still 999 and no journal row exists, so the tag check refuses the deposit
		// before anything is written.
		assertEquals("999", rows("SELECT CUR_AC_BAL FROM ACMTACBL WHERE AC_NO = ?", acNo).get(0).get("CUR_AC_BAL"));
		assertEquals(0, rows("SELECT * FROM ACMTCDJN WHERE SEP_CD = ?", acNo).size());
	}

	@Test
	public void capitalTypeWithoutBalanceIsRejected() throws Exception {
		String acNo = AccountOpenTest.open("D0003");
		// Capital type 2 of a fresh account has no balance row, so the deposit is refused with
		// ACM20001 and no journal row.
		assertEquals("ACM20001", get(send("AccountDeposit", "SEP_CD", acNo, "CAP_TYP", "2", "C_AMT", "1"),
				"HEAD/MSG_CD"));
		assertEquals(0, rows("SELECT * FROM ACMTCDJN WHERE SEP_CD = ?", acNo).size());
	}
}
