/*
 * Wraps the database helper held by a message context so that each SQL statement is logged through
 * the current message's logger before it runs. It also builds parameterised UPDATE and INSERT
 * statements from a bean's properties. Every method reads the current message and the database
 * helper from the context on each call, so the class keeps no state between calls. The bean-driven
 * methods turn the bean into a name-to-value map, take the table name from its _TABLE_NAME
 * property and stamp any TM_SMP property with the current time. They pass values in the same order
 * as the ? placeholders they write.
 */
package com.cyvatia.acm.tools;

import com.brinofen.database.HiDataBaseUtil;
import com.brinofen.exception.HiException;
import com.brinofen.hilog4j.HiLog;
import com.brinofen.hilog4j.Logger;
import com.brinofen.message.HiMessage;
import com.brinofen.message.HiMessageContext;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;

public class HiACMDataBaseUtil {
	/**
	 * 执行一个更新数据库的INSERT,UPDATE,DELETE语句.
	 * 
	 * @param ctx
	 * @param strSql
	 * @return 成功更新的行数。
	 * @throws HiException
	 */
	public static int execUpdate(HiMessageContext ctx, String strSql)
			throws HiException {
		// The logger is looked up for whichever message the context currently holds, so log lines
		// follow that message.
		HiMessage msg = ctx.getCurrentMsg();
		Logger log = HiLog.getLogger(msg);
		HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
		if (log.isInfoEnabled()) {
			// Plain updates are logged at info level, while the bind and query variants log at
			// info2.
			log.info("Execute Update SQL[" + strSql + "]");
		}
		return dbUtil.execUpdate(strSql);
	}
	
	/**
	 * 执行一个安全的查询SQL功能。执行的SQL可以包含多个?,防止SQL注入的功能。
	 * 
	 * 实例： Select * from T_LOG where LOG_ID = ? or LOG_ID=?
	 * 
	 * 传入的变量有2个，包含的?也有2个
	 * 
	 * @param ctx
	 *            HiMessageContext
	 * @param strSql
	 *            查询的SQL语句,
	 * @param args
	 *            ? 代表的变量，按顺序对应。
	 * @return 查询结果
	 * @throws HiException
	 */
	public static List execQueryBind(HiMessageContext ctx, String strSql,
			String... args) throws HiException {

		HiMessage msg = ctx.getCurrentMsg();
		Logger log = HiLog.getLogger(msg);
		HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
		// Builds a readable list such as [A][B] for the log line; it is built even when info2
		// logging is off.
		String argsStr = "";
		for (String str : args) {
			argsStr += "[" + str + "]";
		}
		if (log.isInfo2Enabled()) {
			log.info2("Execute Query SQL[" + strSql + "]" + argsStr);
		}
		return dbUtil.execQueryBind(strSql, args);
	}

	/**
	 * 执行一个查询SQL,不支持? 功能的查询SQL
	 * 
	 * @param ctx
	 * @param strSql
	 * @return 查询结果
	 * @throws HiException
	 */
	public static List execQuery(HiMessageContext ctx, String strSql)
			throws HiException {
		HiMessage msg = ctx.getCurrentMsg();
		Logger log = HiLog.getLogger(msg);
		HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
		if (log.isInfo2Enabled()) {
			log.info2("Execute Query SQL[" + strSql + "]");
		}
		// Delegates to the bind variant with an empty argument array, so the SQL must contain no ?
		// placeholders.
		return dbUtil.execQueryBind(strSql, new String[0]);
	}

	/**
	 * 执行一个更新带绑定的UPDATE,INSERT,DELETR数据语句。含有?数据库功能的更新
	 * 
	 * @param ctx
	 * @param strSql
	 *            需要更新的SQL,用?代表变量。如 Insert into T_LOG(LOG_ID, LOG_NAME)
	 *            values(?,?)
	 * @param args
	 *            SQL中变量?表示的变量。
	 * @return 成功更新的行数
	 * @throws HiException
	 */
	public static int execUpdateBind(HiMessageContext ctx, String strSql,
			String... args) throws HiException {
		HiMessage msg = ctx.getCurrentMsg();
		Logger log = HiLog.getLogger(msg);
		HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
		String argsStr = "";
		for (String str : args) {
			argsStr += "[" + str + "]";
		}
		if (log.isInfo2Enabled()) {
			log.info2("Execute Update SQL[" + strSql + "]" + argsStr);
		}
		return dbUtil.execUpdateBind(strSql, args);
	}

	/**
	 * 
	 * <p>
	 * Description:
	 * </p>
	 * 更新数据库中指定表
	 * 
	 * @param ctx
	 * @param obj
	 *            更新数据的bean对象,bean对象中必须含有"_TABLE_NAME"属性，代表表名。
	 * @param conditionList
	 *            更新的条件列表
	 * @return 更新数据的条数
	 * @throws HiException
	 */
	public static int updateRecord(HiMessageContext ctx, Object obj,
			ArrayList conditionList) throws HiException {
		HiMessage msg = ctx.getCurrentMsg();
		HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
		Map map = null;
		try {
			// describe returns every readable property as a name-to-value map; any reflection
			// failure is rethrown as HiException.
			map = BeanUtils.describe(obj);
		} catch (Exception e1) {
			throw new HiException(e1);
		}
		Iterator iter = map.keySet().iterator();
		StringBuffer buf1 = new StringBuffer();
		ArrayList valueList = new ArrayList();
		ArrayList valueArray = new ArrayList();
		StringBuffer buf2 = new StringBuffer();
		// "UPDATE " is 7 characters, so the placeholder spans characters 7 to 17; later text is
		// only appended, so that position holds whatever order the properties arrive in.
		buf1.append("UPDATE _TABLE_NAME SET ");
		// Conditions are gathered in a separate buffer and appended only after the SET list is
		// closed.
		buf2.append(" WHERE ");
		Logger log = HiLog.getLogger(msg);
		try {
			while (iter.hasNext()) {
				String name = (String) iter.next();
				String value = (String) map.get(name);

				// The class property produced by describe is not a column and is skipped.
				if ("class".equals(name)) {
					continue;
				} else if ("_TABLE_NAME".equalsIgnoreCase(name)) {
					// Replaces the 11-character placeholder with the bean's table name, e.g.
					// "UPDATE T_AC SET ...".
					buf1.replace(7, 18, (String) map.get(name));
					continue;
				} else if ("TM_SMP".equals(name)) {
					Calendar ca = Calendar.getInstance();
					Date dt = ca.getTime();
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyyMMddHHmmss");
					value = format.format(dt);
					buf1.append(name + " = ? ,");
					valueArray.add(value);
					continue;
				}
				// Empty properties are left out unless named as conditions, so a condition column
				// with an empty value still lands in WHERE.
				if (StringUtils.isEmpty(value) && (conditionList == null || !conditionList.contains(name)))
					continue;
				boolean valueFlg = false;
				if (conditionList != null && conditionList.size() != 0) {
					for (int i = 0; i < conditionList.size(); i++) {
						if (conditionList.get(i).equals(name)) {
							buf2.append(name + " = ? AND ");
							// value + "" turns a null condition value into the text null.
							valueList.add(value + "");
							valueFlg = true;
							break;
						}
					}
				}
				if (valueFlg == false) {
					buf1.append(name + " = ? ,");
					valueArray.add(value);
				}

			}
		} catch (Exception e) {
			throw new HiException(e);
		}
		// Drops the trailing comma of the last "name = ? ," entry.
		buf1.deleteCharAt(buf1.length() - 1);
		if (null != conditionList && conditionList.size() != 0) {
			// Cuts the buffer at the last AND, removing the dangling " AND " of the final
			// condition; with SET column STS and condition AC_NO this gives "UPDATE T_AC SET STS =
			// ?  WHERE AC_NO = ? ".
			buf1.append(buf2.substring(0, buf2.lastIndexOf("AND")));
		}
		int ret = 0;
		if (null != conditionList && conditionList.size() != 0) {
			// Condition values go after all SET values because the WHERE placeholders follow the
			// SET placeholders; for the example above the bound list is [STS value, AC_NO value].
			for (Object condValue : valueList) {
				valueArray.add(condValue);
			}
		}

		String argsStr = "";
		for (Object strVale : valueArray) {
			argsStr += "[" + strVale + "]";
		}
		if (log.isInfoEnabled()) {
			log.info("Execute Update SQL:[" + buf1 + "]" + argsStr);
		}
		// Returns the row count reported by the helper.
		ret = dbUtil.execUpdateBind(buf1.toString(), valueArray);
		return ret;
	}

	/**
	 * 
	 * <p>
	 * Description: 将obj对象的数据添加至数据库中，空值的字段不插入。
	 * </p>
	 * 
	 * 
	 * 
	 * @param ctx
	 * @param obj
	 *            obj中为插入的信息,必须含有"_TABLE_NAME"属性，代表表名。
	 * @return 成功插入的条数
	 * @throws HiException
	 */
	public static int insertRecord(HiMessageContext ctx, Object obj)
			throws HiException {
		HiMessage msg = ctx.getCurrentMsg();
		HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
		Map map = null;
		try {
			map = BeanUtils.describe(obj);
		} catch (Exception e1) {
			throw new HiException(e1);
		}
		Iterator iter = map.keySet().iterator();
		StringBuffer buf1 = new StringBuffer();
		ArrayList valueList = new ArrayList();
		StringBuffer buf2 = new StringBuffer();
		// "INSERT INTO " is 12 characters, so the placeholder spans characters 12 to 22 and is
		// swapped for the table name when that property is reached.
		buf1.append("INSERT INTO _TABLE_NAME(");
		buf2.append("VALUES(");
		try {
			while (iter.hasNext()) {
				String name = (String) iter.next();
				String value = (String) map.get(name);

				if ("class".equals(name)) {
					continue;
				} else if ("_TABLE_NAME".equalsIgnoreCase(name)) {
					buf1.replace(12, 23, (String) map.get(name));
					continue;
				} else if ("TM_SMP".equals(name)) {
					Calendar ca = Calendar.getInstance();
					Date dt = ca.getTime();
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyyMMddHHmmss");
					value = format.format(dt);
					buf1.append(name);
					buf1.append(",");
					buf2.append(("?"));
					buf2.append(",");
					valueList.add(value);
					continue;
				} else if (StringUtils.isBlank(value))
					continue;
				// Only non-blank values reach here: isBlank also drops whitespace-only values, so
				// such columns are left out of the column list.
				valueList.add(value);
				buf1.append(name + ",");
				buf2.append("?,");
			}
		} catch (Exception e) {
			throw new HiException(e);
		}
		// Removes the trailing commas from both lists; columns AC_NO and STS give "INSERT INTO
		// T_AC(AC_NO,STS) VALUES(?,?)".
		buf1.deleteCharAt(buf1.length() - 1);
		buf2.deleteCharAt(buf2.length() - 1);
		buf1.append(") ");
		buf2.append(")");
		buf1.append(buf2);
		Logger log = HiLog.getLogger(msg);

		String argsStr = "";
		for (Object strVale : valueList) {
			argsStr += "[" + strVale + "]";
		}
		if (log.isInfoEnabled()) {
			log.info("Execute Insert SQL:[" + buf1 + "]" + argsStr);
		}
		// valueList was filled in the same order the columns and ? marks were appended, which
		// keeps each value aligned with its column.
		int ret = dbUtil.execUpdateBind(buf1.toString(), valueList);
		return ret;
	}

	/**
	 * 执行一个安全的查询SQL功能。执行的SQL可以包含多个?,防止SQL注入的功能。
	 * 
	 * 由ArrayList传输绑定数据,必须顺序且一一对应
	 * 
	 * 实例： Select * from T_LOG where LOG_ID = ? or LOG_ID=?
	 * 
	 * 传入的变量有2个，包含的?也有2个
	 * 
	 * @param ctx
	 *            HiMessageContext
	 * @param strSql
	 *            查询的SQL语句,
	 * @param args
	 *            <String> ? 代表的变量，按顺序对应。
	 * @return 查询结果
	 * @throws HiException
	 */
	public static List execQueryBind(HiMessageContext ctx, String strSql,
			ArrayList<String> args) throws HiException {

		HiMessage msg = ctx.getCurrentMsg();
		Logger log = HiLog.getLogger(msg);
		HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
		String argsStr = "";
		for (String str : args) {
			argsStr += "[" + str + "]";
		}
		if (log.isInfo2Enabled()) {
			log.info2("Execute Query SQL[" + strSql + "]" + argsStr);
		}
		// Same as the varargs form, but takes the bound values as a list in placeholder order.
		return dbUtil.execQueryBind(strSql, args);
	}

	/**
	 * 提交当前的事物
	 * 
	 * @param ctx
	 * @throws HiException
	 */
	public static void commit(HiMessageContext ctx) throws HiException {
		HiMessage msg = ctx.getCurrentMsg();
		Logger log = HiLog.getLogger(msg);
		HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
		if (log.isInfo2Enabled()) {
			log.info2("COMMIT");
		}
		// Commits through the helper the context returns, obtained the same way as in each method
		// above.
		dbUtil.commit();
	}
}
