/*
 * Runs AssetsAccountDeposit and its cancel on freshly opened accounts of type 808 and 806. Its
 * helpers mirror AccountDepositTest's but use their own field values: TX_TYP and BUS_TYP 01,
 * channel code CZ01, and OD_AC_TYP 900 when posting.
 */
package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.Host.rows;
import static com.cyvatia.acm.Host.send;
import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;

public class AssetsAccountDepositTest {
	/**
	 * Shared request fields as name-value pairs; sendWith appends AC_TYP, SEP_CD and the amount
	 * after them.
	 */
	static final String[] TX = { "PRD_NO", "P1", "TX_TYP", "01", "BUS_TYP", "01", "CAP_TYP", "1", "CCY", "CNY", "ACC_ORG",
			"100001", "DESC", "d", "ORG_JRN_NO", "O1", "ORG_TX_DT", "20240101", "CNL_TX_CD", "CZ01", "ORD_TYP", "1",
			"ORD_NO", "N1", "AE_SEQ", "1" };

	static String open(String usrNo, String acTyp) throws Exception {
		Document reply = send("AccountOpen", "AC_ORG", "100001", "CAP_TYP", "1", "USR_NO", usrNo, "AC_TYP", acTyp);
		// Fails the test at once if the account could not be opened, before its number is used.
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		return get(reply, "BODY/OUT_DAT_1/AC_NO");
	}

	static Document sendWith(String txCd, String[] common, String... more) throws Exception {
		// The result holds common first and more after, e.g. 26 TX strings and 6 more give 32.
		String[] all = new String[common.length + more.length];
		System.arraycopy(common, 0, all, 0, common.length);
		System.arraycopy(more, 0, all, common.length, more.length);
		return send(txCd, all);
	}

	/** Sends AccountBalUpdate for the journal of the reply; answers its MSG_CD. */
	static String post(Document reply) throws Exception {
		return get(send("AccountBalUpdate", "JRN_NO", get(reply, "HEAD/JRN_NO"), "AC_DT", get(reply, "HEAD/AC_DT"),
				"OD_AC_TYP", "900"), "HEAD/MSG_CD");
	}

	static String bal(String acNo) throws Exception {
		// Only CUR_AC_BAL of the first balance row, as a string.
		return rows("SELECT CUR_AC_BAL FROM ACMTACBL WHERE AC_NO = ?", acNo).get(0).get("CUR_AC_BAL");
	}

	static Map<String, String> row(Document reply) throws Exception {
		return rows("SELECT * FROM ACMTCDDT WHERE JRN_NO = ?", get(reply, "HEAD/JRN_NO")).get(0);
	}

	/**
	 * Takes the original reply before acNo, the other way round from
	 * AccountDepositCancelTest.cancel.
	 */
	static Document cancel(String txCd, Document orig, String acNo, String amt, String seq) throws Exception {
		return send(txCd, "OLD_SEP_CD", acNo, "OLD_CAP_TYP", "1", "OLD_AMT", amt, "OLD_AC_DT", get(orig, "HEAD/AC_DT"),
				"OLD_JRN_NO", get(orig, "HEAD/JRN_NO"), "OLD_JRN_SEQ", seq, "ORG_JRN_NO", "O2", "ORG_TX_DT", "20240101",
				"CNL_TX_CD", "CZ01", "ACC_ORG", "100001");
	}

	@Test
	public void depositIsPostedAndItsCancelBringsTheBalanceBack() throws Exception {
		String acNo = open("U4B01", "808");
		Document dep = sendWith("AssetsAccountDeposit", TX, "AC_TYP", "808", "SEP_CD", acNo, "C_AMT", "100");
		assertEquals("ACM00000", get(dep, "HEAD/MSG_CD"));
		assertEquals("1", get(dep, "BODY/OUT_DAT/BAL_UPD_FLG"));
		Map<String, String> r = row(dep);
		assertEquals("100", r.get("CR_AMT"));
		assertEquals("C", r.get("DC_FLG"));
		assertEquals("1", r.get("JRN_STS"));
		assertEquals("ACM00000", post(dep));
		assertEquals("100", bal(acNo));
		assertEquals("0", row(dep).get("JRN_STS"));

		// The cancel uses OLD_JRN_SEQ 0; its row keeps DC_FLG C with CR_AMT -100 and marks the
		// deposit as reversed.
		Document cnl = cancel("AssetsAccountDepositCancel", dep, acNo, "100", "0");
		assertEquals("ACM00000", get(cnl, "HEAD/MSG_CD"));
		r = row(cnl);
		assertEquals("-100", r.get("CR_AMT"));
		assertEquals("C", r.get("RVS_TX_FLG"));
		assertEquals("C", r.get("DC_FLG"));
		assertEquals("C", row(dep).get("RVS_FLG_TYP"));
		assertEquals("ACM00000", post(cnl));
		assertEquals("0", bal(acNo));
		// Cancelling the same deposit again answers ACM20027.
		assertEquals("ACM20027", get(cancel("AssetsAccountDepositCancel", dep, acNo, "100", "0"), "HEAD/MSG_CD"));
	}

	@Test
	public void depositOn806IsADebitSoItIsRefusedOnAZeroBalance() throws Exception {
		String acNo = open("U4B02", "806");
		// On an 806 account the deposit books like the 808 one. Posting it to the zero balance
		// answers ACM20048, the code an overdrawing withdrawal gets, leaving the balance 0 and the
		// journal unposted.
		Document dep = sendWith("AssetsAccountDeposit", TX, "AC_TYP", "806", "SEP_CD", acNo, "C_AMT", "30");
		assertEquals("ACM00000", get(dep, "HEAD/MSG_CD"));
		assertEquals("ACM20048", post(dep));
		assertEquals("0", bal(acNo));
		assertEquals("1", row(dep).get("JRN_STS"));
	}
}
