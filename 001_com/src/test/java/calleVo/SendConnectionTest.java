package calleVo;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.Host.parse;
import static com.cyvatia.acm.Host.tcpPort;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinofen.server.HiServer;
import com.cyvatia.acm.Host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Assume;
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
		// The first eight characters of the reply must equal the length of the XML after them.
		assertEquals(respData.length() - 8, Integer.parseInt(respData.substring(0, 8)));
		Document reply = parse(respData.substring(8));
		assertEquals("ACM00000", get(reply, "HEAD/MSG_CD"));
		assertEquals("AccountOpen", get(reply, "HEAD/TX_CD"));
		String acNo = get(reply, "BODY/OUT_DAT_1/AC_NO");
		assertTrue(acNo.startsWith("201"));
		// The opened account must exist in ACMTACIN with the USR_NO that was sent.
		assertEquals("TCP01", Host.rows("SELECT USR_NO FROM ACMTACIN WHERE AC_NO = ?", acNo).get(0).get("USR_NO"));
	}

	/** main's port 31011 is in its code, only its address is a setting: the host listens on 127.0.0.1:31011 if free. */
	@Test
	public void mainSendsToTheSettingAndPrintsTheReply() throws Exception {
		ServerSocket serverSocket = null;
		try {
			serverSocket = new ServerSocket(31011, 50, InetAddress.getLoopbackAddress());
		} catch (IOException e) {
			// A busy port skips the test instead of failing it.
			Assume.assumeNoException("port 31011 is taken", e);
		}
		// serverSocket is assigned twice, so the lambda needs this effectively final copy.
		ServerSocket listening = serverSocket;
		HiServer server = Host.server();
		// The host serves on its own thread so that main can block on its request here.
		new Thread(() -> server.serve(listening)).start();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setProperty("acm.server.ip", "127.0.0.1");
		try {
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			SendConnection.main(new String[0]);
		} finally {
			// System.out is restored and the socket closed even when main throws, so later tests
			// print normally.
			System.setOut(out);
			serverSocket.close();
		}
		String s = printed.toString("UTF-8");
		assertTrue(s.contains("==IP:127.0.0.1:31011=="));
		// \R matches the line break after the 返回报文 heading; group 1 is the eight-digit prefix and
		// group 2 the XML it counts.
		Matcher m = Pattern.compile("返回报文\\R(\\d{8})(<ROOT>.*</ROOT>)").matcher(s);
		assertTrue(s, m.find());
		assertEquals(m.group(2).length(), Integer.parseInt(m.group(1)));
		Document reply = parse(m.group(2));
		// The host does not know 0130009 and echoes it back with that message.
		assertEquals("0130009", get(reply, "HEAD/TX_CD"));
		assertEquals("UNKNOWN TX_CD 0130009", get(reply, "HEAD/MSG_INF"));
	}

	@Test
	public void createXmlPrefixIsTheLengthOfWhatFollows() {
		String reqData = SendConnection.createXml("0130002");
		assertEquals(reqData.length() - 8, Integer.parseInt(reqData.substring(0, 8)));
		assertTrue(reqData.substring(8).startsWith("<ROOT><HEAD><TX_CD>0130002</TX_CD>"));
		assertTrue(reqData.endsWith("</CAE></BODY></ROOT>"));
	}
}
