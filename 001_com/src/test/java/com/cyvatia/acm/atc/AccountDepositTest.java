/*
 * Shares the helpers open, book, post, bal and row with the other booking tests. Its own test
 * checks that a deposit books an unposted journal that AccountBalUpdate then applies to the
 * balance.
 */
package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.Host.rows;
import static com.cyvatia.acm.Host.send;
import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;

public class AccountDepositTest {
	/** Opens a single 201 account for usrNo and answers its AC_NO. */
	static String open(String usrNo) throws Exception {
		return get(send("AccountOpen", "AC_ORG", "100001", "CAP_TYP", "1", "USR_NO", usrNo, "AC_TYP", "201"),
				"BODY/OUT_DAT_1/AC_NO");
	}

	/** Sends AccountDeposit (amtName C_AMT) or AccountWithdraw (D_AMT) of amt to acNo. */
	static Document book(String txCd, String amtName, String acNo, String amt) throws Exception {
		return book(txCd, amtName, acNo, amt, "CNY");
	}

	/** The same in currency ccy. */
	static Document book(String txCd, String amtName, String acNo, String amt, String ccy) throws Exception {
		// Every booking sends the same fixed product, type, channel and order fields; only the
		// amount field name, amount, account and currency vary.
		return send(txCd, "PRD_NO", "P1", "TX_TYP", "1", "BUS_TYP", "1", "AC_TYP", "201", "CAP_TYP", "1", "CCY", ccy,
				"SEP_CD", acNo, "ACC_ORG", "100001", amtName, amt, "DESC", "d", "ORG_JRN_NO", "O1", "ORG_TX_DT", "20240101",
				"CNL_TX_CD", "C1", "ORD_TYP", "1", "ORD_NO", "N1", "AE_SEQ", "1");
	}

	/** Posts the journal the host answered in reply (AccountBalUpdate); answers MSG_CD. */
	static String post(Document reply) throws Exception {
		// Reuses the booking's AC_DT alongside its JRN_NO; OD_AC_TYP is fixed at 806.
		return get(send("AccountBalUpdate", "JRN_NO", get(reply, "HEAD/JRN_NO"), "AC_DT", get(reply, "HEAD/AC_DT"),
				"OD_AC_TYP", "806"), "HEAD/MSG_CD");
	}

	static Map<String, String> bal(String acNo) throws Exception {
		// Takes the first balance row, so it suits accounts with a single currency.
		return rows("SELECT * FROM ACMTACBL WHERE AC_NO = ?", acNo).get(0);
	}

	static Map<String, String> row(Document reply) throws Exception {
		// The ACMTCDDT row whose JRN_NO the reply answered; get(0) throws if the booking wrote
		// none.
		return rows("SELECT * FROM ACMTCDDT WHERE JRN_NO = ?", get(reply, "HEAD/JRN_NO")).get(0);
	}

	@Test
	public void depositThenBalUpdateGrowsTheBalance() throws Exception {
		String acNo = open("UDEP1");
		Document reply = book("AccountDeposit", "C_AMT", acNo, "100.5");
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		// After booking alone the flag is 1 and the row has JRN_STS 1; the balance changes only on
		// the post below.
		assertEquals("1", get(reply, "BODY/OUT_DAT/BAL_UPD_FLG"));
		Map<String, String> cd = row(reply);
		assertEquals("1", cd.get("JRN_STS"));
		assertEquals("C", cd.get("DC_FLG"));
		assertEquals("100.5", cd.get("CR_AMT"));
		assertEquals("ACM00000", post(reply));
		assertEquals("100.5", bal(acNo).get("CUR_AC_BAL"));
		// Posting turns JRN_STS to 0 and records the resulting balance 100.5 on the journal row.
		assertEquals("0", row(reply).get("JRN_STS"));
		assertEquals("100.5", row(reply).get("BAL"));
		Document query = send("QueryAccountBalance", "AC_NO", acNo, "CAP_TYP", "1", "CCY", "CNY", "AC_ORG", "100001");
		assertEquals("100.5", get(query, "BODY/OUT_DAT/BAL"));
	}
}
