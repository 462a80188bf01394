/*
 * Builds length-prefixed XML request messages for a set of seven-digit transaction codes and
 * exchanges them with a server over a plain TCP socket. createXml joins a HEAD, filled partly from
 * the clock, with a BODY picked by transaction code, and puts an eight-digit zero-padded length in
 * front. sendTCPRequest opens one socket per call, writes the request in the given charset, and
 * reads until the server closes its side. It returns the local port, the request, the decoded
 * reply and a hex/text dump in a map. recoverData keeps only the decoded reply; main builds one
 * message with createXml and sends it with sendTCPRequest.
 */
package calleVo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and the class keeps no fields, so calls share no state and each exchange
 * stands alone.
 */
public class SendConnection {
	/**
	 * Returns a map with the keys localPort, reqData, respData and respDataHex. reqData always
	 * echoes the argument, while the other three stay null when the step that sets them is not
	 * reached. Every exception thrown inside the try is printed and swallowed, so the caller never
	 * sees a failure. A port such as "abc" makes Integer.parseInt throw NumberFormatException,
	 * which is caught, and then only reqData is filled.
	 */
	public static Map<String,String> sendTCPRequest(String IP,
			String port,
			String reqData,
			String reqCharset){
		
		// The map is created before the try so it can still be filled and returned when
		// connecting, writing or reading fails.
		Map<String, String> respMap = new HashMap<String, String>();
		//定义输出输入流
		OutputStream out = null;
		InputStream in = null;
		String localPort = null;
		String respData = null;
		String respDataHex = null;
		ByteArrayOutputStream bytesArr = null;
		// Created unconnected so the options below can be set before connect is called.
		Socket socket = new Socket();
		
		try {
			//设置Socket参数
			socket.setTcpNoDelay(true);// 禁用Nagle算法，数据立即发送
			socket.setReuseAddress(true);// 设置重用Socket标志，这对于多个Socket都要绑定到同一个端口的情况尤其有用
			// The same 40-second read timeout limits each blocking read in the loop below, so a
			// server that stays connected but silent ends the exchange with a
			// SocketTimeoutException after 40 seconds; respData and respDataHex then stay null.
			socket.setSoTimeout(40 * 1000);// 设置Socket的毫秒超时，如果SO_TIMEOUT被设置为0（缺省），表示无限超时。
			socket.setSoLinger(true, 5);// 关闭时最多等待5秒发送剩余数据
			socket.setSendBufferSize(1024);// 发送信息缓冲区大小
			socket.setReceiveBufferSize(1024);// 接收信息缓冲区大小
			socket.setKeepAlive(true);// 开启TCP保活探测
		    //将Socket连接到指定主机            
			socket.connect(new InetSocketAddress(IP, Integer.parseInt(port)), 40 * 1000);
			// The target and local port are printed before writing, so the console shows which
			// connection a request went out on even if the exchange then fails.
			System.out.println("==IP:"+IP+":"+port+"==");
			//本地端口
			localPort = String.valueOf(socket.getLocalPort());
			System.out.println("==localPort:"+localPort+"==");						
			//得到输出流
			out = socket.getOutputStream();
			//将请求报文写入输出流
			out.write(reqData.getBytes(reqCharset));
			//得到输入流
			in = socket.getInputStream();
			//存放缓冲区数据
	        bytesArr = new ByteArrayOutputStream();
	        // Reads at most 512 bytes per call and may get fewer, so each chunk is appended with
	        // its actual length; a 1300-byte reply may arrive as 512, 512 and 276 bytes, or in
	        // other splits.
	        byte[] buffer = new byte[512];
	        int len = -1;
	        // The reply has no length-based framing here: the loop stops only when read returns
	        // -1, which happens once the server closes or shuts down its output, or when the read
	        // timeout throws first.
	        while((len = in.read(buffer)) != -1){
	            bytesArr.write(buffer,0,len); 
	        }
	        //将缓冲区数据转为字符串
	        respData = bytesArr.toString(reqCharset);
	        //将缓冲区数据格式化为十六进制
	        respDataHex = formatToHexStringWithASCII(bytesArr.toByteArray());
			
		} catch (Exception e) {			
			// Any failure from connect, write, read or decoding lands here, and control then
			// reaches the finally block and the map filling below as usual.
			e.printStackTrace();
		}finally{
			//关闭资源
			if(null != socket){
				// Closing the socket also closes the input and output streams taken from it, which
				// is why those streams are not closed separately.
				if((socket.isConnected()) && (!socket.isClosed())){
					try {
						socket.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}				
			}	
			// bytesArr is null when the failure came before the read loop, so the null check keeps
			// the finally block from throwing.
			if(null != bytesArr){
			        try {
						bytesArr.close();
					} catch (IOException e) {
						e.printStackTrace();
					}			        
			    }
			    
		}	
		// The four values are put after the finally block, so whatever was gathered before a
		// failure is still reported.
		respMap.put("localPort", localPort);
		respMap.put("reqData", reqData);
		respMap.put("respData", respData);
		respMap.put("respDataHex", respDataHex);
		
		// The result is a new HashMap on every call, so the caller can change it without affecting
		// anything else.
		return respMap;
	    
	}
	
	/**
	 * Dumps the whole array, with offsets counted from index 0.
	 */
	private static String formatToHexStringWithASCII(byte[] data) {
        return formatToHexStringWithASCII(data, 0, data.length);
    }

    /**
     * Produces a dump framed by dashed lines, with one line for each 16 bytes: a four-digit hex
     * offset relative to offset, 16 hex columns, "| " and a text column. For the bytes "AB" the
     * single row is "0000: 41 42 ", then 14 blank three-space columns, then "| AB". Bytes with the
     * high bit set are treated as the first byte of a two-byte character and decoded in pairs.
     */
    private static String formatToHexStringWithASCII(byte[] data, int offset, int length) {
        // end is exclusive; every index read below is meant to stay below it.
        int end = offset + length;

        // sb holds the whole dump. sb2 holds only the text column of the current row and is
        // emptied at the start of each row.
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        // Starting with CR LF puts the dashed border on its own line when the dump is appended
        // after other text.
        sb.append ("\r\n------------------------------------------------------------------------");
        // Is set when a two-byte character is split by a row end, so the next row can handle its
        // leading byte alone; it stays set until a row starts with a negative byte.
        boolean chineseCutFlag=false;
        // Steps one row at a time. For offset 0 and length 20 it runs for i = 0 and i = 16, giving
        // rows labelled 0000 and 0010.
        for(int i=offset; i<end; i+=16) {
            // Offsets are relative to offset and printed as four hex digits, so an offset of
            // 0x10000 or more widens the label beyond four digits.
            sb.append (String.format("\r\n%04X: ", i-offset));
            // Clears the previous row's text while keeping the builder's capacity.
            sb2.setLength(0);
            // Visits the 16 columns of a row, and j can also jump ahead by one inside the loop
            // when two bytes are taken together.
            for(int j=i; j<i+16; j++) {
                // Columns past end are padded below so the "|" separator lines up with full rows.
                if(j < end) {
                	// byte is signed, so every value from 0x80 to 0xFF is negative and takes one
                	// of the multibyte branches below.
                	byte b=data[j];
                	if(b >= 0){
                		 // A single-byte value: its hex goes in the hex columns, and it shows as
                		 // itself in the text column only if printable, otherwise as a space.
                		 sb.append (String.format("%02X ", b));
                        // Printable ASCII characters are between space (0x20) and '~' (0x7E).
                        if (b>=0x20 && b<=0x7E)
                            sb2.append ((char) b);
                        else
                        	sb2.append (" ");
                	}else if(j==i+15 || j==end-1) {
                		// A lead byte in the last column of a row, or as the very last byte,
                		// cannot have its pair printed in this row. It is printed alone in hex,
                		// but up to two bytes are decoded for the text column; Math.min stops
                		// reading past end when it is the final byte. %02X on a negative byte
                		// prints it unsigned, for example 0xB6 instead of a minus sign.
                		sb.append (String.format ("%02X ", data[j]));
                		// Tells the next row that its first byte may be the second half of the
                		// character just split.
                		chineseCutFlag=true;
                		// Uses the platform default charset, which can differ from the charset
                		// used to decode respData.
                		String s=new String(data, j, Math.min(2, end-j));
                		sb2.append(s);
                	}else if((j==i) &&chineseCutFlag==true) {
                		// The first byte of a row that follows a split is printed and decoded on
                		// its own rather than paired with the byte after it.
                		sb.append (String.format ("%02X ", data[j]));
                		// Cleared so that only the first byte after a split gets the single-byte
                		// treatment.
                		chineseCutFlag=false;
                		String s=new String(data, j, 1);
                		sb2.append(s);
                	}else {
						// A byte with the high bit set in the middle of a row is printed together
						// with the following byte as one two-column character.
						sb.append (String.format ("%02X %02X ", data[j] ,data[j+1]));
						// Decodes the pair with the platform default charset to fill the text
						// column.
						String s=new String(data ,j ,2);
						sb2.append(s);
						// Together with the loop's j++, this moves past both bytes of the pair, so
						// the row still has exactly 16 hex columns.
						j=j+1;
					}
                    
                } else {
                    // Three spaces match the width of a "%02X " column.
                    sb.append ("   ");
                }
            }
            // Each row's text column is attached only after all 16 columns are done, so the hex
            // and text parts of a row line up.
            sb.append ("| ");
            sb.append (sb2.toString ());

        }
        // The closing dashed line matches the opening one; the result always has both borders,
        // even when length is 0.
        sb.append ("\r\n------------------------------------------------------------------------");
        return sb.toString ();
    }
	
	/**
	 * Sends an already built request and returns only the decoded reply, or null if the exchange
	 * failed, because sendTCPRequest reports failure only through null values. URL is passed
	 * straight through as the host name. The parameter order here is request, host, port and
	 * charset, which differs from sendTCPRequest.
	 */
	public static String recoverData(String reData,
			String URL,
			String port,
			String charset){
		
		// Each call opens and closes its own connection.
		Map<String, String> respMap = sendTCPRequest(URL, port, reData, charset);		
		
		return respMap.get("respData");
		
		
	}
	
	/**
	 * Returns an eight-digit, left zero-padded character count, followed by the HEAD and then the
	 * BODY. The HEAD is the same for every code apart from TX_CD and the clock-based fields. The
	 * BODY comes from whichever if block below matches tx_cd. Body values are fixed in the code;
	 * the print calls only write labels to standard output and nothing is read back. A code that
	 * no block matches gets an empty BODY.
	 */
	public static String createXml(String tx_cd){
		//HEAD,报文头
        
        //由交易码来区分交易所创建的报文
        String headCotent  = null;
        // Default body used when tx_cd matches none of the blocks, so the message stays well
        // formed even for an unknown code.
        String bodyCotent = "<BODY></BODY></ROOT>";
        try {
        	// The closing tags of ROOT come only from body_end or from the default body, so every
        	// body branch must end with body_end.
        	String head_beg = "<ROOT><HEAD>";
            String head_end = "</HEAD>";
            String body_beg = "<BODY>";
            String body_end = "</BODY></ROOT>";
        		
            //日期格式
        	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        	// Journal-style numbers have one-second precision, so two messages built within the
        	// same second get the same ORG_JRN_NO and REQ_ID values.
        	SimpleDateFormat jrn = new SimpleDateFormat("yyyyMMddHHmmss");
        	
        	//HEAD
        	BufferedReader br = new BufferedReader(new InputStreamReader(System.in)); 
        	// The header echoes the caller's code unchanged; no check is made that it is one of
        	// the known codes.
        	String TX_CD = tx_cd;
            String SYS_CNL = "LCJ"; 
            // Each format call reads the clock again with its own new Date, so the date and the
            // two timestamps can straddle a second or midnight boundary.
            String ORG_TX_DT = sdf.format(new Date());
            String ORG_JRN_NO = jrn.format(new Date());
            String CNL_TX_CD = "CZ01";
            String BUS_CNL = "SYS" ;
            String REQ_ID = jrn.format(new Date());
            // Unlike ORG_TX_DT, the accounting period and REAL_DT are fixed strings and do not
            // follow the clock.
            String ACC_PERIOD = "201505";
            String REAL_DT = "20151022";
            //交易码、系统渠道、交易日期、发起方流水号、渠道交易码、业务渠道、渠道流水号、帐务期间、系统实时时间
            headCotent = head_beg
            		+ "<TX_CD>" + TX_CD + "</TX_CD>"
		            + "<SYS_CNL>" + SYS_CNL + "</SYS_CNL>"
		            + "<ORG_TX_DT>" + ORG_TX_DT + "</ORG_TX_DT>"
		            + "<ORG_JRN_NO>" + ORG_JRN_NO + "</ORG_JRN_NO>"
		            + "<CNL_TX_CD>" + CNL_TX_CD + "</CNL_TX_CD>"
		            + "<BUS_CNL>" + BUS_CNL + "</BUS_CNL>"
		            + "<REQ_ID>" + REQ_ID + "</REQ_ID>"
		            + "<ACC_PERIOD>" + ACC_PERIOD + "</ACC_PERIOD>"
		            + "<REAL_DT>" + REAL_DT + "</REAL_DT>"
            		+ head_end;
            
            //BODY,不同交易下的报文体
            //单笔挂账
            if("0130001".equals(tx_cd)){
            	//产品编号、交易类型、业务类型、交易总金额、定单类型、定单号
        		String PRD_NO = "01";
                // Single-entry case: one DEBIT and one CREDIT element. TX_AMT, D_AMT and C_AMT are
                // all the same amount, 12.31, so the two sides balance.
                String TX_TYP = "03";
                String BUS_TYP = "0310";
                String TX_AMT = "12.31";
                String ORD_TYP = "00";
                // Only a label is printed; ORD_NO is taken from the clock just below, not from
                // input.
                System.out.print("请输入ORD_NO：");
                // Uses the same second-precision pattern as the journal number, so each second
                // gives a new order number.
                String ORD_NO = jrn.format(new Date());

                //借方------账务定单体
                //借方账户类型、帐户类型、账户子类型、帐户子序号、帐务分录序号、借方代名、分录借方金额分录说明摘要
                String DEBIT_AC_TYP = "303";
                // The debit's USR_NO is empty, while the credit below carries a user number; empty
                // values still produce an open and close tag pair.
                String DEBIT_CAP_TYP = "1";
                String DEBIT_CCY = "CNY";
                String DEBIT_AE_SEQ = "01";
                String DEBIT_SEP_CD = "B2CBOC";
                String DEBIT_ACC_ORG = "100001";
                String DEBIT_D_AMT = "12.31";
                String DEBIT_DESC = "D";
                String DEBIT_USR_NO = "";
                String DEBIT_NOT_TX_FLG = "N";
                String DEBIT_BAL_OD_FLG = "N";

                //贷方------账务定单体
                //贷方账户类型、帐户类型、账户子类型、帐户子序号、帐务分录序号、贷方代名、分录贷方金额分录说明摘要
                String CREDIT_AC_TYP = "100";
                // The credit side uses C_AMT where the debit uses D_AMT, and it has no BAL_OD_FLG
                // element.
                String CREDIT_CAP_TYP = "1";
                String CREDIT_CCY = "CNY";
                String CREDIT_AE_SEQ = "02";
                String CREDIT_SEP_CD = "";
                String CREDIT_ACC_ORG = "100001";
                String CREDIT_C_AMT = "12.31";
                String CREDIT_DESC = "C";
                String CREDIT_USR_NO = "110000042115";
                String CREDIT_NOT_TX_FLG = "N";

                // Element order in the output is fixed by this concatenation, not by the order of
                // the declarations above; for example, USR_NO comes right after CAP_TYP.
                bodyCotent = body_beg
                        + "<PRD_NO>"+ PRD_NO + "</PRD_NO>"
                        + "<TX_TYP>" + TX_TYP + "</TX_TYP>"
                        + "<BUS_TYP>" + BUS_TYP + "</BUS_TYP>"
                        + "<TX_AMT>" + TX_AMT + "</TX_AMT>"
                        + "<ORD_TYP>" + ORD_TYP + "</ORD_TYP>"
                        + "<ORD_NO>" + ORD_NO + "</ORD_NO>"
                        + "<DEBIT>"
                        + "<AC_TYP>" + DEBIT_AC_TYP + "</AC_TYP>"
                        + "<CAP_TYP>" + DEBIT_CAP_TYP + "</CAP_TYP>"
                        + "<USR_NO>" + DEBIT_USR_NO + "</USR_NO>"
                        + "<CCY>" + DEBIT_CCY + "</CCY>"
                        + "<AE_SEQ>" + DEBIT_AE_SEQ + "</AE_SEQ>"
                        + "<SEP_CD>" + DEBIT_SEP_CD + "</SEP_CD>"
                        + "<ACC_ORG>" + DEBIT_ACC_ORG + "</ACC_ORG>"
                        + "<D_AMT>" + DEBIT_D_AMT + "</D_AMT>"
                        + "<DESC>" + DEBIT_DESC + "</DESC>"
                        + "<NOT_TX_FLG>" + DEBIT_NOT_TX_FLG + "</NOT_TX_FLG>"
                        + "<BAL_OD_FLG>" + DEBIT_BAL_OD_FLG + "</BAL_OD_FLG>"
                        + "</DEBIT>"
                        + "<CREDIT>"
                        + "<AC_TYP>" + CREDIT_AC_TYP + "</AC_TYP>"
                        + "<CAP_TYP>" + CREDIT_CAP_TYP + "</CAP_TYP>"
                        + "<USR_NO>" + CREDIT_USR_NO + "</USR_NO>"
                        + "<CCY>" + CREDIT_CCY + "</CCY>"
                        + "<AE_SEQ>" + CREDIT_AE_SEQ + "</AE_SEQ>"
                        + "<SEP_CD>" + CREDIT_SEP_CD + "</SEP_CD>"
                        + "<ACC_ORG>" + CREDIT_ACC_ORG + "</ACC_ORG>"
                        + "<C_AMT>" + CREDIT_C_AMT + "</C_AMT>"
                        + "<DESC>" + CREDIT_DESC + "</DESC>"
                        + "<NOT_TX_FLG>" + CREDIT_NOT_TX_FLG + "</NOT_TX_FLG>"
                        + "</CREDIT>"
                        + body_end;
            }
            
            /****************************************** 多笔挂账 ****************************************************************/
            if("0130002".equals(tx_cd)){
            	// Multi-entry case. Fields are written into dcCotent in order: the order header
            	// with DAE_NUM and CAE_NUM, then one DAE element for each debit, then one CAE
            	// element for each credit. The counts in the header and the loop counts come from
            	// the same strings, so they always agree.
            	StringBuilder dcCotent = new StringBuilder("");

            	//产品编号、交易类型、业务类型、交易总金额、定单类型、定单号
                String PRD_NO = "01";
                // Only PRD_NO has its value printed after its label; the other labels in this
                // block are printed without values.
                System.out.print("PRD_NO："+PRD_NO);
                String TX_TYP = "02";
                System.out.print("TX_TYP：");
                String BUS_TYP = "0170";
                System.out.print("BUS_TYP：");
                System.out.print("TX_AMT：");
                String TX_AMT = "10";
                String ORD_TYP = "00";
                System.out.print("ORD_TYP：");
                System.out.print("ORD_NO：");
                String ORD_NO = "201510201155001";

                //借方账务定单笔数、贷方账务定单笔数
                System.out.print("借方笔数DAE_NUM：");
                // The loop below runs Integer.parseInt(DAE_NUM) times, so changing this string
                // changes both the header count and the number of DAE elements; a non-numeric
                // value throws, and the catch below leaves the empty default body.
                String DAE_NUM = "1";
                System.out.print("贷方笔数CAE_NUM：");
                // Two credits are built: 9 + 1 equals the single debit of 10 and the TX_AMT of 10.
                String CAE_NUM = "2";
                // The order header goes first so the counts come before the repeated entries they
                // describe.
                dcCotent.append("<PRD_NO>"+ PRD_NO + "</PRD_NO>"
                        + "<TX_TYP>" + TX_TYP + "</TX_TYP>"
                        + "<BUS_TYP>" + BUS_TYP + "</BUS_TYP>"
                        + "<TX_AMT>" + TX_AMT + "</TX_AMT>"
                        + "<ORD_TYP>" + ORD_TYP + "</ORD_TYP>"
                        + "<ORD_NO>" + ORD_NO + "</ORD_NO>"
                        + "<DAE_NUM>" + DAE_NUM + "</DAE_NUM>"
                        + "<CAE_NUM>" + CAE_NUM + "</CAE_NUM>");

                //借方-----账务定单体
                //借方账户类型、帐户类型、账户子类型、帐户子序号、帐务分录序号、借方代名、分录借方金额、描述
                for(int i=0;i<Integer.parseInt(DAE_NUM);i++){
                    // Each pass builds the same debit values, so a larger DAE_NUM repeats an
                    // identical DAE element.
                    System.out.print("DEBIT.AC_TYP：");
                    String DEBIT_AC_TYP = "441";
                    System.out.print("DEBIT.CAP_TYP：");
                    String DEBIT_CAP_TYP = "1";
                    System.out.print("DEBIT.CCY：");
                    String DEBIT_CCY = "CNY";
                    System.out.print("DEBIT.AE_SEQ：");
                    String DEBIT_AE_SEQ = "01";
                    System.out.print("DEBIT.SEP_CD：");
                    String DEBIT_SEP_CD = "001";
                    System.out.print("DEBIT.ACC_ORG：");
                    String DEBIT_ACC_ORG = "100001";
                    System.out.print("DEBIT.D_AMT：");
                    String DEBIT_D_AMT = "10";
                    System.out.print("DEBIT.DESC：");
                    String DEBIT_DESC = "zhangsanceshi-D";
                    System.out.print("DEBIT.USR_NO：");
                    String DEBIT_USR_NO = "";
                    System.out.print("DEBIT.NOT_TX_FLG：");
                    String DEBIT_NOT_TX_FLG = "N";
                    System.out.print("DEBIT.BAL_OD_FLG：");
                    String DEBIT_BAL_OD_FLG = "N";
                     // Multi-entry elements use AE_DESC where the single-entry case uses DESC.
                     dcCotent.append("<DAE>"
                            + "<AC_TYP>" + DEBIT_AC_TYP + "</AC_TYP>"
                            + "<CAP_TYP>" + DEBIT_CAP_TYP + "</CAP_TYP>"
                            + "<USR_NO>" + DEBIT_USR_NO + "</USR_NO>"
                            + "<CCY>" + DEBIT_CCY + "</CCY>"
                            + "<AE_SEQ>" + DEBIT_AE_SEQ + "</AE_SEQ>"
                            + "<SEP_CD>" + DEBIT_SEP_CD + "</SEP_CD>"
                            + "<ACC_ORG>" + DEBIT_ACC_ORG + "</ACC_ORG>"
                            + "<D_AMT>" + DEBIT_D_AMT + "</D_AMT>"
                            + "<AE_DESC>" + DEBIT_DESC + "</AE_DESC>"
                            + "<NOT_TX_FLG>" + DEBIT_NOT_TX_FLG + "</NOT_TX_FLG>"
                            + "<BAL_OD_FLG>" + DEBIT_BAL_OD_FLG + "</BAL_OD_FLG>"
                            + "</DAE>");
               }

                //贷方------账务定单体
                //贷方账户类型、帐户类型、账户子类型、帐户子序号、帐务分录序号、贷方代名、分录贷方金额、描述
                for(int i=0;i<Integer.parseInt(CAE_NUM);i++){
                	// Starting every field at null means a credit index not covered below would
                	// print the literal text "null" inside its tags.
                	String CREDIT_AC_TYP = null;
               	 	String CREDIT_CAP_TYP = null;
               	 	String CREDIT_CCY = null;
               	 	String CREDIT_AE_SEQ = null;
               	 	String CREDIT_SEP_CD = null;
               	 	String CREDIT_ACC_ORG = null;
               	 	String CREDIT_D_AMT = null;
               	 	String CREDIT_DESC = null;
               	 	String CREDIT_USR_NO = null;
               	 	String CREDIT_NOT_TX_FLG = null;

	                // Index 0 gets the first credit, worth 9. Every later index takes the else
	                // branch, so with CAE_NUM 3 the second and third CAE elements would be
	                // identical.
	                if(i==0){
	                  System.out.print("CREDIT.AC_TYP：");
	                  CREDIT_AC_TYP = "800";
	                  System.out.print("CREDIT.CAP_TYP：");
	                  CREDIT_CAP_TYP = "1";
	                  System.out.print("CREDIT.CCY：");
	                  CREDIT_CCY = "CNY";
	                  System.out.print("CREDIT.AE_SEQ：");
	                  CREDIT_AE_SEQ = "02";
	                  System.out.print("CREDIT.SEP_CD：");
	                  CREDIT_SEP_CD = "";
	                  System.out.print("CREDIT.ACC_ORG：");
	                  CREDIT_ACC_ORG = "100001";
	                  System.out.print("CREDIT.D_AMT：");
	                  CREDIT_D_AMT = "9";
	                  System.out.print("CREDIT.DESC：");
	                  CREDIT_DESC = "zhangsanceshi-C1";
	                  System.out.print("CREDIT.USR_NO：");
	                  CREDIT_USR_NO = "810000045184";
	                  System.out.print("CREDIT.NOT_TX_FLG：");
	                  CREDIT_NOT_TX_FLG = "N";
	                }else{
		                  // The second credit is worth 1 and has an empty USR_NO, so its tag is
		                  // empty.
		                  System.out.print("CREDIT.AC_TYP：");
		                  CREDIT_AC_TYP = "422";
		                  System.out.print("CREDIT.CAP_TYP：");
		                  CREDIT_CAP_TYP = "1";
		                  System.out.print("CREDIT.CCY：");
		                  CREDIT_CCY = "CNY";
		                  System.out.print("CREDIT.AE_SEQ：");
		                  CREDIT_AE_SEQ = "03";
		                  System.out.print("CREDIT.SEP_CD：");
		                  CREDIT_SEP_CD = "001";
		                  System.out.print("CREDIT.ACC_ORG：");
		                  CREDIT_ACC_ORG = "100001";
		                  System.out.print("CREDIT.D_AMT：");
		                  CREDIT_D_AMT = "1";
		                  System.out.print("CREDIT.DESC：");
		                  CREDIT_DESC = "zhangsanceshi-C2";
		                  System.out.print("CREDIT.USR_NO：");
		                  CREDIT_USR_NO = "";
		                  System.out.print("CREDIT.NOT_TX_FLG：");
		                  CREDIT_NOT_TX_FLG = "N";
	                }


	                // The value held in CREDIT_D_AMT is written out under the C_AMT tag.
	                dcCotent.append("<CAE>"
	                              + "<AC_TYP>" + CREDIT_AC_TYP + "</AC_TYP>"
	                              + "<CAP_TYP>" + CREDIT_CAP_TYP + "</CAP_TYP>"
	                              + "<USR_NO>" + CREDIT_USR_NO + "</USR_NO>"
	                              + "<CCY>" + CREDIT_CCY + "</CCY>"
	                              + "<AE_SEQ>" + CREDIT_AE_SEQ + "</AE_SEQ>"
	                              + "<SEP_CD>" + CREDIT_SEP_CD + "</SEP_CD>"
	                              + "<ACC_ORG>" + CREDIT_ACC_ORG + "</ACC_ORG>"
	                              + "<C_AMT>" + CREDIT_D_AMT + "</C_AMT>"
	                              + "<AE_DESC>" + CREDIT_DESC + "</AE_DESC>"
	                              + "<NOT_TX_FLG>" + CREDIT_NOT_TX_FLG + "</NOT_TX_FLG>"
	                              + "</CAE>");

                }
                //处理body段----多笔挂账
              bodyCotent = body_beg + dcCotent.toString() + body_end;
            }
            //交易总帐定单
          if("0130003".equals(tx_cd)){
                // Ledger-order case: an order header with TOTAL_NUM, then TOTAL_NUM TOTAL groups.
                // Each group holds its own TX_AMT, DAE_NUM and CAE_NUM, followed by that many DAE
                // and CAE elements.
                StringBuilder dcCotent = new StringBuilder("");
                //总帐定单头体
          	    //产品编号、交易类型、业务类型、定单类型、定单号、总笔数
                System.out.print("PRD_NO：");
                String PRD_NO = "01";
                System.out.print("TX_TYP：");
                String TX_TYP = "03";
                System.out.print("BUS_TYP：");
                String BUS_TYP = "0310";
                System.out.print("ORD_TYP：");
                String ORD_TYP = "01";
                System.out.print("ORD_NO：");
                String ORD_NO = "201510201609001";
                System.out.print("总笔数TOTAL_NUM：");
                // Drives the outer loop; with 1 the body holds one TOTAL group.
                String TOTAL_NUM = "1";
                // This header has no TX_AMT; amounts are carried inside each TOTAL group.
                dcCotent.append("<PRD_NO>"+ PRD_NO + "</PRD_NO>"
                            + "<TX_TYP>" + TX_TYP + "</TX_TYP>"
                            + "<BUS_TYP>" + BUS_TYP + "</BUS_TYP>"
                            + "<ORD_TYP>" + ORD_TYP + "</ORD_TYP>"
                            + "<ORD_NO>" + ORD_NO + "</ORD_NO>"
                            + "<TOTAL_NUM>" + TOTAL_NUM + "</TOTAL_NUM>");



                //总帐定单信息体

                for(int i=0;i<Integer.parseInt(TOTAL_NUM);i++){
                	// Every group gets the same amount and counts, so a TOTAL_NUM of 2 would give
                	// two identical groups.
                	System.out.print("TX_AMT：");
                    String TX_AMT = "1000";
                    System.out.print("借方笔数DAE_NUM：");
                    String DAE_NUM = "1";
                    System.out.print("贷方笔数CAE_NUM：");
                    String CAE_NUM = "1";
                    // Opens the group; it is closed only after both inner loops, so all of a
                    // group's DAE and CAE elements sit inside it.
                    dcCotent.append("<TOTAL><TX_AMT>" + TX_AMT + "</TX_AMT>"
                              + "<DAE_NUM>" + DAE_NUM + "</DAE_NUM>"
                              + "<CAE_NUM>" + CAE_NUM + "</CAE_NUM>");

                    //借方-----账务定单体

                    for(int j=0;j<Integer.parseInt(DAE_NUM);j++){
	                      // Inner loops use j so they do not clash with the outer index i.
	                      System.out.print("DEBIT.AC_TYP：");
	                      String DEBIT_AC_TYP = "303";
	                      System.out.print("DEBIT.CAP_TYP：");
	                      String DEBIT_CAP_TYP = "1";
	                      System.out.print("DEBIT.CCY：");
	                      String DEBIT_CCY = "CNY";
	                      System.out.print("DEBIT.AE_SEQ：");
	                      String DEBIT_AE_SEQ = "01";
	                      System.out.print("DEBIT.SEP_CD：");
	                      String DEBIT_SEP_CD = "B2CBOC";
	                      System.out.print("DEBIT.ACC_ORG：");
	                      String DEBIT_ACC_ORG = "100001";
	                      System.out.print("DEBIT.D_AMT：");
	                      String DEBIT_D_AMT = "1000";
	                      System.out.print("DEBIT.DESC：");
	                      String DEBIT_DESC = "zhangsanceshi";
	                      System.out.print("DEBIT.USR_NO：");
	                      String DEBIT_USR_NO = "";
	                      System.out.print("DEBIT.NOT_TX_FLG：");
	                      String DEBIT_NOT_TX_FLG = "N";
	                      System.out.print("DEBIT.BAL_OD_FLG：");
	                      String DEBIT_BAL_OD_FLG = "N";

	                      // With DAE_NUM and CAE_NUM both 1, the debit of 1000 balances the single
	                      // credit of 1000 and the group's TX_AMT.
	                      dcCotent.append("<DAE><AC_TYP>" + DEBIT_AC_TYP + "</AC_TYP>"
	                                  + "<CAP_TYP>" + DEBIT_CAP_TYP + "</CAP_TYP>"
	                                  + "<USR_NO>" + DEBIT_USR_NO + "</USR_NO>"
	                                  + "<CCY>" + DEBIT_CCY + "</CCY>"
	                                  + "<AE_SEQ>" + DEBIT_AE_SEQ + "</AE_SEQ>"
	                                  + "<SEP_CD>" + DEBIT_SEP_CD + "</SEP_CD>"
	                                  + "<ACC_ORG>" + DEBIT_ACC_ORG + "</ACC_ORG>"
	                                  + "<D_AMT>" + DEBIT_D_AMT + "</D_AMT>"
	                                  + "<AE_DESC>" + DEBIT_DESC + "</AE_DESC>"
	                                  + "<NOT_TX_FLG>" + DEBIT_NOT_TX_FLG + "</NOT_TX_FLG>"
	                                  + "<BAL_OD_FLG>" + DEBIT_BAL_OD_FLG + "</BAL_OD_FLG>"
	                                  + "</DAE>");
                       }

                     //贷方------账务定单体
	                   for(int j=0;j<Integer.parseInt(CAE_NUM);j++){

		                        // Every credit in a group is built from the same values.
		                        System.out.print("CREDIT.AC_TYP：");
		                        String CREDIT_AC_TYP = "100";
		                        System.out.print("CREDIT.CAP_TYP：");
		                        String CREDIT_CAP_TYP = "1";
		                        System.out.print("CREDIT.CCY：");
		                        String CREDIT_CCY = "CNY";
		                        System.out.print("CREDIT.AE_SEQ：");
		                        String CREDIT_AE_SEQ = "02";
		                        System.out.print("CREDIT.SEP_CD：");
		                        String CREDIT_SEP_CD = "";
		                        System.out.print("CREDIT.ACC_ORG：");
		                        String CREDIT_ACC_ORG = "100001";
		                        System.out.print("CREDIT.D_AMT：");
		                        String CREDIT_D_AMT = "1000";
		                        System.out.print("CREDIT.DESC：");
		                        String CREDIT_DESC = "zhangsanceshi";
		                        System.out.print("CREDIT.USR_NO：");
		                        String CREDIT_USR_NO = "110000042068";
		                        System.out.print("CREDIT.NOT_TX_FLG：");
		                        String CREDIT_NOT_TX_FLG = "N";

		                        // The value held in CREDIT_D_AMT is written out under the C_AMT
		                        // tag.
		                        dcCotent.append("<CAE><AC_TYP>" + CREDIT_AC_TYP + "</AC_TYP>"
		                                  + "<CAP_TYP>" + CREDIT_CAP_TYP + "</CAP_TYP>"
		                                  + "<USR_NO>" + CREDIT_USR_NO + "</USR_NO>"
		                                  + "<CCY>" + CREDIT_CCY + "</CCY>"
		                                  + "<AE_SEQ>" + CREDIT_AE_SEQ + "</AE_SEQ>"
		                                  + "<SEP_CD>" + CREDIT_SEP_CD + "</SEP_CD>"
		                                  + "<ACC_ORG>" + CREDIT_ACC_ORG + "</ACC_ORG>"
		                                  + "<C_AMT>" + CREDIT_D_AMT + "</C_AMT>"
		                                  + "<AE_DESC>" + CREDIT_DESC + "</AE_DESC>"
		                                  + "<NOT_TX_FLG>" + CREDIT_NOT_TX_FLG + "</NOT_TX_FLG>"
		                                  + "</CAE>");
	                   }
                     // Closing here, after both inner loops, keeps the tags nested correctly for
                     // any counts.
                     dcCotent.append("</TOTAL>");
                }
                //处理body段----总帐定单
               bodyCotent = body_beg + dcCotent.toString() + body_end;
            }
          if("0130004".equals(tx_cd)){
                // Entry layout is the same as in the multi-entry case, with different fixed values
                // and an HLD_NO element on the debit.
                StringBuilder dcCotent = new StringBuilder("");

                System.out.print("PRD_NO：");
                String PRD_NO = "03";
                System.out.print("TX_TYP：");
                String TX_TYP = "31";

                System.out.print("BUS_TYP：");
                String BUS_TYP = "0096";
                System.out.print("TX_AMT：");
                String TX_AMT = "10";
                System.out.print("ORD_TYP：");
                String ORD_TYP = "08";

                System.out.print("ORD_NO：");
                String ORD_NO = "20151020170601";
                System.out.print("借方笔数DAE_NUM：");
                // Drives the debit loop below.
                String DAE_NUM = "1";
                System.out.print("贷方笔数CAE_NUM：");
                // The credit loop below fills fields only for indexes 0 and 1, so a value above 2
                // would add CAE elements whose tags are all empty.
                String CAE_NUM = "2";

                //组头体/交易头体
                dcCotent.append("<PRD_NO>"+ PRD_NO + "</PRD_NO>"
                        + "<TX_TYP>" + TX_TYP + "</TX_TYP>"
                        + "<BUS_TYP>" + BUS_TYP + "</BUS_TYP>"
                        + "<TX_AMT>" + TX_AMT + "</TX_AMT>"
                        + "<ORD_TYP>" + ORD_TYP + "</ORD_TYP>"
                        + "<ORD_NO>" + ORD_NO + "</ORD_NO>"
                        + "<DAE_NUM>" + DAE_NUM + "</DAE_NUM>"
                        + "<CAE_NUM>" + CAE_NUM + "</CAE_NUM>");


                // 按借方笔数DAE_NUM,循环生成借方信息体

                for(int i=0;i<Integer.parseInt(DAE_NUM);i++){
        
                    System.out.print("DEBIT.AC_TYP：");
                    // Each debit pass builds the same values, so extra debits repeat this element.
                    String DEBIT_AC_TYP = "808";
                    System.out.print("DEBIT.CAP_TYP：");
                    String DEBIT_CAP_TYP = "1";
                    System.out.print("DEBIT.CCY：");
                    String DEBIT_CCY = "CNY";
                    System.out.print("DEBIT.AE_SEQ：");
                    String DEBIT_AE_SEQ = "01";
                    System.out.print("DEBIT.SEP_CD：");
                    String DEBIT_SEP_CD = "8081000000000410738";
                    System.out.print("DEBIT.ACC_ORG：");
                    String DEBIT_ACC_ORG = "100001";
                    System.out.print("DEBIT.D_AMT：");
                    String DEBIT_D_AMT = "10";
                    System.out.print("DEBIT.DESC：");
                    String DEBIT_DESC = "zhangsanceshi";
                    System.out.print("DEBIT.USR_NO：");
                    String DEBIT_USR_NO = "";

                    // HLD_NO exists only on this code's debit and is placed between NOT_TX_FLG and
                    // BAL_OD_FLG in the output.
                    System.out.print("DEBIT.HLD_NO：");
                    String DEBIT_HLD_NO = "201510161167718868";

                    System.out.print("DEBIT.NOT_TX_FLG：");
                    String DEBIT_NOT_TX_FLG = "N";
                    System.out.print("DEBIT.BAL_OD_FLG：");
                    String DEBIT_BAL_OD_FLG = "N";

                    //拼接借方信息体
                    dcCotent.append("<DAE><AC_TYP>" + DEBIT_AC_TYP + "</AC_TYP>"
                              + "<CAP_TYP>" + DEBIT_CAP_TYP + "</CAP_TYP>"
                              + "<USR_NO>" + DEBIT_USR_NO + "</USR_NO>"
                              + "<CCY>" + DEBIT_CCY + "</CCY>"
                              + "<AE_SEQ>" + DEBIT_AE_SEQ + "</AE_SEQ>"
                              + "<SEP_CD>" + DEBIT_SEP_CD + "</SEP_CD>"
                              + "<ACC_ORG>" + DEBIT_ACC_ORG + "</ACC_ORG>"
                              + "<D_AMT>" + DEBIT_D_AMT + "</D_AMT>"
                              + "<AE_DESC>" + DEBIT_DESC + "</AE_DESC>"
                              + "<NOT_TX_FLG>" + DEBIT_NOT_TX_FLG + "</NOT_TX_FLG>"
                              + "<HLD_NO>" + DEBIT_HLD_NO + "</HLD_NO>"
                              + "<BAL_OD_FLG>" + DEBIT_BAL_OD_FLG + "</BAL_OD_FLG>"
                              + "</DAE>");
                }


                // 生成贷方信息体

                for(int i=0;i<Integer.parseInt(CAE_NUM);i++){

                    // Fields start as empty strings, unlike the null start in the multi-entry
                    // case, so an index with no block below gives empty tags rather than the text
                    // "null".
                    String CREDIT_AC_TYP = "";
                    String CREDIT_CAP_TYP = "";
                    String CREDIT_CCY = "";
                    String CREDIT_AE_SEQ = "";
                    String CREDIT_SEP_CD = "";
                    String CREDIT_ACC_ORG = "";
                    String CREDIT_C_AMT = "";
                    String CREDIT_DESC = "";
                    String CREDIT_USR_NO = "";
                    String CREDIT_NOT_TX_FLG = "";

                	// The two credits, 9 at index 0 and 1 at index 1, add up to the debit and
                	// TX_AMT of 10.
                	if(i == 0){

        	           CREDIT_AC_TYP = "402";
        	            CREDIT_CAP_TYP = "1";
        	            CREDIT_CCY = "CNY";
        	            CREDIT_AE_SEQ = "02";
        	            CREDIT_SEP_CD = "003";
        	            CREDIT_ACC_ORG = "100001";
        	            CREDIT_C_AMT = "9";
        	            CREDIT_DESC = "zhangsanceshi";
        	            CREDIT_USR_NO = "";
        	            CREDIT_NOT_TX_FLG = "N";

                	}       

         			// A separate if, not else-if; the two conditions cannot both hold, so at most
         			// one block runs for each index.
         			if(i == 1){

         				CREDIT_AC_TYP = "422";
         				CREDIT_CAP_TYP = "1";
         				CREDIT_CCY = "CNY";
         				CREDIT_AE_SEQ = "03";
         				CREDIT_SEP_CD = "002";
         				CREDIT_ACC_ORG = "100001";
         				CREDIT_C_AMT  = "1";
         				CREDIT_DESC = "zhangsanceshi";
         				CREDIT_USR_NO = "";
         				CREDIT_NOT_TX_FLG = "N";
         			}
	                // Always appended, even for indexes that no block above filled.
	                dcCotent.append("<CAE><AC_TYP>" + CREDIT_AC_TYP + "</AC_TYP>"
	   		                  + "<CAP_TYP>" + CREDIT_CAP_TYP + "</CAP_TYP>"
	   		                  + "<USR_NO>" + CREDIT_USR_NO + "</USR_NO>"
	   		                  + "<CCY>" + CREDIT_CCY + "</CCY>"
	   		                  + "<AE_SEQ>" + CREDIT_AE_SEQ + "</AE_SEQ>"
	   		                  + "<SEP_CD>" + CREDIT_SEP_CD + "</SEP_CD>"
	   		                  + "<ACC_ORG>" + CREDIT_ACC_ORG + "</ACC_ORG>"
	   		                  + "<C_AMT>" + CREDIT_C_AMT + "</C_AMT>"
	   		                  + "<AE_DESC>" + CREDIT_DESC + "</AE_DESC>"
	   		                  + "<NOT_TX_FLG>" + CREDIT_NOT_TX_FLG + "</NOT_TX_FLG>"
	   		                  + "</CAE>");
                }
             // The body is the header plus every DAE and CAE element, in the order they were
             // appended.
             bodyCotent = body_beg + dcCotent.toString() + body_end;
          }
         // 冲正交易
          if("0130005".equals(tx_cd)){

                System.out.print("ACC_ORG：");
                // Reversal body: it names the journal number and transaction date of an earlier
                // request through OLD_ORG_JRN_NO and OLD_ORG_TX_DT. Both are fixed strings and are
                // not taken from this message's own HEAD.
                String ACC_ORG = "100001";
                System.out.print("OLD_ORG_JRN_NO：");
                String OLD_ORG_JRN_NO = "20151022203930";
                System.out.print("OLD_ORG_TX_DT：");
                String OLD_ORG_TX_DT = "20151022";


                bodyCotent = body_beg
                          + "<ACC_ORG>"+ ACC_ORG + "</ACC_ORG>"
                          + "<OLD_ORG_JRN_NO>" + OLD_ORG_JRN_NO + "</OLD_ORG_JRN_NO>"
                          + "<OLD_ORG_TX_DT>" + OLD_ORG_TX_DT + "</OLD_ORG_TX_DT>"
                          + body_end;
         
          }
         //  交易日期内查询交易主机前置流水号
          if("0130009".equals(tx_cd)){
     
             System.out.print("ACC_ORG：");
             // Query body; its TX_CD element is separate from the HEAD's TX_CD and carries the
             // code being looked up, not this message's own code.
             String ACC_ORG = "100001";
             System.out.print("ORG_AC_DT：");
             String ORG_AC_DT = "20140524";
             System.out.print("TX_CD：");
             // Named with a leading underscore to keep it apart from the header's TX_CD local.
             String _TX_CD = "0130001";

             bodyCotent = body_beg
                       + "<ACC_ORG>"+ ACC_ORG + "</ACC_ORG>"
                       + "<ORG_AC_DT>" + ORG_AC_DT + "</ORG_AC_DT>"
                       + "<TX_CD>" + _TX_CD + "</TX_CD>"
                       + body_end;
          }

         // 开户----个人汇总户开户
          if("0140010".equals(tx_cd)){
       	  // This block and the next build the same four-field body and differ only in their USR_NO
       	  // values. Each value is printed after its label.
       	  String AC_ORG = "100001";
       	  String CAP_TYP = "1";
       	  System.out.print("CAP_TYP："+CAP_TYP);
       	  String USR_NO = "000000000002";
       	  System.out.print("USR_NO："+USR_NO);
       	  String CCY = "CNY";
       	  System.out.print("CCY："+CCY);
             bodyCotent = body_beg
            		 + "<AC_ORG>"+ AC_ORG + "</AC_ORG>"
            		 + "<CAP_TYP>"+ CAP_TYP + "</CAP_TYP>"
            		 + "<USR_NO>"+ USR_NO + "</USR_NO>"
            		 + "<CCY>"+ CCY + "</CCY>"
            		 + body_end;
          }
          	
          	
          //开户----个人活期I类联网账户开户
            if("0140011".equals(tx_cd)){
          	    String AC_ORG = "100001";
          	    String CAP_TYP = "1";
          	    System.out.print("CAP_TYP："+CAP_TYP);
          	    String USR_NO = "100000000005";
          	    System.out.print("USR_NO："+USR_NO);
          	    String CCY = "CNY";
          	    System.out.print("CCY："+CCY);
          	    bodyCotent = body_beg
          	    		+ "<AC_ORG>"+ AC_ORG + "</AC_ORG>"
          	    		+ "<CAP_TYP>"+ CAP_TYP + "</CAP_TYP>"
          	    		+ "<USR_NO>"+ USR_NO + "</USR_NO>"
          	    		+ "<CCY>"+ CCY + "</CCY>"
          	    		+ body_end;
         }

        //开户---个人汇总户与二级户或三级户关联
        if("0140012".equals(tx_cd)){
      	    // Several account types are sent as one pipe-separated value in a single AC_TYP
      	    // element, not as repeated elements.
      	    String AC_TYP = "800|801|802|803|805|806";
      	    System.out.print("AC_TYP："+AC_TYP);
      	    String AC_ORG = "100001";
      	    System.out.print("AC_ORG："+AC_ORG);
      	    String CAP_TYP = "1";
      	    System.out.print("CAP_TYP："+CAP_TYP);
      	    String CCY = "CNY";
      	    System.out.print("CCY："+CCY);
      	    String USR_NO = "200000000001";
      	    System.out.print("USR_NO："+USR_NO);
      	  
      	    bodyCotent = body_beg
            		+ "<AC_TYP>"+ AC_TYP + "</AC_TYP>"
            		+ "<AC_ORG>"+ AC_ORG + "</AC_ORG>"
            		+ "<CAP_TYP>"+ CAP_TYP + "</CAP_TYP>"
            		+ "<CCY>"+ CCY + "</CCY>"
            		+ "<USR_NO>"+ USR_NO + "</USR_NO>"
            		+ body_end;
       }

      // 注销----账户注销 
      if("0140013".equals(tx_cd)){
    	  // Closes a single account chosen by number and type; the next block closes by user
    	  // number instead.
    	  String AC_NO = "1111000000000411410";
    	  System.out.print("AC_NO："+AC_NO);
    	  String AC_TYP = "111";
    	  System.out.print("AC_TYP："+AC_TYP);
    	  String CLS_FUN = "Y";
    	  System.out.print("CLS_FUN："+CLS_FUN);
    	  bodyCotent = body_beg
    			  +"<AC_NO>"+ AC_NO + "</AC_NO>"
    			  +"<AC_TYP>"+ AC_TYP + "</AC_TYP>"
    			  +"<CLS_FUN>"+ CLS_FUN + "</CLS_FUN>"
    			  + body_end;
      }

       // 注销----按用户号注销
       if("0140014".equals(tx_cd)){
    	   // Only USR_NO and CLS_FUN are sent, with no account number.
    	   String USR_NO = "110000042141";
    	   System.out.print("USR_NO："+USR_NO);
    	   String CLS_FUN = "Y";
    	   System.out.print("CLS_FUN："+CLS_FUN);
       	
    	   bodyCotent = body_beg
    			   +"<USR_NO>"+ USR_NO + "</USR_NO>"
    			   +"<CLS_FUN>"+ CLS_FUN + "</CLS_FUN>"
    			   + body_end;
       }

     //冻结解冻---账户冻结
       if("0140020".equals(tx_cd)){
           
            // Freeze body: seventeen fields in a fixed tag order. Each label is printed directly
            // followed by its value, with no separator.
            String TX_TYP ="20";
            System.out.print("TX_TYP"+TX_TYP);

           String BUS_TYP ="10";
            System.out.print("BUS_TYP"+BUS_TYP);

          String AC_TYP ="808";
            System.out.print("AC_TYP"+AC_TYP);

             String CAP_TYP ="1";
            System.out.print("CAP_TYP"+CAP_TYP);

             String CCY ="CNY";
            System.out.print("CCY"+CCY);

             // AC_TYP and AC_NO here hold the same values as the debit account in the 0130004
             // body.
             String AC_NO ="8081000000000410738";
            System.out.print("AC_NO"+AC_NO);

            String ACC_ORG ="100001";
            System.out.print("ACC_ORG"+ACC_ORG);

          String HLD_AMT ="10";
            System.out.print("HLD_AMT"+HLD_AMT);

          String HLD_CD ="TX";
            System.out.print("HLD_CD"+HLD_CD);

           String HLD_TYP ="1";
            System.out.print("HLD_TYP"+HLD_TYP);

          String DESC ="zhangsanceshi";
            System.out.print("DESC"+DESC);

          // EXP_DT and EXP_TM are fixed strings, not computed from the clock like the HEAD dates.
          String EXP_DT ="20151020";
            System.out.print("EXP_DT"+EXP_DT);

          String EXP_TM ="220000";
            System.out.print("EXP_TM"+EXP_TM);

          String EXP_PROC_MOD ="0";
            System.out.print("EXP_PROC_MOD"+EXP_PROC_MOD);


          String ORD_TYP ="00";
            System.out.print("ORD_TYP"+ORD_TYP);

          String ORD_NO ="20151019201003";
            System.out.print("ORD_NO"+ORD_NO);

          String NOT_TX_FLG ="N";
            System.out.print("NOT_TX_FLG"+NOT_TX_FLG);


             // The tag order here is the concatenation order below, which is the same as the
             // declaration order above.
             bodyCotent = body_beg
                          +"<TX_TYP>"+ TX_TYP + "</TX_TYP>"
                          +"<BUS_TYP>"+ BUS_TYP + "</BUS_TYP>"
                          +"<AC_TYP>"+ AC_TYP + "</AC_TYP>"
                          +"<CAP_TYP>"+ CAP_TYP + "</CAP_TYP>"
                          +"<CCY>"+ CCY + "</CCY>"
                          +"<AC_NO>"+ AC_NO + "</AC_NO>"
                          +"<ACC_ORG>"+ ACC_ORG + "</ACC_ORG>"
                          +"<HLD_AMT>"+ HLD_AMT + "</HLD_AMT>"
                          +"<HLD_CD>"+ HLD_CD + "</HLD_CD>"
                          +"<HLD_TYP>"+ HLD_TYP + "</HLD_TYP>"
                          +"<DESC>"+ DESC + "</DESC>"
                          +"<EXP_DT>"+ EXP_DT + "</EXP_DT>"
                          +"<EXP_TM>"+ EXP_TM + "</EXP_TM>"
                          +"<EXP_PROC_MOD>"+ EXP_PROC_MOD + "</EXP_PROC_MOD>"
                          + "<ORD_TYP>"+ ORD_TYP + "</ORD_TYP>"
                          +"<ORD_NO>"+ ORD_NO + "</ORD_NO>"
                          +"<NOT_TX_FLG>"+ NOT_TX_FLG + "</NOT_TX_FLG>"
                          + body_end;
      }

      // 解冻交易
      if("0140021".equals(tx_cd)){
    	  
    	   // Unfreeze body; it identifies the hold by HLD_NO and the amount to release by
    	   // UN_HLD_AMT.
    	   String TX_TYP = "20";
    	   System.out.print("TX_TYP");
    	   String AC_NO = "1111000000000411451";
    	   System.out.print("AC_NO"+AC_NO);
    	   String AC_TYP = "111";
    	   System.out.print("AC_TYP"+AC_TYP);
    	   String ACC_ORG = "100001";
    	   System.out.print("ACC_ORG"+ACC_ORG);
    	   String BUS_TYP = "10";
    	   System.out.print("BUS_TYP"+BUS_TYP);
    	   String CAP_TYP = "1";
    	   System.out.print("CAP_TYP"+CAP_TYP);
    	   String DESC = "zhangsanceshi";
    	   System.out.print("DESC"+DESC);
    	   // HLD_NO is a fixed string here and is not taken from any reply.
    	   String HLD_NO = "201405241167714933";
    	   System.out.print("HLD_NO"+HLD_NO);
    	   String ORD_NO = "20151019201001";
    	   System.out.print("ORD_NO"+ORD_NO);
    	   String ORD_TYP = "00";
    	   System.out.print("ORD_TYP"+ORD_TYP);
    	   String UN_HLD_AMT = "1.02";
    	   System.out.print("UN_HLD_AMT"+UN_HLD_AMT);
    	   
           // The tag order here differs from the declaration order above; for example, BUS_TYP
           // comes second.
           bodyCotent = body_beg
                  +"<TX_TYP>"+ TX_TYP + "</TX_TYP>"
                  +"<BUS_TYP>"+ BUS_TYP + "</BUS_TYP>"
                  +"<AC_TYP>"+ AC_TYP + "</AC_TYP>"
                  +"<CAP_TYP>"+ CAP_TYP + "</CAP_TYP>"
                  +"<AC_NO>"+ AC_NO + "</AC_NO>"
                  +"<ACC_ORG>"+ ACC_ORG + "</ACC_ORG>"
                  +"<UN_HLD_AMT>"+ UN_HLD_AMT + "</UN_HLD_AMT>"
                  +"<HLD_NO>"+ HLD_NO + "</HLD_NO>"
                  +"<DESC>"+ DESC + "</DESC>"
                  + "<ORD_TYP>"+ ORD_TYP + "</ORD_TYP>"
                  +"<ORD_NO>"+ ORD_NO + "</ORD_NO>"
                  + body_end;
         
      }

     //查询账户最大冻结编号
      if("0140022".equals(tx_cd)){

        System.out.print("AC_NO");
        // Both values are empty strings, so this body sends an empty FUNC_CD tag and an empty
        // AC_NO tag.
        String AC_NO = "";
        System.out.print("FUNC_CD");
        String FUNC_CD = "";

        // FUNC_CD comes before AC_NO in the output, the reverse of the declaration order.
        bodyCotent = body_beg
                     +"<FUNC_CD>"+ FUNC_CD + "</FUNC_CD>"
                     +"<AC_NO>"+ AC_NO + "</AC_NO>"
                     + body_end;
      }

      //查询用户存有多少账户
      if("0140030".equals(tx_cd) || "0140032".equals(tx_cd)){

        System.out.print("USR_NO");
        // Both 0140030 and 0140032 match the condition above and get this same one-field body;
        // only the HEAD's TX_CD tells them apart.
        String USR_NO = "110000042140";

        bodyCotent = body_beg
                     +"<USR_NO>"+ USR_NO + "</USR_NO>"
                     + body_end;
      }
      //查询用户存在的账户类型
      if("0140031".equals(tx_cd)){
    	  
    	 // Same user number as the shared block above, plus an account type filter.
    	 String USR_NO = "110000042140";
    	 System.out.print("USR_NO"+USR_NO);
    	 String AC_TYP = "111";
    	 System.out.print("AC_TYP"+AC_TYP);
      	
    	 // USR_NO comes before AC_TYP in the output.
    	 bodyCotent = body_beg
                  +"<USR_NO>"+ USR_NO + "</USR_NO>"
                  +"<AC_TYP>"+ AC_TYP + "</AC_TYP>"
                  + body_end;
           
         
      }
       
    //根据虚拟账号,查询帐户状态
      if("0140033".equals(tx_cd)){
    	 
        // Looks up by account number and CAP_TYP; no user number is sent.
        String AC_NO = "1111000000000411428";
        System.out.print("AC_NO"+AC_NO);
        String CAP_TYP = "1";
        System.out.print("CAP_TYP"+CAP_TYP);

        bodyCotent = body_beg
                     +"<AC_NO>"+ AC_NO + "</AC_NO>"
                     +"<CAP_TYP>"+ CAP_TYP + "</CAP_TYP>"
                     + body_end;
      }
      
      //账户余额查询
      if("0140040".equals(tx_cd)){
    	  
    	  // Dates and times are sent as separate eight-digit and six-digit fields.
    	  String AC_NO = "1111000000000410933";
    	  System.out.print("AC_NO"+AC_NO);
    	  String BEG_DT = "20150514";
    	  System.out.print("BEG_DT"+BEG_DT);
    	  String BEG_TM = "220612";
    	  System.out.print("BEG_TM"+BEG_TM);
    	  String CCY = "CNY";
    	  System.out.print("CCY"+CCY);
    	  String END_DT = "20151019";
    	  System.out.print("END_DT"+END_DT);
    	  String END_TM = "220612";
    	  System.out.print("END_TM"+END_TM);
    	 
    	  // CCY is placed second, right after AC_NO, rather than in the order the fields were
    	  // declared.
    	  bodyCotent = body_beg
                  +"<AC_NO>"+ AC_NO + "</AC_NO>"
    			  +"<CCY>"+ CCY + "</CCY>"
                  +"<BEG_DT>"+ BEG_DT + "</BEG_DT>"
                  +"<BEG_TM>"+ BEG_TM + "</BEG_TM>"
                  + "<END_DT>"+ END_DT + "</END_DT>"
                  +"<END_TM>"+ END_TM + "</END_TM>"
                  + body_end;
      }

      //根据授信帐号,查询子帐户流水  
      if("0140041".equals(tx_cd)){

        System.out.print("USR_NO");
        // Selects by user number and account type over a date range; no times are sent.
        String USR_NO = "110000042091";
        System.out.print("AC_TYP");
        String AC_TYP = "111";
        System.out.print("BEG_DT");
        String BEG_DT = "20150720";
        System.out.print("END_DT");
        String END_DT = "20151019";

        // BEG_DT comes before END_DT in the output.
        bodyCotent = body_beg
                     +"<USR_NO>"+ USR_NO + "</USR_NO>"
                     +"<AC_TYP>"+ AC_TYP + "</AC_TYP>"
                     +"<BEG_DT>"+ BEG_DT + "</BEG_DT>"
                     +"<END_DT>"+ END_DT + "</END_DT>"
                     + body_end;
      }

	} catch (Exception e) {
		// Any failure, for example a NumberFormatException from one of the count strings, is
		// printed. The method then carries on with headCotent and bodyCotent as they stood.
		e.printStackTrace();
	}
	
	// 8位长度前缀，左补0
	StringBuilder sbPre = new StringBuilder("");
	// Counts UTF-16 chars, not encoded bytes. The prefix matches the byte count on the wire only
	// while every character is a single byte in the send charset, which holds for the ASCII-only
	// values built here.
	int length = (headCotent + bodyCotent).length();
	// Finds the number of decimal digits in the length, for example 3 for a length of 369.
	int digits = (length + "").length();
	// Pads with 8 minus the digit count zeros, so 369 becomes "00000369". A length of 100000000 or
	// more has nine digits, gets no padding and makes a nine-character prefix.
	for (int i = digits; i < 8; i++) {
		sbPre.append("0");
	}
	// The prefix is written in decimal and counts the HEAD and BODY together, but not the eight
	// prefix characters themselves.
	sbPre.append(length + "");
	// The prefix goes directly in front of "<ROOT>" with no separator, so a reader can take
	// exactly eight characters and then the counted XML.
	return sbPre.toString()+headCotent + bodyCotent;

}
	
	/**
	 * Builds one request for a fixed transaction code, sends it, and prints the request and the
	 * reply.
	 */
	public static void main(String[] args) {
		
		//本地模式交易报文
        String reqData = null;		
        try {
        	BufferedReader br = new BufferedReader(new InputStreamReader(System.in));			
            //========XML报文========
            System.out.print("交易码TX_CD：");
            // Changing this string picks the BODY block in createXml; a code with no block still
            // sends a message, with an empty BODY.
            String TX_CD = "0130009";
            System.out.print("交易码TX_CD为" + TX_CD);
    		// createXml catches its own exceptions, so reqData is normally set here before the
    		// send below.
    		reqData = SendConnection.createXml(TX_CD);
    		System.out.println("==XML报文==");
    		System.out.println(reqData);
		} catch (Exception e) {
			e.printStackTrace();
		}        
		// The host can be set with the acm.server.ip system property, as in -Dacm.server.ip=host
		// on the command line; the value shown is used only when the property is missing.
		String IP = System.getProperty("acm.server.ip", "100.126.8.15");
		// Passed as a string because sendTCPRequest parses it with Integer.parseInt.
		String port = "31011";
		// Used both to encode the request and to decode the reply. The length prefix from
		// createXml matches the byte count only while the message's characters are single bytes in
		// this charset.
		String reqCharset = "GB2312";
		String reqData0140010 = "00000369<ROOT><HEAD><TX_CD>0140010</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019162950</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019162950</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><AC_ORG>100001</AC_ORG><CAP_TYP>1</CAP_TYP><USR_NO>999999</USR_NO><CCY>1</CCY></BODY></ROOT>";
		String reqData0140011 = "00000371<ROOT><HEAD><TX_CD>0140011</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019160115</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019160115</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><AC_ORG>100001</AC_ORG><CAP_TYP>1</CAP_TYP><USR_NO>23214343</USR_NO><CCY>1</CCY></BODY></ROOT>";
        String reqData0140012 = "00000416<ROOT><HEAD><TX_CD>0140012</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019163142</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019163142</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><AC_TYP>02</AC_TYP><AC_ORG>100001</AC_ORG><CAP_TYP>1</CAP_TYP><CCY>1</CCY><USR_NO>999999</USR_NO><MBL_NO>13800000000</MBL_NO></BODY></ROOT>";

		String reqData0140013 = "00000358<ROOT><HEAD><TX_CD>0140013</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019163344</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019163344</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><AC_NO>22222222222222</AC_NO><AC_TYP>1</AC_TYP><CLS_FUN>1</CLS_FUN></BODY></ROOT>";
		String reqData0140014 = "00000334<ROOT><HEAD><TX_CD>0140014</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019163447</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019163447</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><USR_NO>999999</USR_NO><CLS_FUN>1</CLS_FUN></BODY></ROOT>";
		String reqData0140020 = "00000678<ROOT><HEAD><TX_CD>0140020</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019163706</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019163706</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><TX_TYP>02</TX_TYP><BUS_TYP>324</BUS_TYP><AC_TYP>3</AC_TYP><CAP_TYP>1</CAP_TYP><CCY>1</CCY><AC_NO>333333</AC_NO><ACC_ORG>100001</ACC_ORG><HLD_AMT>22</HLD_AMT><HLD_CD>1321322222222</HLD_CD><HLD_TYP>1</HLD_TYP><DESC>dongjie</DESC><EXP_DT>20151030</EXP_DT><EXP_TM>000000</EXP_TM><EXP_PROC_MOD>1</EXP_PROC_MOD><ORD_TYP>1</ORD_TYP><ORD_NO>213232322222222222</ORD_NO><NOT_TX_FLG>1</NOT_TX_FLG></BODY></ROOT>";
		String reqData0140021 = "00000546<ROOT><HEAD><TX_CD>0140021</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019163850</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019163850</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><TX_TYP>12</TX_TYP><BUS_TYP>23</BUS_TYP><AC_TYP>2</AC_TYP><CAP_TYP>1</CAP_TYP><AC_NO>2422222222222222</AC_NO><ACC_ORG>100001</ACC_ORG><UN_HLD_AMT>32</UN_HLD_AMT><HLD_NO>2312434322</HLD_NO><DESC>jiedong</DESC><ORD_TYP>1</ORD_TYP><ORD_NO>2131342422</ORD_NO></BODY></ROOT>";
        String reqData0140022 = "00000344<ROOT><HEAD><TX_CD>0140022</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019163951</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019163951</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><FUNC_CD>23424</FUNC_CD><AC_NO>32433333333333</AC_NO></BODY></ROOT>";
        String reqData0140030 = "00000314<ROOT><HEAD><TX_CD>0140030</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019164109</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019164109</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><USR_NO>999999</USR_NO></BODY></ROOT>";
		String reqData0140031 = "00000332<ROOT><HEAD><TX_CD>0140031</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019164213</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019164213</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><USR_NO>999999</USR_NO><AC_TYP>1</AC_TYP></BODY></ROOT>";
        String reqData0140032 = "00000314<ROOT><HEAD><TX_CD>0140032</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019164243</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019164243</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><USR_NO>999999</USR_NO></BODY></ROOT>";
        String reqData0140033 = "00000334<ROOT><HEAD><TX_CD>0140033</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019164314</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019164314</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><USR_NO>999999</USR_NO><CAP_TYP>1</CAP_TYP></BODY></ROOT>";
        String reqData0140040 = "00000421<ROOT><HEAD><TX_CD>0140040</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019164510</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019164510</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><AC_NO>9999999</AC_NO><CCY>1</CCY><BEG_DT>20151001</BEG_DT><BEG_TM>000000</BEG_TM><END_DT>20151019</END_DT><END_TM>000000</END_TM></BODY></ROOT>";
        String reqData0140041 = "00000383<ROOT><HEAD><TX_CD>0140041</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019164709</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019164709</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><USR_NO>999999</USR_NO><AC_TYP>21</AC_TYP><BEG_DT>20160211</BEG_DT><END_DT>20180111</END_DT></BODY></ROOT>";
		
		String reqData0130001 = "00000873<ROOT><HEAD><TX_CD>0130001</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019165102</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019165102</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><PRD_NO>03</PRD_NO><TX_TYP>03</TX_TYP><BUS_TYP>0112</BUS_TYP><TX_AMT>32</TX_AMT><ORD_TYP>ORD_TYP</ORD_TYP><ORD_NO>888888888</ORD_NO><DEBIT><AC_TYP>100</AC_TYP><CAP_TYP>1</CAP_TYP><USR_NO>9999999</USR_NO><CCY>1</CCY><AE_SEQ>1</AE_SEQ><SEP_CD>21</SEP_CD><ACC_ORG>100001</AC_ORG><D_AMT>32</D_AMT><DESC>jie</DESC><NOT_TX_FLG>1</NOT_TX_FLG><BAL_OD_FLG>1</BAL_OD_FLG></DEBIT><CREDIT><AC_TYP>02</AC_TYP><CAP_TYP>12</CAP_TYP><USR_NO>9999999</USR_NO><CCY>1</CCY><AE_SEQ>1</AE_SEQ><SEP_CD>23</SEP_CD><ACC_ORG>100001</AC_ORG><D_AMT>32</D_AMT><DESC>dai</DESC><NOT_TX_FLG>1</NOT_TX_FLG></CREDIT></BODY></ROOT>";
		String reqData0130002 = "00000890<ROOT><HEAD><TX_CD>0130002</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019165547</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019165547</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><PRD_NO>03</PRD_NO><TX_TYP>1</TX_TYP><BUS_TYP>21</BUS_TYP><TX_AMT>77</TX_AMT><ORD_TYP>21</ORD_TYP><ORD_NO>12132432</ORD_NO><DAE_NUM>1</DAE_NUM><CAE_NUM>1</CAE_NUM><DAE><AC_TYP>1</AC_TYP><CAP_TYP>23</CAP_TYP><USR_NO>999999</USR_NO><CCY>1</CCY><AE_SEQ>1</AE_SEQ><SEP_CD>1</SEP_CD><ACC_ORG>100001</AC_ORG><D_AMT>77</D_AMT><DESC>000</DESC><NOT_TX_FLG>1</NOT_TX_FLG><BAL_OD_FLG>1</BAL_OD_FLG></DAE><CAE><AC_TYP>01</AC_TYP><CAP_TYP>21</CAP_TYP><USR_NO>9999999</USR_NO><CCY>1</CCY><AE_SEQ>1</AE_SEQ><SEP_CD>12</SEP_CD><ACC_ORG>100001</AC_ORG><D_AMT>77</D_AMT><DESC>12</DESC><NOT_TX_FLG>1</NOT_TX_FLG></CAE></BODY></ROOT>";
		String reqData0130003 = "00001647<ROOT><HEAD><TX_CD>0130003</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019165910</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019165910</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><PRD_NO>03</PRD_NO><TX_TYP>1</TX_TYP><BUS_TYP>32</BUS_TYP><ORD_TYP>2</ORD_TYP><ORD_NO>3214324323</ORD_NO><TOTAL_NUM>2</TOTAL_NUM><TOTAL><TX_AMT>2132</TX_AMT><DAE_NUM>1</DAE_NUM><CAE_NUM>2</CAE_NUM><DAE><AC_TYP>1</AC_TYP><CAP_TYP>12</CAP_TYP><USR_NO>21333333</USR_NO><CCY>1</CCY><AE_SEQ>1</AE_SEQ><SEP_CD>21</SEP_CD><ACC_ORG>21</AC_ORG><D_AMT>12</D_AMT><DESC>1</DESC><NOT_TX_FLG>1</NOT_TX_FLG><BAL_OD_FLG>1</BAL_OD_FLG></DAE><CAE><AC_TYP>1</AC_TYP><CAP_TYP>1</CAP_TYP><USR_NO>1222222</USR_NO><CCY>1</CCY><AE_SEQ>1</AE_SEQ><SEP_CD>21</SEP_CD><ACC_ORG>12</AC_ORG><D_AMT>21</D_AMT><DESC>1</DESC><NOT_TX_FLG>1</NOT_TX_FLG></CAE><CAE><AC_TYP>1</AC_TYP><CAP_TYP>1</CAP_TYP><USR_NO>1222222222222</USR_NO><CCY>1</CCY><AE_SEQ>2</AE_SEQ><SEP_CD>12</SEP_CD><ACC_ORG>100001</AC_ORG><D_AMT>78</D_AMT><DESC>21</DESC><NOT_TX_FLG>1</NOT_TX_FLG></CAE></TOTAL><TOTAL><TX_AMT>213</TX_AMT><DAE_NUM>1</DAE_NUM><CAE_NUM>1</CAE_NUM><DAE><AC_TYP>2</AC_TYP><CAP_TYP>1</CAP_TYP><USR_NO>12222222</USR_NO><CCY>1</CCY><AE_SEQ>1</AE_SEQ><SEP_CD>12</SEP_CD><ACC_ORG>100001</AC_ORG><D_AMT>21</D_AMT><DESC>1</DESC><NOT_TX_FLG>1</NOT_TX_FLG><BAL_OD_FLG>1</BAL_OD_FLG></DAE><CAE><AC_TYP>1</AC_TYP><CAP_TYP>1</CAP_TYP><USR_NO>111111111111</USR_NO><CCY>1</CCY><AE_SEQ>1</AE_SEQ><SEP_CD>21</SEP_CD><ACC_ORG>100001</AC_ORG><D_AMT>213</D_AMT><DESC>11</DESC><NOT_TX_FLG>1</NOT_TX_FLG></CAE></TOTAL></BODY></ROOT>";
		String reqData0130004 = "00000909<ROOT><HEAD><TX_CD>0130004</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019170206</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019170206</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><PRD_NO>03</PRD_NO><TX_TYP>1</TX_TYP><BUS_TYP>1</BUS_TYP><TX_AMT>21</TX_AMT><ORD_TYP>1</ORD_TYP><ORD_NO>1111111111111111</ORD_NO><DAE_NUM>1</DAE_NUM><CAE_NUM>1</CAE_NUM><DAE><AC_TYP>1</AC_TYP><CAP_TYP>12</CAP_TYP><USR_NO>11111111111111</USR_NO><CCY>1</CCY><AE_SEQ>1</AE_SEQ><SEP_CD>12</SEP_CD><ACC_ORG>100001</AC_ORG><D_AMT>32</D_AMT><DESC>11</DESC><NOT_TX_FLG>1</NOT_TX_FLG><BAL_OD_FLG>1</BAL_OD_FLG></DAE><CAE><AC_TYP>1</AC_TYP><CAP_TYP>1</CAP_TYP><USR_NO>1111111111111</USR_NO><CCY>1</CCY><AE_SEQ>1</AE_SEQ><SEP_CD>111</SEP_CD><ACC_ORG>100001</AC_ORG><D_AMT>221</D_AMT><DESC>1</DESC><NOT_TX_FLG>1</NOT_TX_FLG></CAE></BODY></ROOT>";
		String reqData0130005 = "00000403<ROOT><HEAD><TX_CD>0130005</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019170337</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019170337</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><ACC_ORG>100001</ACC_ORG><OLD_ORG_JRN_NO>122222222222222</OLD_ORG_JRN_NO><OLD_ORG_TX_DT>11111111</OLD_ORG_TX_DT></BODY></ROOT>";
		String reqData0130009 = "00000369<ROOT><HEAD><TX_CD>0130009</TX_CD><SYS_CNL>251</SYS_CNL><ORG_TX_DT>20151019</ORG_TX_DT><ORG_JRN_NO>20151019170430</ORG_JRN_NO><CNL_TX_CD>CZ01</CNL_TX_CD><BUS_CNL>251</BUS_CNL><REQ_ID>20151019170430</REQ_ID><ACC_PERIOD>201505</ACC_PERIOD><REAL_DT>20151019</REAL_DT></HEAD><BODY><ACC_ORG>100001</ACC_ORG><ORG_AC_DT>20151019</ORG_AC_DT><TX_CD>0130009</TX_CD></BODY></ROOT>";
		//发送请求并获得返回值
		Map<String, String> respMap = SendConnection.sendTCPRequest(IP, port, reqData, reqCharset);
	
		//打印请求报文和返回报文
		System.out.println("=============================================================================");
		System.out.println("请求报文");
		// Comes from the map, so it is exactly the string handed to sendTCPRequest.
		System.out.println(respMap.get("reqData"));
		System.out.println("=============================================================================");
		System.out.println("返回报文");
		// Prints "null" when the exchange failed, because sendTCPRequest leaves respData null and
		// only prints the exception.
		System.out.println(respMap.get("respData"));
		System.out.println("=============================================================================");
		
		
	}
}
