/*
 * Computes a balance check tag as the uppercase hex MD5 of account number, capital type and
 * normalized balance joined by "|", and verifies a stored tag by recomputing and comparing it.
 */
package com.cyvatia.acm.tools;

import com.brinofen.atc.common.HiAmt;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.lang.StringUtils;

/**
 * 余额校验标志：账号、资金类型和余额的校验值，余额被绕过本系统修改时校验不通过
 */
public class BalTagUtils {
	/**
	 * 生成余额校验标志，同一余额（如"0"与"0.00"）生成相同的标志
	 */
	public static String createBalanceTag(String acNo, String capTyp, HiAmt bal) {
		// Normalizing the balance keeps the tag independent of scale: "10.50" becomes "10.5", and
		// toPlainString turns "100" into "100" rather than "1E+2".
		String balStr = new BigDecimal(bal.toString()).stripTrailingZeros().toPlainString();
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					(acNo + "|" + capTyp + "|" + balStr).getBytes(StandardCharsets.UTF_8));
			StringBuilder balTag = new StringBuilder();
			for (byte b : digest) {
				// Each byte becomes two uppercase hex digits, so the 16 digest bytes give a
				// 32-character tag.
				balTag.append(String.format("%02X", b));
			}
			return balTag.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 校验余额校验标志
	 */
	public static boolean checkBalanceTag(String acNo, String capTyp, HiAmt bal, String balTag) {
		// A null stored tag never matches, because the recomputed tag is never null.
		return StringUtils.equals(createBalanceTag(acNo, capTyp, bal), balTag);
	}
}
