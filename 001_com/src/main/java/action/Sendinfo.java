/*
 * Struts2 action that sends a document through SendConnection to a server address held in one
 * static field, switches that address, and stamps journal number and time fields. Because IP is
 * static, a sendIP call changes the target for every later sendInfo in the same JVM, not just for
 * this action instance.
 */
package action;

import com.opensymphony.xwork2.ActionSupport;

import java.text.SimpleDateFormat;
import java.util.Date;

import calleVo.SendConnection;

public class Sendinfo extends ActionSupport {
	/**
	 * Starts from the acm.server.ip system property, falling back to the literal default; shared
	 * by all instances and rewritten only by sendIP.
	 */
	static String IP=System.getProperty("acm.server.ip", "192.168.8.66");
	private String docCotent;
	private String URL ;
	private String port;
	private String ORG_JRN_NO;
	private String FRT_TX_TM;
	private String FRT_ACC_DT;
	private String msg;
	private String charset;
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getORG_JRN_NO() {
		return ORG_JRN_NO;
	}
	public void setORG_JRN_NO(String oRG_JRN_NO) {
		ORG_JRN_NO = oRG_JRN_NO;
	}
	public String getFRT_TX_TM() {
		return FRT_TX_TM;
	}
	public void setFRT_TX_TM(String fRT_TX_TM) {
		FRT_TX_TM = fRT_TX_TM;
	}
	public String getFRT_ACC_DT() {
		return FRT_ACC_DT;
	}
	public void setFRT_ACC_DT(String fRT_ACC_DT) {
		FRT_ACC_DT = fRT_ACC_DT;
	}
	public String getURL() {
		return URL;
	}
	public void setURL(String uRL) {
		URL = uRL;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public String getCharset() {
		return charset;
	}
	public void setCharset(String charset) {
		this.charset = charset;
	}
	public String getDocCotent() {
		return docCotent;
	}
	public void setDocCotent(String docCotent) {
		this.docCotent = docCotent;
	}
	public String sendInfo(){
		// The request's own URL is ignored here; the shared IP always wins.
		URL=IP;
		String strMsg=SendConnection.recoverData(docCotent,URL,port,charset);
		// The reply replaces the request body, so the same property carries the result back to the
		// page.
		docCotent = replaceSpace(strMsg);
		return SUCCESS;
	}
	
	
	public String getTime(){
		Date date = new Date();
		String ramStr = "";
		// Three random digits 0-9 follow the millisecond stamp, so ORG_JRN_NO is 20 characters,
		// e.g. a 17-digit stamp plus "407".
		for (int i = 0; i < 3; i++) {
			ramStr += (int) (Math.random() * 10);
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat sdf3 = new SimpleDateFormat("yyyyMMdd");
		// All three fields come from the same Date, so they agree to the second.
		this.ORG_JRN_NO = sdf.format(date) + ramStr;
		this.FRT_TX_TM = sdf2.format(date);
		this.FRT_ACC_DT = sdf3.format(date);
		return SUCCESS;
	}
	
	public String sendIP() {
		// Only the three listed addresses switch IP and set msg; any other value leaves both IP
		// and msg unchanged.
		if("192.168.9.141".equals(URL)){
			IP=URL;
			msg="*连接开发环境成功";
		}else if("192.168.8.66".equals(URL)){
			IP=URL;
			msg="*连接集成环境成功";
		}else if("192.168.9.81".equals(URL)){
			IP=URL;
			msg="*连接系统测试环境成功";
		}
		return SUCCESS;
	}
	// Collapses runs of spaces into a single space
	public String replaceSpace(String str) {
		StringBuilder result = new StringBuilder();
		// Holds a space only right after an appended space, so a following space is dropped and "a
		// b" becomes "a b"; leading and trailing runs shrink to one space but are kept.
		char previousChar = 0;
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) != ' ') {
				previousChar = 0;
				result.append(str.charAt(i));
				continue;
			} else if (previousChar != ' ') {
				previousChar = ' ';
				result.append(str.charAt(i));
				continue;
			} else {
				continue;
			}
		}
		return result.toString();
	}
}
