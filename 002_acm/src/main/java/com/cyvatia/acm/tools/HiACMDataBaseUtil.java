/*
 * Wraps the database helper held by a message context with SQL logging, and builds parameterised
 * UPDATE and INSERT statements from a bean's properties. Each statement method takes the current
 * message, its logger and the context's HiDataBaseUtil, logs the SQL with any bound values both to
 * that logger and to standard output, then hands the work to HiDataBaseUtil. updateRecord and
 * insertRecord turn the bean into a name-to-string map with BeanUtils.describe, take the table
 * name from a _TABLE_NAME property and stamp TM_SMP with the current time. No method here except
 * commit calls commit, so callers end their work through it.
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

public class HiACMDataBaseUtil
{
     /**
      * Logs the raw SQL at info level, not info2 as the bind and query methods do, then returns
      * HiDataBaseUtil's result for the unbound update.
      */
     public static int execUpdate(HiMessageContext ctx, String strSql)
	        throws HiException {

	        HiMessage msg = ctx.getCurrentMsg();
	        Logger log = HiLog.getLogger(msg);
	        HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
	        
	        if (log.isInfoEnabled()) {
	            log.info("Execute Update SQL[" + strSql + "]");
	        }
		System.out.println("Execute Update SQL[" + strSql + "]");
	        return dbUtil.execUpdate(strSql);
	    }
	
	
	      public static List execQueryBind(HiMessageContext ctx, 
					            String strSql,
					            String ... args) 
				throws HiException    {
	
		        HiMessage msg = ctx.getCurrentMsg();
		        Logger log = HiLog.getLogger(msg);
		        HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
		        // Builds a display string of the bound values with one bracketed entry each: args
		        // x and 7 give [x][7], and no args give an empty suffix.
		        String argsStr = "";
		        for (String str : args) {
		            argsStr += "[" + str + "]";
		        }
		        if (log.isInfo2Enabled()) {
		            log.info2("Execute Query SQL[" + strSql + "]" + argsStr);
		        }
			System.out.println("Execute Query SQL[" + strSql + "]" + argsStr);
		        return dbUtil.execQueryBind(strSql, args);
		    }
		    

		    /**
		     * 执行普通SQL语句查询操作
		     *
		     * @param ctx   报文环境
		     * @param strSql        SQL语句
		     *
		     * @return  数据集
		     *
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
			System.out.println("Execute Query SQL[" + strSql + "]");
		        // Goes through the bind form with an empty parameter array, so any ? in strSql has
		        // nothing bound to it.
		        return dbUtil.execQueryBind(strSql, new String[]{});
		    }
		    
		    
		      /**
		       * Bind form of execUpdate: the values fill the ? placeholders in order, and the log
		       * line goes to info2 rather than info.
		       */
		      public static int execUpdateBind(HiMessageContext ctx, 
				              String strSql,
				              String ... args) 	
			    	throws HiException 
			    {
		    	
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
			System.out.println("Execute Update SQL[" + strSql + "]" + argsStr);
		        return dbUtil.execUpdateBind(strSql, args);
		    }
		   
		
		    /**
		     * Builds and runs UPDATE <table> SET ... WHERE ... from obj: properties named in
		     * conditionList become WHERE equality tests and all others become SET assignments.
		     * Example: table T, NAME=a, ID=1 and conditionList [ID] give UPDATE T SET NAME = ?
		     * WHERE ID = ? with values [a, 1].
		     */
		    public static int updateRecord(HiMessageContext ctx,Object obj,ArrayList conditionList) throws HiException
		    {
		    	HiMessage msg = ctx.getCurrentMsg();
		        HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
		     
		     
		        
		        Map map = null;
		        try
		        {
		            map = BeanUtils.describe(obj);
		        }
		        catch (Exception  e1)
		        {
		            throw new HiException(e1);
		        }
		  
		  
		        // Keys are walked in the map's own iteration order, which sets the column order in
		        // the SQL; each value is added in the same step as its placeholder, so the two
		        // stay aligned.
		        Iterator iter = map.keySet().iterator();
		        
		        StringBuffer buf1 = new StringBuffer();             //sql语句
		        ArrayList valueList = new ArrayList();              //where语句中value
		        ArrayList valueArray = new ArrayList();             //set语句中value
		        StringBuffer buf2 = new StringBuffer();             //where语句
		        
		        buf1.append("UPDATE _TABLE_NAME SET ");
		        buf2.append(" WHERE ");
		        
		        Logger log = HiLog.getLogger(msg);
		        
		        try
		        {
		        	while(iter.hasNext())
			        {
			        	String name = (String) iter.next();
			        	String value = (String)map.get(name);
			        	
			        	if("class".equals(name))
				    	{
				    		continue;
				    	}
			        	
			        	if("_TABLE_NAME".equalsIgnoreCase(name))
			    		{ 
			    			// Overwrites the 11-character placeholder at offsets 7 to 18 of the
			    			// fixed prefix with the table name. The fixed offsets hold because
			    			// text is only ever appended after SET.
			    			buf1.replace(7,18,(String)map.get(name));
			    			continue;
			    		}
			        	
			        	
			    		// TM_SMP is checked before the empty-value and condition tests, so it
			    		// always goes into SET as the current time in the 14-digit yyyyMMddHHmmss
			    		// form and is never used in WHERE, whatever the bean or conditionList
			    		// hold.
			    		if("TM_SMP".equals(name))
				    	{
						Calendar ca = Calendar.getInstance();
						Date dt = ca.getTime();
						SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
						value = format.format(dt); 
				    		buf1.append(name+" = ? ,");
				    		valueArray.add(value);
				    		continue;
				    	}
			    		
				    	//StringUtils.isBlank认为空格串为空，而我们认为都不能为空
				    	if(StringUtils.isEmpty(value) && (null == conditionList || !conditionList.contains(name)))
				    	{
				    		// Null or empty properties that are not conditions are left out, so
				    		// the update does not touch those columns; condition properties stay
				    		// even when empty, so the WHERE clause still tests them.
				    		continue;
				    	}
				    	
			    		boolean valueFlg = false;
				    	
				    	// Matching uses equals on each entry, so condition names must match the
				    	// bean's property names exactly, including case.
				    	if ((null != conditionList) && (0 != conditionList.size()))
				    	{
				    		for (int i = 0; i < conditionList.size(); ++i)
				    		{
				    			if (conditionList.get(i).equals(name))
				    			{
				    				buf2.append(name + " = ? AND ");
				    				valueList.add(""+value+"");
				    				valueFlg = true;
				    				break;
				    			}
				    		}
				    	}
				    	if (!valueFlg)
				    	{
				    		buf1.append(name+" = ? ,");
				    		valueArray.add(value);
				    	}
				    	
			    			
			        }
		        }
		        catch(Exception e)
		        {
		        	throw new HiException(e);
		        }	
		        
		        //去除最后一个","
		        buf1.deleteCharAt((buf1.length() - 1));
		        // Appends only the text before the last AND, which drops the trailing " AND " from
		        // the WHERE clause.
		        if ((null != conditionList) && (0 != conditionList.size()))
		        {
		        	buf1.append(buf2.substring(0,buf2.lastIndexOf("AND")));
		        }

		        int ret = 0;
		        	if ((null != conditionList)  && (0 != conditionList.size()))
		        	{
		        		// WHERE values go after all SET values because their placeholders come
		        		// after the SET placeholders in the SQL.
		        		for (Object condValue : valueList)
		        		{
		        			valueArray.add((String)condValue);
		        		}
		        	}
		        	
		        	
			        String argsStr = "";
			        for (Object strVale : valueArray) 
			        {
			            argsStr += "[" + (String)strVale + "]";
			        }
			        if (log.isInfoEnabled()) 
			        {
			            log.info("Execute Update SQL:[" + buf1 + "]" + argsStr);
			        }
				System.out.println("Execute Update SQL[" + buf1 + "]" + argsStr);
			        // Uses the list overload of execUpdateBind with the assembled SET-then-WHERE
			        // values.
			        ret = dbUtil.execUpdateBind(buf1.toString(),valueArray);
			      
		       
		      
			      return ret;
		  
		    }
		    
		    
		    /**
		     * Builds and runs INSERT INTO <table>(cols) VALUES(?,...) from the bean's non-blank
		     * properties plus TM_SMP. Example: table T with A=x and B=" " gives INSERT INTO T(A)
		     * VALUES(?) with [x].
		     */
		    public static int insertRecord(HiMessageContext ctx,Object obj) throws HiException
		    {
		    	HiMessage msg = ctx.getCurrentMsg();
		        HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
		     
		        Map map = null;
		        Logger log;
		        try
		        {
		            map = BeanUtils.describe(obj);
		        }
		        catch (Exception  e1)
		        {
		            throw new HiException(e1);
		        }
		        
		        Iterator iter = map.keySet().iterator();
		        
		        StringBuffer buf1 = new StringBuffer();             //sql语句
		        ArrayList valueList = new ArrayList();              //value
		        StringBuffer buf2 = new StringBuffer();             //values语句
		        
		        buf1.append("INSERT INTO _TABLE_NAME(");
		        buf2.append("VALUES(");
		        
		        try
		        {
		        	while(iter.hasNext())
			        {
			        	String name = (String) iter.next();
			        	String value = (String)map.get(name);
			        	
			        	if("class".equals(name))
			        	{
			        		continue;
			        	}
			        	if("_TABLE_NAME".equalsIgnoreCase(name))
			    		{ 
			    			// Offsets 12 to 23 cover the _TABLE_NAME placeholder that follows
			    			// "INSERT INTO " in the prefix.
			    			buf1.replace(12,23,(String)map.get(name));
			    			continue;
			    		}
			        	if("TM_SMP".equals(name))
				    	{
						Calendar ca = Calendar.getInstance();
						Date dt = ca.getTime();
						SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
						value = format.format(dt);         
				    		buf1.append(name);
				    		buf1.append(",");
				    		buf2.append("?");
				    		buf2.append(",");
				    		valueList.add(value);
				    		continue;
				    	}
			        
			        	// isBlank also drops whitespace-only strings, which the isEmpty test in
			        	// updateRecord keeps.
			        	if (StringUtils.isBlank(value))
			        	{
			        		continue;
			        	}
			        	
			    		valueList.add(value);
			        	buf1.append(name+",");
			        	buf2.append("?,");
			        	
			        	
			    			
			        }
		        }
		        catch(Exception e)
		        {
		        	throw new HiException(e);
		        }	
		        
		       
		        // Both trailing commas are removed before the lists are closed; each column and
		        // its ? were appended together, so the two counts are equal.
		        buf1.deleteCharAt((buf1.length() - 1));
		        
		        buf2.deleteCharAt((buf2.length() - 1));
		        buf1.append(") ");
		        buf2.append(")");
		        buf1.append(buf2);
		       
		        log = HiLog.getLogger(msg);
		        
		        String argsStr = "";
		        for (Object strVale : valueList) 
		        {
		            argsStr += "[" + (String)strVale + "]";
		        }
		        if (log.isInfoEnabled()) 
		        {
		            log.info("Execute Insert SQL:[" + buf1 + "]" + argsStr);
		        }
			System.out.println("Execute Update SQL[" + buf1 + "]" + argsStr);
		        int ret = dbUtil.execUpdateBind(buf1.toString(),valueList);
		        return ret;
		  
		    }
		    
		    
		    
		      /**
		       * List overload of execQueryBind. A call with only ctx and strSql resolves to the
		       * varargs version, because this one needs a third argument.
		       */
		      public static List execQueryBind(HiMessageContext ctx, 
				            String strSql,
				            ArrayList<String> args) 
			throws HiException    	{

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
			System.out.println("Execute Query SQL[" + strSql + "]" + argsStr);
		        return dbUtil.execQueryBind(strSql, args);
		    }
		    
		    

		 
		    /**
		     * 执行commit操作
		     *
		     * @param ctx   报文环境
		     *
		     * @throws HiException
		     */
		    public static void commit(HiMessageContext ctx) throws HiException {

		        HiMessage msg = ctx.getCurrentMsg();
		        Logger log = HiLog.getLogger(msg);
		        HiDataBaseUtil dbUtil = ctx.getDataBaseUtil();
		        if (log.isInfo2Enabled()) {
		            log.info2("COMMIT");
		        }	
		        // Logs only at info2 and, unlike the statement methods, prints nothing to standard
		        // output.
		        dbUtil.commit();
		    }
}
