/*
 * Tests the lookup helpers of HiACMBaseUtil on one message context over rows inserted for the
 * test, and also tests the check digit generator. Every lookup here finds its row until T8_NONE,
 * which returns null and leaves MSG_CD ACM00015 on the body. isMsgCdNull tells the two states
 * apart, so it is asserted once before and once after that failed lookup.
 */
package com.cyvatia.acm.tools;

import static com.cyvatia.acm.Host.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brinofen.database.HiDataBaseUtil;
import com.brinofen.message.HiMessage;
import com.brinofen.message.HiMessageContext;

import org.junit.Test;

public class HiACMBaseUtilTest {
	@Test
	public void looksUpConstantsItemsAndMerchants() throws Exception {
		// The validity range 20000101–99991231 covers the accounting date 20240101 set in the GWA
		// node below.
		update("INSERT INTO CMMTCONS (CST_NM, CST_VAL, EFF_DT, EXP_DT) VALUES ('T8_CONST', 'V8', '20000101', '99991231')");
		update("INSERT INTO ACMTITEM (ITM_NO, ITM_STS) VALUES ('T8ITM', 'A')");
		update("INSERT INTO ACMTITMR (AC_TYP, CAP_TYP, ITM_NO) VALUES ('T8', '1', 'T8ITM')");
		update("INSERT INTO ACMTACIN (AC_NO, MERC_ID) VALUES ('T8AC', 'T8MERC')");
		// getMercAcNo and getMercId both read the ACMTACIN row linking T8AC to T8MERC, one in each
		// direction, and the merchant's PAS_STL_FLG comes from this URMTMSTL row.
		update("INSERT INTO URMTMSTL (MERC_ID, PAS_STL_FLG) VALUES ('T8MERC', 'Y')");
		// a context as the host builds one, with the GWA node the lookups read
		HiMessageContext ctx = new HiMessageContext(new HiMessage(), new HiDataBaseUtil());
		try {
			ctx.getCurrentMsg().getETFBody().appendNode("GWA").setChildValue("AC_DT", "20240101");
			assertEquals("V8", HiACMBaseUtil.getConstValue("T8_CONST", ctx));
			assertEquals("A", HiACMBaseUtil.getItemInfo("T8ITM", ctx).get("ITM_STS"));
			assertEquals("T8ITM", HiACMBaseUtil.getItemNo("T8", "1", ctx));
			assertEquals("T8AC", HiACMBaseUtil.getMercAcNo("T8MERC", ctx));
			assertEquals("T8MERC", HiACMBaseUtil.getMercId("T8AC", ctx));
			assertEquals("Y", HiACMBaseUtil.getMercPasStlFlg("T8MERC", ctx));
			// No MSG_CD is set yet, because every lookup so far found its row.
			assertTrue(HiACMBaseUtil.isMsgCdNull(ctx));
			assertNull(HiACMBaseUtil.getConstValue("T8_NONE", ctx));
			assertFalse(HiACMBaseUtil.isMsgCdNull(ctx));
			assertEquals("ACM00015", ctx.getCurrentMsg().getETFBody().getChildValue("MSG_CD"));
		} finally {
			ctx.getDataBaseUtil().getConnection().close();
		}
	}

	@Test
	public void checkFlagIsTheLuhnDigitForAnOddNumberOfDigits() {
		// Luhn on 123456789 doubles every second digit starting from the rightmost, so 9,7,5,3,1
		// give digit sums 9,5,1,6,2 = 23. Adding 8+6+4+2 = 20 gives 43, and (10 − 3) mod 10 = 7.
		assertEquals("7", HiACMBaseUtil.generateCheckFlag("123456789"));
	}
}
