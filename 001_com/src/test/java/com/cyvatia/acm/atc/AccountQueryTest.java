/*
 * Each test opens its own account under a new USR_NO, so rows from other tests cannot match. The
 * balance test rewrites ACMTACBL directly to steer the settled-balance rules.
 */
package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.Host.send;
import static com.cyvatia.acm.Host.update;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Document;

/** QueryAccountInfo, QryAccountByUsrNo and QueryAccountBalance on an account that AccountOpen wrote. */
public class AccountQueryTest {
	/**
	 * A private copy of the opening helper in AccountDepositTest, answering the new AC_NO.
	 */
	private static String open(String usrNo) throws Exception {
		return get(send("AccountOpen", "AC_ORG", "100001", "CAP_TYP", "1", "USR_NO", usrNo, "AC_TYP", "201"),
				"BODY/OUT_DAT_1/AC_NO");
	}

	@Test
	public void queryAccountInfoAnswersTheOpenedAccount() throws Exception {
		String acNo = open("U3Q1");
		Document reply = send("QueryAccountInfo", "AC_NO", acNo, "AC_ORG", "100001");
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		assertEquals("U3Q1", get(reply, "BODY/OUT_DAT/USR_NO"));
		assertEquals("201", get(reply, "BODY/OUT_DAT/AC_TYP"));
		assertEquals("0", get(reply, "BODY/OUT_DAT/AC_STS"));
		assertEquals("SYS", get(reply, "BODY/OUT_DAT/OPN_BUS_CNL"));
		// The account is opened and queried on the same accounting date, so OPN_DT equals the
		// reply's AC_DT.
		assertEquals(get(reply, "HEAD/AC_DT"), get(reply, "BODY/OUT_DAT/OPN_DT"));
		// An account number that was never opened answers ACM20017.
		assertEquals("ACM20017", get(send("QueryAccountInfo", "AC_NO", "2019999", "AC_ORG", "100001"), "HEAD/MSG_CD"));
	}

	@Test
	public void qryAccountByUsrNoAnswersTheOpenedAccount() throws Exception {
		String acNo = open("U3Q2");
		Document reply = send("QryAccountByUsrNo", "USR_NO", "U3Q2", "AC_TYP", "201", "AC_ORG", "100001");
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		assertEquals(acNo, get(reply, "BODY/OUT_DAT/AC_NO"));
		assertEquals("0", get(reply, "BODY/OUT_DAT/AC_STS"));
		assertEquals("LCJ", get(reply, "BODY/OUT_DAT/OPN_SYS_CNL"));
		// The user has no 202 account, so the same ACM20017 comes back.
		assertEquals("ACM20017",
				get(send("QryAccountByUsrNo", "USR_NO", "U3Q2", "AC_TYP", "202", "AC_ORG", "100001"), "HEAD/MSG_CD"));
	}

	@Test
	public void queryAccountBalanceByAcNoAndByUsrNo() throws Exception {
		String acNo = open("U3Q3");
		// a balance last changed on an earlier day is settled in full
		update("UPDATE ACMTACBL SET CUR_AC_BAL = 12.31, UAVA_BAL = 2, UPD_DT = '20240101' WHERE AC_NO = ?", acNo);
		Document reply = send("QueryAccountBalance", "AC_NO", acNo, "CAP_TYP", "1", "CCY", "CNY", "AC_ORG", "100001");
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		assertEquals("12.31", get(reply, "BODY/OUT_DAT/CUR_AC_BAL"));
		// BAL is CUR_AC_BAL less UAVA_BAL, 12.31 - 2 = 10.31, and with the row from an earlier day
		// STL_BAL equals it.
		assertEquals("10.31", get(reply, "BODY/OUT_DAT/BAL"));
		assertEquals("10.31", get(reply, "BODY/OUT_DAT/STL_BAL"));
		assertEquals("0", get(reply, "BODY/OUT_DAT/CAP_TYP_STS"));
		// The same account is looked up by USR_NO and AC_TYP instead of AC_NO, with no CCY given.
		reply = send("QueryAccountBalance", "USR_NO", "U3Q3", "AC_TYP", "201", "CAP_TYP", "1", "AC_ORG", "100001");
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		assertEquals("10.31", get(reply, "BODY/OUT_DAT/BAL"));
		// changed today: only what was there at the start of the day (LAST_AC_BAL 0) is settled
		update("UPDATE ACMTACBL SET UPD_DT = ? WHERE AC_NO = ?", get(reply, "HEAD/AC_DT"), acNo);
		reply = send("QueryAccountBalance", "AC_NO", acNo, "CAP_TYP", "1", "CCY", "CNY", "AC_ORG", "100001");
		assertEquals("10.31", get(reply, "BODY/OUT_DAT/BAL"));
		// BAL does not depend on the day; only STL_BAL drops to the start-of-day 0.
		assertEquals("0", get(reply, "BODY/OUT_DAT/STL_BAL"));
	}
}
