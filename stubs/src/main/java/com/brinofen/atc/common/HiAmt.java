// Stand-in for the host platform (com.brinofen.*), which is not available: see README.md.
package com.brinofen.atc.common;

import java.math.BigDecimal;

/**
 * Stand-in for the host platform (not available): a money amount on BigDecimal.
 */
public class HiAmt implements Comparable<HiAmt> {
	private final BigDecimal value;

	public HiAmt(int value) {
		this(BigDecimal.valueOf(value));
	}

	public HiAmt(String value) {
		this(new BigDecimal(value.trim()));
	}

	public HiAmt(BigDecimal value) {
		this.value = value;
	}

	public HiAmt add(HiAmt... amts) {
		BigDecimal result = value;
		for (HiAmt amt : amts) {
			result = result.add(amt.value);
		}
		return new HiAmt(result);
	}

	public HiAmt sub(HiAmt... amts) {
		BigDecimal result = value;
		for (HiAmt amt : amts) {
			result = result.subtract(amt.value);
		}
		return new HiAmt(result);
	}

	public HiAmt max(HiAmt... amts) {
		BigDecimal result = value;
		for (HiAmt amt : amts) {
			result = result.max(amt.value);
		}
		return new HiAmt(result);
	}

	public HiAmt min(HiAmt... amts) {
		BigDecimal result = value;
		for (HiAmt amt : amts) {
			result = result.min(amt.value);
		}
		return new HiAmt(result);
	}

	public int compareTo(HiAmt other) {
		return value.compareTo(other.value);
	}

	public String toString() {
		return value.toPlainString();
	}
}
