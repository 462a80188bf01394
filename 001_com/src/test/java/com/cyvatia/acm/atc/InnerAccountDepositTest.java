/*
 * Checks the inner-account deposit on account type 900 and its cancel, using the shared helpers of
 * AssetsAccountDepositTest. Unlike the assets tests, no post step is called and no balance is
 * read.
 */
package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.TX;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.cancel;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.row;
import static com.cyvatia.acm.atc.AssetsAccountDepositTest.sendWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;

public class InnerAccountDepositTest {
	@Test
	public void depositWritesItsRowAndItsCancelReversesIt() throws Exception {
		// The inner account key IN4B01 is passed directly as SEP_CD instead of coming from open.
		Document dep = sendWith("InnerAccountDeposit", TX, "AC_TYP", "900", "SEP_CD", "IN4B01", "C_AMT", "70");
		assertEquals("ACM00000", get(dep, "HEAD/MSG_CD"));
		Map<String, String> r = row(dep);
		assertEquals("IN4B01", r.get("SEP_CD"));
		assertEquals("70", r.get("CR_AMT"));
		assertEquals("C", r.get("DC_FLG"));
		// The deposit row has no JRN_STS, whereas the assets withdraw row carries 1.
		assertNull(r.get("JRN_STS"));

		Document cnl = cancel("InnerAccountDepositCancel", dep, "IN4B01", "70", "0");
		assertEquals("ACM00000", get(cnl, "HEAD/MSG_CD"));
		r = row(cnl);
		// The cancel keeps the credit side, with the amount negated in CR_AMT and DC_FLG still C.
		assertEquals("-70", r.get("CR_AMT"));
		assertEquals("C", r.get("RVS_TX_FLG"));
		assertEquals("C", r.get("DC_FLG"));
		assertEquals("C", row(dep).get("RVS_FLG_TYP"));
		// A repeated deposit cancel is refused with ACM20027, unlike the ACM20028 of the withdraw
		// cancels.
		assertEquals("ACM20027", get(cancel("InnerAccountDepositCancel", dep, "IN4B01", "70", "0"), "HEAD/MSG_CD"));
	}
}
