/*
 * Exercises AccountBalUpdate on the balance row. A row whose balance was changed behind its tag,
 * or was deleted, is refused. The USD and CNY balances of one account are posted and reversed
 * separately.
 */
package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.rows;
import static com.cyvatia.acm.Host.update;
import static com.cyvatia.acm.atc.AccountDepositCancelTest.cancel;
import static com.cyvatia.acm.atc.AccountDepositTest.book;
import static com.cyvatia.acm.atc.AccountDepositTest.open;
import static com.cyvatia.acm.atc.AccountDepositTest.post;
import static com.cyvatia.acm.atc.AccountDepositTest.row;
import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;

public class AccountBalUpdateTest {
	@Test
	public void refusesATamperedBalanceRowAndAMissingOne() throws Exception {
		String acNo = open("UBAL1");
		post(book("AccountDeposit", "C_AMT", acNo, "100"));
		// Changes CUR_AC_BAL without a new BAL_TAG, so the stored tag no longer matches the
		// balance.
		update("UPDATE ACMTACBL SET CUR_AC_BAL = 1000 WHERE AC_NO = ?", acNo);
		Document wdr = book("AccountWithdraw", "D_AMT", acNo, "10");
		// The withdrawal is refused with ACM20010, the tampered 1000 stays, and the journal keeps
		// JRN_STS 1, so the same journal can be posted again.
		assertEquals("ACM20010", post(wdr));
		assertEquals("1000", bal(acNo, "CNY").get("CUR_AC_BAL"));
		assertEquals("1", row(wdr).get("JRN_STS"));

		update("DELETE FROM ACMTACBL WHERE AC_NO = ?", acNo);
		assertEquals("ACM20017", post(wdr));
	}

	/** The balance row of acNo in currency ccy. */
	static Map<String, String> bal(String acNo, String ccy) throws Exception {
		// get(0) throws if the account has no row in that currency.
		return rows("SELECT * FROM ACMTACBL WHERE AC_NO = ? AND CCY = ?", acNo, ccy).get(0);
	}

	@Test
	public void eachCurrencyKeepsItsOwnBalanceAndLateReversalsRollTheDayStart() throws Exception {
		String acNo = open("UBAL2");
		post(book("AccountDeposit", "C_AMT", acNo, "100"));
		Document dep = book("AccountDeposit", "C_AMT", acNo, "50", "USD");
		assertEquals("ACM00000", post(dep));
		Document wdr = book("AccountWithdraw", "D_AMT", acNo, "10", "USD");
		assertEquals("ACM00000", post(wdr));
		// Each currency has its own row: 50 - 10 = 40 in USD while CNY keeps 100.
		assertEquals("40", bal(acNo, "USD").get("CUR_AC_BAL"));
		assertEquals("100", bal(acNo, "CNY").get("CUR_AC_BAL"));

		// the USD balance was last posted on an earlier day: its LAST_UAVA_BAL rolls to UAVA_BAL (0)
		update("UPDATE ACMTACBL SET UPD_DT = '20240101', LAST_UAVA_BAL = 7 WHERE AC_NO = ? AND CCY = 'USD'", acNo);
		assertEquals("ACM00000", post(cancel("AccountWithdrawCancel", acNo, wdr, "10", "1")));
		assertEquals("50", bal(acNo, "USD").get("CUR_AC_BAL"));
		assertEquals("0", bal(acNo, "USD").get("LAST_UAVA_BAL"));
		// Aged again before the second reversal so that its posting also meets a row last updated
		// on an earlier day.
		update("UPDATE ACMTACBL SET UPD_DT = '20240101', LAST_UAVA_BAL = 7 WHERE AC_NO = ? AND CCY = 'USD'", acNo);
		assertEquals("ACM00000", post(cancel("AccountDepositCancel", acNo, dep, "50", "1")));
		assertEquals("0", bal(acNo, "USD").get("CUR_AC_BAL"));
		assertEquals("0", bal(acNo, "USD").get("LAST_UAVA_BAL"));
		assertEquals("100", bal(acNo, "CNY").get("CUR_AC_BAL"));
		// Exactly two rows, one per currency.
		assertEquals(2, rows("SELECT * FROM ACMTACBL WHERE AC_NO = ?", acNo).size());
	}
}
