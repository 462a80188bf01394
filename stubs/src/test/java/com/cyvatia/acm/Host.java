package com.cyvatia.acm;

import com.brinofen.database.HiDataBaseUtil;
import com.brinofen.server.HiServer;

import java.io.StringReader;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Test helper of both apps (in the stubs test-jar): sends requests through the host's request handling
 * (in-process) and reads the database of the host.
 */
public class Host {
	private static HiServer server;
	private static ServerSocket serverSocket;

	public static synchronized HiServer server() throws Exception {
		if (server == null) {
			server = new HiServer();
		}
		return server;
	}

	/** Starts the host on a free local port (once) and answers the port. */
	public static synchronized int tcpPort() throws Exception {
		if (serverSocket == null) {
			serverSocket = new ServerSocket(0);
			Thread thread = new Thread(() -> {
				try {
					server().serve(serverSocket);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
			thread.setDaemon(true);
			thread.start();
		}
		return serverSocket.getLocalPort();
	}

	/** Sends TX_CD with BODY fields given as name, value, name, value...; answers the reply. */
	public static Document send(String txCd, String... fields) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			body.append('<').append(fields[i]).append('>').append(fields[i + 1]).append("</").append(fields[i]).append('>');
		}
		return parse(server().handle("<ROOT><HEAD><TX_CD>" + txCd + "</TX_CD><BUS_CNL>SYS</BUS_CNL><SYS_CNL>LCJ</SYS_CNL>"
				+ "</HEAD><BODY>" + body + "</BODY></ROOT>"));
	}

	public static Document parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	/** A value of the reply, e.g. "HEAD/MSG_CD" or "BODY/OUT_DAT/AC_NO". */
	public static String get(Document reply, String path) throws Exception {
		return XPathFactory.newInstance().newXPath().evaluate("/ROOT/" + path, reply);
	}

	@SuppressWarnings("unchecked")
	public static List<Map<String, String>> rows(String sql, String... args) throws Exception {
		server();
		HiDataBaseUtil dbUtil = new HiDataBaseUtil();
		try {
			return dbUtil.execQueryBind(sql, args);
		} finally {
			dbUtil.getConnection().close();
		}
	}

	public static void update(String sql, String... args) throws Exception {
		server();
		HiDataBaseUtil dbUtil = new HiDataBaseUtil();
		try {
			dbUtil.execUpdateBind(sql, args);
			dbUtil.commit();
		} finally {
			dbUtil.getConnection().close();
		}
	}
}
