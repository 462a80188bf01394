// Stand-in for the host platform (com.brinofen.*), which is not available: see README.md.
package com.brinofen.server;

import com.brinofen.atc.common.HiATCUtils;
import com.brinofen.database.HiDataBaseUtil;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessage;
import com.brinofen.message.HiMessageContext;
import com.brinofen.pubinterface.IHandler;
import com.brinofen.util.HiByteBuffer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Stand-in for the host platform's transaction server (not available). It answers requests framed as 8 digits
 * (the length in characters) and then {@code <ROOT><HEAD>...</HEAD><BODY>...</BODY></ROOT>}: it runs the
 * registered handlers on the raw request, fills INP_DAT, the ATC parameters and GWA, calls the ATC that HEAD.TX_CD
 * names, commits or rolls back, and answers in the same framing. Settings come from the app's resource
 * hiserver.properties, each overridable by a system property of the same name.
 */
public class HiServer {
	private static final Properties SETTINGS = new Properties();
	private static long lastJrnNo;

	static {
		SETTINGS.setProperty("hi.port", "31011");
		SETTINGS.setProperty("hi.charset", "GB2312");
		try (InputStream in = HiServer.class.getResourceAsStream("/hiserver.properties")) {
			if (in != null) {
				SETTINGS.load(in);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private final List<IHandler> handlers = new ArrayList<IHandler>();

	public static String setting(String key) {
		return System.getProperty(key, SETTINGS.getProperty(key));
	}

	/** Registers the handlers of the setting hi.handlers and creates the schema when the tables are missing. */
	public HiServer() throws Exception {
		for (String className : setting("hi.handlers") == null ? new String[0] : setting("hi.handlers").split(",")) {
			Object handler = Class.forName(className.trim()).newInstance();
			for (Method method : handler.getClass().getMethods()) {
				String name = method.getName();
				String value = name.startsWith("set") && name.length() > 3
						? setting(className.trim() + "." + Character.toLowerCase(name.charAt(3)) + name.substring(4)) : null;
				if (value != null && method.getParameterTypes().length == 1) {
					method.invoke(handler, method.getParameterTypes()[0] == int.class ? (Object) Integer.valueOf(value) : value);
				}
			}
			handlers.add((IHandler) handler);
		}
		HiDataBaseUtil dbUtil = new HiDataBaseUtil();
		try (Statement st = dbUtil.getConnection().createStatement()) {
			ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC'");
			rs.next();
			if (rs.getInt(1) == 0) {
				st.execute("RUNSCRIPT FROM 'classpath:/schema.sql' CHARSET 'UTF-8'");
			}
			dbUtil.commit();
		} finally {
			dbUtil.getConnection().close();
		}
	}

	public static void main(String[] args) throws Exception {
		HiServer server = new HiServer();
		ServerSocket serverSocket = new ServerSocket(Integer.parseInt(setting("hi.port")));
		System.out.println("Host listening on port " + serverSocket.getLocalPort());
		server.serve(serverSocket);
	}

	/** Answers the connections of a socket one after the other, until the socket is closed. */
	public void serve(ServerSocket serverSocket) {
		String charset = setting("hi.charset");
		while (!serverSocket.isClosed()) {
			try (Socket socket = serverSocket.accept()) {
				Reader in = new InputStreamReader(socket.getInputStream(), charset);
				int length = Integer.parseInt(read(in, 8).trim());
				String reply = handle(read(in, length));
				socket.getOutputStream().write((String.format("%08d", reply.length()) + reply).getBytes(charset));
			} catch (Exception e) {
				if (!serverSocket.isClosed()) {
					e.printStackTrace();
				}
			}
		}
	}

	private static String read(Reader in, int length) throws Exception {
		char[] chars = new char[length];
		for (int n = 0, read; n < length; n += read) {
			read = in.read(chars, n, length - n);
			if (read < 0) {
				throw new IllegalStateException("request shorter than its length");
			}
		}
		return new String(chars);
	}

	/** Handles one request, the XML without its length prefix, and gives the reply without its prefix. */
	public String handle(String request) throws Exception {
		String charset = setting("hi.charset");
		HiMessage msg = new HiMessage();
		HiETF root = msg.getETFBody();
		HiETF head = new HiETF("HEAD");
		HiDataBaseUtil dbUtil = new HiDataBaseUtil();
		HiMessageContext ctx = new HiMessageContext(msg, dbUtil);
		try {
			msg.setBody(new HiByteBuffer(request.getBytes(charset)));
			for (IHandler handler : handlers) {
				handler.process(ctx);
			}
			String xml = new String(((HiByteBuffer) msg.getBody()).getBytes(), charset);
			Element doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getDocumentElement();
			HiETF inpDat = root.appendNode("INP_DAT");
			HiATLParam argsMap = new HiATLParam();
			for (Node part = doc.getFirstChild(); part != null; part = part.getNextSibling()) {
				for (Node field = part.getFirstChild(); field != null; field = field.getNextSibling()) {
					if (field instanceof Element) {
						copy((Element) field, inpDat);
						argsMap.put(field.getNodeName(), field.getTextContent());
						if ("HEAD".equals(part.getNodeName())) {
							copy((Element) field, head);
						}
					}
				}
			}
			String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			HiETF gwa = root.appendNode("GWA");
			gwa.setChildValue("TX_DT", now.substring(0, 8));
			gwa.setChildValue("TX_TM", now.substring(8));
			gwa.setChildValue("AC_DT", now.substring(0, 8));
			gwa.setChildValue("JRN_NO", nextJrnNo());
			gwa.setChildValue("JRN_SEQ", "1");
			gwa.setChildValue("BUS_CNL", head.getChildValue("BUS_CNL"));
			gwa.setChildValue("SYS_CNL", head.getChildValue("SYS_CNL"));
			execute(head.getChildValue("TX_CD"), argsMap, ctx);
			String msgCd = root.getChildValue("MSG_CD");
			if (msgCd == null || msgCd.trim().isEmpty() || msgCd.endsWith("00000")) {
				dbUtil.commit();
			} else {
				dbUtil.rollback();
			}
		} catch (Exception e) {
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			cause.printStackTrace();
			dbUtil.rollback();
			HiATCUtils.addMsg(ctx, "SYS99999", String.valueOf(cause));
		} finally {
			dbUtil.getConnection().close();
		}
		HiETF gwa = root.getChildNode("GWA");
		head.setChildValue("MSG_CD", root.getChildValue("MSG_CD"));
		head.setChildValue("MSG_INF", root.getChildValue("MSG_INF"));
		head.setChildValue("JRN_NO", gwa == null ? null : gwa.getChildValue("JRN_NO"));
		head.setChildValue("AC_DT", gwa == null ? null : gwa.getChildValue("AC_DT"));
		StringBuilder reply = new StringBuilder("<ROOT>");
		write(head, reply);
		reply.append("<BODY>");
		for (HiETF node : root.getChildNodes()) {
			if (!node.getName().matches("INP_DAT|GWA|MSG_CD|MSG_INF")) {
				write(node, reply);
			}
		}
		return reply.append("</BODY></ROOT>").toString();
	}

	private static void execute(String txCd, HiATLParam argsMap, HiMessageContext ctx) throws Exception {
		Method execute;
		try {
			execute = Class.forName("com.cyvatia.acm.atc." + txCd).getMethod("execute", HiATLParam.class,
					HiMessageContext.class);
		} catch (Exception e) {
			HiATCUtils.addMsg(ctx, "SYS99999", "UNKNOWN TX_CD " + txCd);
			return;
		}
		execute.invoke(Modifier.isStatic(execute.getModifiers()) ? null : execute.getDeclaringClass().newInstance(),
				argsMap, ctx);
	}

	private static void copy(Element element, HiETF parent) {
		boolean leaf = true;
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			leaf &= !(child instanceof Element);
		}
		if (leaf) {
			parent.setChildValue(element.getNodeName(), element.getTextContent());
			return;
		}
		HiETF node = parent.appendNode(element.getNodeName());
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				copy((Element) child, node);
			}
		}
	}

	private static void write(HiETF node, StringBuilder out) {
		out.append('<').append(node.getName()).append('>');
		if (node.getValue() != null) {
			out.append(node.getValue().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
		}
		for (HiETF child : node.getChildNodes()) {
			write(child, out);
		}
		out.append("</").append(node.getName()).append('>');
	}

	private static synchronized String nextJrnNo() {
		lastJrnNo = Math.max(lastJrnNo + 1, System.currentTimeMillis());
		return String.valueOf(lastJrnNo);
	}
}
