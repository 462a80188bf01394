/*
 * Drives the Sendinfo action against the local test host. It sends a framed AccountOpen over TCP,
 * checks the three time fields getTime fills, and checks that sendIP switches the shared static IP
 * for a known address.
 */
package action;

import static com.cyvatia.acm.Host.tcpPort;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SendinfoTest {
	static {
		// Set when the class loads, before any test builds a Sendinfo; the first test expects
		// getURL to be 127.0.0.1.
		System.setProperty("acm.server.ip", "127.0.0.1");
	}

	@Test
	public void sendInfoShowsTheHostsReplyWithSpacesCollapsed() throws Exception {
		String xml = "<ROOT><HEAD><TX_CD>AccountOpen</TX_CD><BUS_CNL>SYS</BUS_CNL><SYS_CNL>LCJ</SYS_CNL></HEAD><BODY>"
				+ "<AC_ORG>100001</AC_ORG><CAP_TYP>1</CAP_TYP><USR_NO>WEB   01</USR_NO><AC_TYP>201</AC_TYP></BODY></ROOT>";
		Sendinfo action = new Sendinfo();
		// An eight-digit zero-padded length goes before the XML, e.g. 212 characters give
		// "00000212".
		action.setDocCotent(String.format("%08d", xml.length()) + xml);
		action.setPort(String.valueOf(tcpPort()));
		action.setCharset("GB2312");
		assertEquals("success", action.sendInfo());
		assertEquals("127.0.0.1", action.getURL());
		String reply = action.getDocCotent();
		assertTrue(reply, reply.contains("<MSG_CD>ACM00000</MSG_CD>") && reply.contains("<USR_NO>WEB 01</USR_NO>"));
		assertFalse(reply.contains("  "));
	}

	@Test
	public void getTimeFillsTheThreeFields() {
		Sendinfo action = new Sendinfo();
		assertEquals("success", action.getTime());
		// The 20-digit journal number starts with the 14-digit time, which starts with the 8-digit
		// date.
		assertTrue(action.getORG_JRN_NO().matches("\\d{20}"));
		assertTrue(action.getFRT_TX_TM().matches("\\d{14}") && action.getORG_JRN_NO().startsWith(action.getFRT_TX_TM()));
		assertTrue(action.getFRT_ACC_DT().matches("\\d{8}") && action.getFRT_TX_TM().startsWith(action.getFRT_ACC_DT()));
	}

	@Test
	public void sendIPChoosesAKnownEnvironmentOnly() {
		String ip = Sendinfo.IP;
		// IP is static, so finally restores it for the tests that follow.
		try {
			Sendinfo action = new Sendinfo();
			// An unknown address answers success yet sets no message and keeps IP as it was.
			action.setURL("10.1.2.3");
			assertEquals("success", action.sendIP());
			assertNull(action.getMsg());
			assertEquals(ip, Sendinfo.IP);
			action.setURL("192.168.9.81");
			action.sendIP();
			assertEquals("*连接系统测试环境成功", action.getMsg());
			assertEquals("192.168.9.81", Sendinfo.IP);
		} finally {
			Sendinfo.IP = ip;
		}
	}
}
