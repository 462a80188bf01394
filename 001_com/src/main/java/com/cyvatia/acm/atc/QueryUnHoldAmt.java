/*
 * Reads HLD_BAL from ACMTHOLD for the row matching the input's AC_NO and HLD_NO and writes it to
 * the output as HLD_BAL. Both keys must be non-blank, otherwise ACM20022 is added and nothing is
 * written. Once the query runs, ACM00000 is added whatever it finds, and 0 is returned on every
 * path.
 */
package com.cyvatia.acm.atc;

import com.brinofen.atc.common.HiATCUtils;
import com.brinofen.exception.HiException;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessageContext;
import com.cyvatia.acm.entity.HiHoldInfo;
import com.cyvatia.acm.tools.HiACMDataBaseUtil;
import com.cyvatia.acm.tools.HiBaseUtils;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 查询账户冻结金额。
 */
public class QueryUnHoldAmt {

	public static int execute(HiATLParam argsMap, HiMessageContext ctx)
			throws HiException {
		HiETF qryAc = HiBaseUtils.getInputData(argsMap, ctx);

		if (null == qryAc) {
			HiATCUtils
					.addMsg(ctx, "ACM20022",
							new String[] { "INP_DAT IS NULL" });
			return 0;
		}

		String acNo = qryAc.getChildValue("AC_NO");
		String hldNo = qryAc.getChildValue("HLD_NO");
		/**
		 * 卡号为空，提示参数不能为空。
		 */
		if (StringUtils.isBlank(acNo)) {
			HiATCUtils.addMsg(ctx, "ACM20022",
					new String[] { "INP_DAT IS NULL" });
			return 0;
		}
		if (StringUtils.isBlank(hldNo)) {
			HiATCUtils
					.addMsg(ctx, "ACM20022",
							new String[] { "INP_DAT IS NULL" });
			return 0;
		}

		String sqlHldInfo = "SELECT HLD_BAL FROM ACMTHOLD WHERE AC_NO = ? AND HLD_NO = ?";
		List hldInfoList = HiACMDataBaseUtil.execQueryBind(ctx, sqlHldInfo,
				acNo, hldNo);
		HiHoldInfo hldInfObj = new HiHoldInfo();
		HiETF outEtf = HiBaseUtils.getOutputData(ctx);
		// Zero rows and more than one row both write the string "0", so a caller cannot tell a
		// missing hold record from a zero balance.
		if(null != hldInfoList && hldInfoList.size() == 1){
			HiATCUtils.MapToObj((HashMap<String, Object>) hldInfoList.get(0), hldInfObj);

			String hldBal = hldInfObj.getHLD_BAL();

			outEtf.setChildValue("HLD_BAL", hldBal);
		}else{
			outEtf.setChildValue("HLD_BAL", "0");
		}

		HiATCUtils.addMsg(ctx, "ACM00000", new String[] {});
		
		return 0;
	}
}
