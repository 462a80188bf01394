/*
 * Tests holds on a balance row. fundedAccount writes a balance with a matching tag, request sends
 * AccountHold or AccountUnHold with shared fields, and bal and hold read back ACMTACBL and
 * ACMTHOLD. Holds raise UAVA_BAL and unholds lower it. A whole-account hold switches the account
 * and capital-type status until it is released.
 */
package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.Host.rows;
import static com.cyvatia.acm.Host.send;
import static com.cyvatia.acm.Host.update;
import static com.cyvatia.acm.atc.AccountDepositTest.book;
import static com.cyvatia.acm.atc.AccountDepositTest.post;
import static org.junit.Assert.assertEquals;

import com.brinofen.atc.common.HiAmt;
import com.cyvatia.acm.tools.BalTagUtils;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;

public class AccountHoldTest {
	/** Opens a single AC_TYP 201 account for usrNo and sets its balance to bal; answers the account number. */
	static String fundedAccount(String usrNo, String bal) throws Exception {
		Document reply = send("AccountOpen", "AC_ORG", "100001", "CAP_TYP", "1", "USR_NO", usrNo, "AC_TYP", "201");
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		String acNo = get(reply, "BODY/OUT_DAT_1/AC_NO");
		// The tag is computed for the new balance with BalTagUtils, as a balance changed without
		// its tag is refused when posted.
		update("UPDATE ACMTACBL SET CUR_AC_BAL = ?, BAL_TAG = ? WHERE AC_NO = ? AND CAP_TYP = '1'", bal,
				BalTagUtils.createBalanceTag(acNo, "1", new HiAmt(bal)), acNo);
		return acNo;
	}

	/** Sends txCd with the fields both jobs need, then the given ones (SEP_CD or USR_NO + AC_TYP, amounts...). */
	static Document request(String txCd, String... fields) throws Exception {
		// 24 strings, 12 name-value pairs, sent ahead of the given fields; CCY is CNY, so each
		// hold made through request works on the CNY row.
		String[] common = { "TX_TYP", "1", "BUS_TYP", "1", "CAP_TYP", "1", "CCY", "CNY", "ACC_ORG", "100001",
				"DESC", "test", "ORG_JRN_NO", "1", "ORG_TX_DT", "20240101", "CNL_TX_CD", "1", "ORD_TYP", "1",
				"ORD_NO", "1", "HLD_CD", "1" };
		// copyOf pads the array with nulls up to the final size and arraycopy fills them with
		// fields; six fields give 30 strings.
		String[] all = Arrays.copyOf(common, common.length + fields.length);
		System.arraycopy(fields, 0, all, common.length, fields.length);
		return send(txCd, all);
	}

	static Map<String, String> bal(String acNo) throws Exception {
		// Reads the first balance row; the test with a second currency uses
		// AccountBalUpdateTest.bal instead.
		return rows("SELECT * FROM ACMTACBL WHERE AC_NO = ?", acNo).get(0);
	}

	static Map<String, String> hold(String hldNo) throws Exception {
		return rows("SELECT * FROM ACMTHOLD WHERE HLD_NO = ?", hldNo).get(0);
	}

	@Test
	public void holdsFixedAmountOrUpToAvailable() throws Exception {
		String acNo = fundedAccount("UHLD1", "100");
		Document reply = request("AccountHold", "SEP_CD", acNo, "HLD_TYP", "1", "HLD_AMT", "30");
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		String hldNo = get(reply, "BODY/OUT_DAT/HLD_NO");
		// Holding 30 of 100 raises UAVA_BAL to 30 and opens the hold with HLD_BAL 30 and HLD_STS
		// 0.
		assertEquals("30", bal(acNo).get("UAVA_BAL"));
		assertEquals(acNo, hold(hldNo).get("AC_NO"));
		assertEquals("30", hold(hldNo).get("HLD_BAL"));
		assertEquals("0", hold(hldNo).get("HLD_STS"));

		// 70 left: a fixed 80 does not fit, HLD_TYP 2 takes what is there (account by USR_NO + AC_TYP)
		reply = request("AccountHold", "SEP_CD", acNo, "HLD_TYP", "1", "HLD_AMT", "80");
		assertEquals("ACM20054", get(reply, "HEAD/MSG_CD"));
		reply = request("AccountHold", "USR_NO", "UHLD1", "AC_TYP", "201", "HLD_TYP", "2", "HLD_AMT", "80");
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		hldNo = get(reply, "BODY/OUT_DAT/HLD_NO");
		// HLD_TYP 2 holds min(80, 100 - 30) = 70, so UAVA_BAL reaches 100.
		assertEquals("100", bal(acNo).get("UAVA_BAL"));
		assertEquals(acNo, hold(hldNo).get("AC_NO"));
		assertEquals("70", hold(hldNo).get("HLD_BAL"));
	}

	@Test
	public void unHoldsPartThenAllAndQueriesTheRest() throws Exception {
		String acNo = fundedAccount("UHLD2", "100");
		String hldNo = get(request("AccountHold", "SEP_CD", acNo, "HLD_TYP", "1", "HLD_AMT", "30"),
				"BODY/OUT_DAT/HLD_NO");
		// Part of the hold is marked non-settlement so the unhold can be seen passing it back to
		// the balance row.
		update("UPDATE ACMTHOLD SET NOT_TX_AMT = 20 WHERE HLD_NO = ?", hldNo);

		Document reply = request("AccountUnHold", "SEP_CD", acNo, "HLD_NO", hldNo, "UN_HLD_AMT", "10");
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		// Releasing 10 gives HLD_BAL 30 - 10 = 20 and UAVA_BAL 20, and 10 of the hold's NOT_TX_AMT
		// 20 moves to NOT_TX_AVA_BAL.
		assertEquals("20", bal(acNo).get("UAVA_BAL"));
		assertEquals("20", hold(hldNo).get("HLD_BAL"));
		assertEquals("10", hold(hldNo).get("NOT_TX_AMT"));
		assertEquals("10", bal(acNo).get("NOT_TX_AVA_BAL"));
		reply = send("QueryUnHoldAmt", "AC_NO", acNo, "HLD_NO", hldNo);
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		assertEquals("20", get(reply, "BODY/OUT_DAT/HLD_BAL"));

		reply = request("AccountUnHold", "SEP_CD", acNo, "HLD_NO", hldNo, "UN_HLD_AMT", "21");
		// 21 is more than the 20 still held, so the answer is ACM20066.
		assertEquals("ACM20066", get(reply, "HEAD/MSG_CD"));

		// Without UN_HLD_AMT the whole rest is released: HLD_STS becomes 1 and the other 10
		// non-settlement moves over, making 20.
		reply = request("AccountUnHold", "SEP_CD", acNo, "HLD_NO", hldNo);
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		assertEquals("0", bal(acNo).get("UAVA_BAL"));
		assertEquals("0", hold(hldNo).get("HLD_BAL"));
		assertEquals("1", hold(hldNo).get("HLD_STS"));
		assertEquals("20", bal(acNo).get("NOT_TX_AVA_BAL"));
		reply = request("AccountUnHold", "SEP_CD", acNo, "HLD_NO", hldNo);
		// A hold already released answers ACM20065 and changes nothing.
		assertEquals("ACM20065", get(reply, "HEAD/MSG_CD"));
		assertEquals("0", bal(acNo).get("UAVA_BAL"));

		// the released hold held again, HLD_TYP 2: up to the 100 available, and that is its balance
		reply = request("AccountHold", "SEP_CD", acNo, "HLD_NO", hldNo, "HLD_TYP", "2", "HLD_AMT", "150");
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		assertEquals("100", bal(acNo).get("UAVA_BAL"));
		assertEquals("100", hold(hldNo).get("HLD_BAL"));
		// Re-holding under the same HLD_NO sets its status back to 0.
		assertEquals("0", hold(hldNo).get("HLD_STS"));
	}

	@Test
	public void holdAndUnHoldKeepToTheirCurrency() throws Exception {
		String acNo = fundedAccount("UHLD4", "100");
		assertEquals("ACM00000", post(book("AccountDeposit", "C_AMT", acNo, "50", "USD")));
		String hldNo = get(request("AccountHold", "SEP_CD", acNo, "HLD_TYP", "1", "HLD_AMT", "30"),
				"BODY/OUT_DAT/HLD_NO");
		assertEquals("ACM00000", get(request("AccountUnHold", "SEP_CD", acNo, "HLD_NO", hldNo, "UN_HLD_AMT", "10"),
				"HEAD/MSG_CD"));
		// Only the CNY row takes the hold and unhold, 30 - 10 = 20; USD keeps UAVA_BAL 0 and its
		// 50.
		assertEquals("20", AccountBalUpdateTest.bal(acNo, "CNY").get("UAVA_BAL"));
		assertEquals("100", AccountBalUpdateTest.bal(acNo, "CNY").get("CUR_AC_BAL"));
		assertEquals("0", AccountBalUpdateTest.bal(acNo, "USD").get("UAVA_BAL"));
		assertEquals("50", AccountBalUpdateTest.bal(acNo, "USD").get("CUR_AC_BAL"));
	}

	@Test
	public void wholeAccountHoldFreezesUntilReleased() throws Exception {
		String acNo = fundedAccount("UHLD3", "100");
		// HLD_TYP 0 takes no amount; the account is found by USR_NO and AC_TYP.
		Document reply = request("AccountHold", "USR_NO", "UHLD3", "AC_TYP", "201", "HLD_TYP", "0");
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		String hldNo = get(reply, "BODY/OUT_DAT/HLD_NO");
		// The second character of AC_STSW becomes 1 and CAP_TYP_STS becomes 2 while the hold is
		// on.
		assertEquals("1", rows("SELECT AC_STSW FROM ACMTACIN WHERE AC_NO = ?", acNo).get(0).get("AC_STSW").substring(1, 2));
		assertEquals("2", bal(acNo).get("CAP_TYP_STS"));
		assertEquals("0", hold(hldNo).get("HLD_TYP"));

		reply = request("AccountUnHold", "USR_NO", "UHLD3", "AC_TYP", "201", "HLD_NO", hldNo);
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		// Releasing it returns both to 0 and closes the hold with HLD_STS 1.
		assertEquals("0", rows("SELECT AC_STSW FROM ACMTACIN WHERE AC_NO = ?", acNo).get(0).get("AC_STSW").substring(1, 2));
		assertEquals("0", bal(acNo).get("CAP_TYP_STS"));
		assertEquals("1", hold(hldNo).get("HLD_STS"));
	}
}
