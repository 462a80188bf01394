/*
 * Checks that a withdrawal books a debit journal that AccountBalUpdate applies. An amount above
 * the balance is booked but refused when posted. A debit uses NOT_TX_AVA_BAL and its cancel
 * returns it.
 */
package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.Host.update;
import static com.cyvatia.acm.atc.AccountDepositCancelTest.cancel;
import static com.cyvatia.acm.atc.AccountDepositTest.bal;
import static com.cyvatia.acm.atc.AccountDepositTest.book;
import static com.cyvatia.acm.atc.AccountDepositTest.open;
import static com.cyvatia.acm.atc.AccountDepositTest.post;
import static com.cyvatia.acm.atc.AccountDepositTest.row;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Document;

public class AccountWithdrawTest {
	@Test
	public void withdrawThenBalUpdateShrinksTheBalanceButNotOverTheAvailable() throws Exception {
		String acNo = open("UWDR1");
		post(book("AccountDeposit", "C_AMT", acNo, "100"));
		Document reply = book("AccountWithdraw", "D_AMT", acNo, "30");
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		assertEquals("1", get(reply, "BODY/OUT_DAT/BAL_UPD_FLG"));
		assertEquals("D", row(reply).get("DC_FLG"));
		assertEquals("30", row(reply).get("DR_AMT"));
		assertEquals("1", row(reply).get("JRN_STS"));
		assertEquals("ACM00000", post(reply));
		assertEquals("70", bal(acNo).get("CUR_AC_BAL"));
		assertEquals("0", row(reply).get("JRN_STS"));

		// 70.01 is one cent over the 70 left: booking accepts it, posting answers ACM20048, and
		// the balance and JRN_STS 1 stay.
		Document over = book("AccountWithdraw", "D_AMT", acNo, "70.01");
		assertEquals("ACM00000", get(over, "HEAD/MSG_CD"));
		assertEquals("ACM20048", post(over));
		assertEquals("70", bal(acNo).get("CUR_AC_BAL"));
		assertEquals("1", row(over).get("JRN_STS"));
	}

	@Test
	public void debitRecordsTheNonSettlementAmountItUsesAndItsCancelGivesItBack() throws Exception {
		String acNo = open("UWDR2");
		post(book("AccountDeposit", "C_AMT", acNo, "100"));
		// 30 of the 100 is set as NOT_TX_AVA_BAL before withdrawing 50.
		update("UPDATE ACMTACBL SET NOT_TX_AVA_BAL = 30 WHERE AC_NO = ?", acNo);
		Document wdr = book("AccountWithdraw", "D_AMT", acNo, "50");
		assertEquals("ACM00000", post(wdr));
		// The 50 uses all 30, leaving 0, and the journal records NOT_TX_AMT 30; posting its cancel
		// puts the 30 back.
		assertEquals("0", bal(acNo).get("NOT_TX_AVA_BAL"));
		assertEquals("30", row(wdr).get("NOT_TX_AMT"));
		assertEquals("ACM00000", post(cancel("AccountWithdrawCancel", acNo, wdr, "50", "1")));
		assertEquals("30", bal(acNo).get("NOT_TX_AVA_BAL"));
	}
}
