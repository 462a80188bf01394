/*
 * Loads an accounting file into two staging tables inside the context's database transaction. The
 * first line is a header (accounting org | total count | total amount); its totals go into the
 * message body, and its org is stamped on every record. Each later line is split on '|' into 19
 * journal fields, then AE_NUM entry fields. The journal fields become one ACMTFRTJRN row. Each
 * entry is split on '^' into one ACMTFRTJNDT row, and one of its fields is replaced by an account
 * number looked up in ACMTINIF or ACMTACIN. The load commits once at the end and rolls back on a
 * failed lookup or an SQLException.
 */
package com.cyvatia.acm.atc;

import com.brinofen.atc.common.HiATCUtils;
import com.brinofen.database.HiDataBaseUtil;
import com.brinofen.exception.HiException;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.hilog4j.HiLog;
import com.brinofen.hilog4j.Logger;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessage;
import com.brinofen.message.HiMessageContext;
import com.cyvatia.acm.entity.HiAcmAcInfo;
import com.cyvatia.acm.entity.HiAcmInifInfo;
import com.cyvatia.acm.tools.HiACMDataBaseUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HiAcmCheckFileImportToDB {

	/**
	 * Returns 0 after commit, or -1 after rollback; a failed account lookup also adds message
	 * ACM20017. FILE_NM is opened as a local file path, and SYS_CNL fills the detail rows only.
	 */
	public int execute(HiATLParam argsMap, HiMessageContext ctx) throws IOException, HiException, SQLException {

		HiMessage msg = ctx.getCurrentMsg();
		Logger log = HiLog.getLogger(msg);

		String fileName = argsMap.get("FILE_NM");// 文件名
		String batNo = argsMap.get("BAT_NO"); // 批次号
		String sysCnl = argsMap.get("SYS_CNL");// 系统类型
		HiETF etf = msg.getETFBody();
		log.info("########记账文件入库开始########");
		log.info("########文件名是:" + fileName);
		System.out.println(fileName);
		HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
		Connection conn = dbUtil.getConnection();
		File file = new File(fileName);
		BufferedReader reader = null;
		reader = new BufferedReader(new FileReader(file));
		String tempString = null;
		String[] tempStr = null;
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
		int line = 1;
		int num = 0;
		PreparedStatement ps = null;
		PreparedStatement psext = null;
		// 一次读入一行，直到读入null为文件结束
		String psSQL = "INSERT INTO ACMTFRTJRN(BAT_NO,TX_CD,BUS_CNL,SYS_CNL,ORG_TX_DT,ORG_TX_TM,ORG_JRN_NO,CNL_TX_CD,PRD_NO,BUS_TYP,TX_TYP,ACC_PERIOD,REAL_DT,ORD_TYP,ORD_NO,TX_AMT,VER_NO,VER_FLG,MAC,AE_NUM,ACC_ORG) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// Detail columns 5 to 16 take entry fields ext[0] to ext[11] in order, so ext[3] lands in
		// SEP_CD (parameter 8) and ext[8] in USR_NO (parameter 13).
		String psextSQL = "INSERT INTO ACMTFRTJNDT(BAT_NO,SYS_CNL,ORG_TX_DT,ORG_JRN_NO,AE_SEQ,AC_TYP,CAP_TYP,SEP_CD,ACC_ORG,CCY,TX_AMT,AE_DESC,USR_NO,NOT_TX_FLG,BAL_OD_FLG,DC_FLG) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		 String qrySQL = "SELECT * FROM ACMTACIN I WHERE AC_TYP = ? AND USR_NO = ? AND AC_ORG = ?";//主账户编号
		 String qry1SQL = "SELECT * FROM ACMTINIF F WHERE IN_AC_TYP = ? AND SEP_CD = ? AND AC_ORG = ?";//内部账账号
		log.info("####开始读取数据");
		try {

			// Header values are kept across the loop because filaccOrg is written into every
			// journal row and used in every account lookup.
			String filTotAmt = "";
			String filTotCnt = "";
			String filaccOrg = "";
			while ((tempString = reader.readLine()) != null) {
				// 显示行号
				log.info("显示行号" + line + " 【" + tempString + "】");
				// The -1 limit keeps trailing empty fields, so an empty last column still occupies
				// its index and later positions stay aligned.
				tempStr = tempString.split("\\|", -1);// 当用“|”分割时需加“\\|”
				if (line == 1) {
					// 首行为汇总信息：账务归属机构|总笔数|总金额
					filTotAmt = tempStr[2];
					filTotCnt = tempStr[1];
					filaccOrg = tempStr[0];
					
					
					etf.setChildValue("FIL_TOT_AMT", filTotAmt);
					etf.setChildValue("FIL_TOT_CNT", filTotCnt);
					log.info ("总金额：" + filTotAmt + "，总笔数：" + filTotCnt + "，账务归属机构：" + filaccOrg);
					line++;
					continue;
				}
				// Statements are prepared, executed and closed per data line, so each batch only
				// ever holds one line's rows.
				ps = conn.prepareStatement(psSQL);
				psext = conn.prepareStatement(psextSQL);
				ps.setString(1, batNo);
				// Field tempStr[i-1] goes to parameter i+1, so tempStr[0] fills TX_CD (2) and
				// tempStr[18] fills AE_NUM (20) as an int. Blank text fields are stored as a
				// single space.
				for (int i = 1; i < 20; i++) {
					if (i == 19) {
						ps.setInt(i + 1, Integer.parseInt(tempStr[i - 1]));
					} else {
						if (StringUtils.isBlank(tempStr[i - 1])) {
							ps.setString(i + 1, " ");
						} else {
							ps.setString(i + 1, tempStr[i - 1]);
						}
					}
					// After the loop num is 18, the index of AE_NUM, so the first entry is read
					// from field 19.
					num = i - 1;
				}
				log.info(filaccOrg);
				ps.setString(21, filaccOrg);
				ps.addBatch();

				// With AE_NUM "2", the entries are fields 19 and 20; a non-numeric value throws
				// NumberFormatException, which the SQLException handler does not catch.
				int AE_NUM = Integer.parseInt(tempStr[18]);
				String orgTxDt = tempStr[3];
				String orgJrnNo = tempStr[5];
			
				for (int i = 1; i <= AE_NUM; i++) {
					psext.setString(1, batNo);
					psext.setString(2, sysCnl);
					psext.setString(3, orgTxDt);
					psext.setString(4, orgJrnNo);
					num = num + 1;
					String[] ext = tempStr[num].split("\\^");
					for (int j = 0; j < ext.length; j++) {
						
						if (StringUtils.isBlank(ext[j])) {
							ext[j] = " ";
						}
						
						// The branch depends on the first character of the account type ext[1].
						// Types starting with '2' or '8' replace SEP_CD with the main account
						// number; all other types replace USR_NO with the inner account number.
						if (!StringUtils.equals(StringUtils.substring(ext[1], 0, 1), "2") && !StringUtils.equals(StringUtils.substring(ext[1], 0, 1), "8")) {
							if (j != 8) {
								psext.setString(j + 5, ext[j]);
							} else {
								// Finds the inner account by type, SEP_CD (ext[3]) and header org;
								// an empty result aborts the whole file.
								List acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, qry1SQL, ext[1], ext[3],filaccOrg);
								if (acInfoList == null || acInfoList.size() == 0) {
			     					HiATCUtils.addMsg(ctx, "ACM20017");
			     					dbUtil.rollback();
			    					return -1;
			    				}
			    				HiAcmInifInfo inif = new HiAcmInifInfo();
			    				HiATCUtils.MapToObj((HashMap)acInfoList.get(0), inif);
			    				ext[8] = inif.getAC_NO();
								psext.setString(13, ext[8]);
							}
						} else {
							if (j != 3) {
								psext.setString(j + 5, ext[j]);
							} else {
								// Finds the main account by type, user number (ext[8]) and header
								// org; the first matching row supplies AC_NO.
								List acInfoList = HiACMDataBaseUtil.execQueryBind(ctx, qrySQL, ext[1], ext[8],filaccOrg);
		    					if (acInfoList == null || acInfoList.size() == 0) {
		     				    	HiATCUtils.addMsg(ctx, "ACM20017");
		     				    	dbUtil.rollback();
		    				    	return -1;
		    					}
		    					HiAcmAcInfo acinif = new HiAcmAcInfo();
		    					HiATCUtils.MapToObj((HashMap)acInfoList.get(0), acinif);
		    					ext[3] = acinif.getAC_NO();
			    				psext.setString(8, ext[3]);
			    			}
						}
					}
					psext.addBatch();
				}
				// 关闭预编译对象
				psext.executeBatch();
				// The detail rows of a line are sent before its journal row.
				psext.close();
				++line;

				// 执行批量插入
				ps.executeBatch();
				ps.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
			// Any SQL failure undoes every line inserted so far, not just the current one.
			dbUtil.rollback();
			return -1;
		} finally {
			// The statements from the last processed line are closed here a second time; closing a
			// closed JDBC statement has no effect.
			reader.close();
			if (ps != null) ps.close();
			if (psext != null) psext.close();
		}
		// Commit happens only after every line has been read.
		dbUtil.commit();
		log.info("########记账文件入库完成########");
		return 0;
	}
}
