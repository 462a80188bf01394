/*
 * Checks the inner-account withdraw on account type 900 and its cancel. The cancel writes a
 * negated debit row and marks the original reversed, and a second cancel is refused. The shared
 * helpers are the same as in InnerAccountDepositTest, with no post or balance step.
 */
package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.TX;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.cancel;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.row;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.sendWith;
import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;

public class InnerAccountWithdrawTest {
	@Test
	public void withdrawWritesItsRowAndItsCancelReversesIt() throws Exception {
		// IN4B02 differs from the deposit test's IN4B01, so the two tests act on different inner
		// account keys.
		Document wd = sendWith("InnerAccountWithdraw", TX, "AC_TYP", "900", "SEP_CD", "IN4B02", "D_AMT", "40");
		assertEquals("ACM00000", get(wd, "HEAD/MSG_CD"));
		Map<String, String> r = row(wd);
		assertEquals("40", r.get("DR_AMT"));
		assertEquals("D", r.get("DC_FLG"));

		// The last cancel argument is "1", as in the assets withdraw cancel, where the inner
		// deposit cancel passes "0".
		Document cnl = cancel("InnerAccountWithdrawCancel", wd, "IN4B02", "40", "1");
		assertEquals("ACM00000", get(cnl, "HEAD/MSG_CD"));
		r = row(cnl);
		assertEquals("-40", r.get("DR_AMT"));
		assertEquals("C", r.get("RVS_TX_FLG"));
		assertEquals("D", r.get("DC_FLG"));
		assertEquals("C", row(wd).get("RVS_FLG_TYP"));
		assertEquals("ACM20028", get(cancel("InnerAccountWithdrawCancel", wd, "IN4B02", "40", "1"), "HEAD/MSG_CD"));
	}
}
