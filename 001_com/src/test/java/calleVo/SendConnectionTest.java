package calleVo;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.Host.parse;
import static com.cyvatia.acm.Host.tcpPort;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvatia.acm.Host;

import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;

public class SendConnectionTest {
	@Test
	public void accountOpenRoundTripOverTcp() throws Exception {
		String xml = "<ROOT><HEAD><TX_CD>AccountOpen</TX_CD><BUS_CNL>SYS</BUS_CNL><SYS_CNL>LCJ</SYS_CNL></HEAD><BODY>"
				+ "<AC_ORG>100001</AC_ORG><CAP_TYP>1</CAP_TYP><USR_NO>TCP01</USR_NO><AC_TYP>201</AC_TYP></BODY></ROOT>";
		Map<String, String> respMap = SendConnection.sendTCPRequest("127.0.0.1", String.valueOf(tcpPort()),
				String.format("%08d", xml.length()) + xml, "GB2312");
		String respData = respMap.get("respData");
		assertEquals(respData.length() - 8, Integer.parseInt(respData.substring(0, 8)));
		Document reply = parse(respData.substring(8));
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		assertEquals("AccountOpen", get(reply, "HEAD/TX_CD"));
		String acNo = get(reply, "BODY/OUT_DAT_1/AC_NO");
		assertTrue(acNo.startsWith("201"));
		assertEquals("TCP01", Host.rows("SELECT USR_NO FROM ACMTACIN WHERE AC_NO = ?", acNo).get(0).get("USR_NO"));
	}
}
