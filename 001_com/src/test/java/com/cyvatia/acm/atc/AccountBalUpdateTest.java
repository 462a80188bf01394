package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.update;
import static com.cyvatia.acm.atc.AccountDepositTest.bal;
import static com.cyvatia.acm.atc.AccountDepositTest.book;
import static com.cyvatia.acm.atc.AccountDepositTest.open;
import static com.cyvatia.acm.atc.AccountDepositTest.post;
import static com.cyvatia.acm.atc.AccountDepositTest.row;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Document;

public class AccountBalUpdateTest {
	@Test
	public void refusesATamperedBalanceRowAndAMissingOne() throws Exception {
		String acNo = open("UBAL1");
		post(book("AccountDeposit", "C_AMT", acNo, "100"));
		update("UPDATE ACMTACBL SET CUR_AC_BAL = 1000 WHERE AC_NO = ?", acNo);
		Document wdr = book("AccountWithdraw", "D_AMT", acNo, "10");
		assertEquals("ACM20010", post(wdr));
		assertEquals("1000", bal(acNo).get("CUR_AC_BAL"));
		assertEquals("1", row(wdr).get("JRN_STS"));

		update("DELETE FROM ACMTACBL WHERE AC_NO = ?", acNo);
		assertEquals("ACM20017", post(wdr));
	}
}
