package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.TX;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.bal;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.cancel;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.open;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.post;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.row;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.send2;
import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;

public class AssetsAccountWithdrawTest {
	@Test
	public void withdrawOn806RaisesTheBalanceAndItsCancelBringsItBack() throws Exception {
		String acNo = open("U4B03", "806");
		Document wd = send2("AssetsAccountWithdraw", TX, "AC_TYP", "806", "SEP_CD", acNo, "D_AMT", "50");
		assertEquals("ACM00000", get(wd, "HEAD/MSG_CD"));
		Map<String, String> r = row(wd);
		assertEquals("50", r.get("DR_AMT"));
		assertEquals("D", r.get("DC_FLG"));
		assertEquals("1", r.get("JRN_STS"));
		assertEquals("ACM00000", post(wd));
		assertEquals("50", bal(acNo));

		Document cnl = cancel("AssetsAccountWithdrawCancel", wd, acNo, "50", "1");
		assertEquals("ACM00000", get(cnl, "HEAD/MSG_CD"));
		r = row(cnl);
		assertEquals("-50", r.get("DR_AMT"));
		assertEquals("C", r.get("RVS_TX_FLG"));
		assertEquals("D", r.get("DC_FLG"));
		assertEquals("C", row(wd).get("RVS_FLG_TYP"));
		assertEquals("ACM00000", post(cnl));
		assertEquals("0", bal(acNo));
		assertEquals("0", row(cnl).get("JRN_STS"));
		assertEquals("ACM20028", get(cancel("AssetsAccountWithdrawCancel", wd, acNo, "50", "1"), "HEAD/MSG_CD"));
	}
}
