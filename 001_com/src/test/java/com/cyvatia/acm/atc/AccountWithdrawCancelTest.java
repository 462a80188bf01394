/*
 * Reverses a posted 40 withdrawal from a 100 balance with AccountWithdrawCancel and posts the
 * reversal to get back to 100. It then expects both sequence numbers to be refused.
 */
package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.atc.AccountDepositCancelTest.cancel;
import static com.cyvatia.acm.atc.AccountDepositTest.bal;
import static com.cyvatia.acm.atc.AccountDepositTest.book;
import static com.cyvatia.acm.atc.AccountDepositTest.open;
import static com.cyvatia.acm.atc.AccountDepositTest.post;
import static com.cyvatia.acm.atc.AccountDepositTest.row;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Document;

public class AccountWithdrawCancelTest {
	@Test
	public void givenSeqIsReversedAndBalUpdateGivesTheWithdrawalBack() throws Exception {
		String acNo = open("UWDRC1");
		post(book("AccountDeposit", "C_AMT", acNo, "100"));
		Document wdr = book("AccountWithdraw", "D_AMT", acNo, "40");
		post(wdr);
		// The withdrawal is cancelled with OLD_JRN_SEQ 1, where the deposit cancel uses 0.
		Document rvs = cancel("AccountWithdrawCancel", acNo, wdr, "40", "1");
		assertEquals("ACM00000", get(rvs, "HEAD/MSG_CD"));
		assertEquals("C", row(rvs).get("RVS_TX_FLG"));
		// The reversal negates the debit amount, 40 to -40, on DR_AMT.
		assertEquals("-40", row(rvs).get("DR_AMT"));
		assertEquals("C", row(wdr).get("RVS_FLG_TYP"));
		assertEquals("ACM00000", post(rvs));
		assertEquals("100", bal(acNo).get("CUR_AC_BAL"));

		// A second cancel with 1 answers ACM20028, and with 0 answers ACM20027.
		assertEquals("ACM20028", get(cancel("AccountWithdrawCancel", acNo, wdr, "40", "1"), "HEAD/MSG_CD"));
		assertEquals("ACM20027", get(cancel("AccountWithdrawCancel", acNo, wdr, "40", "0"), "HEAD/MSG_CD"));
	}
}
