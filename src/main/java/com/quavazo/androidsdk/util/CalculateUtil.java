/*
 * Divides through BigDecimal to two decimals, rounding HALF_UP, e.g. div(2, 3) gives 0.67; a zero
 * v2 throws ArithmeticException.
 */
package com.quavazo.androidsdk.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的浮点数运算
 */
public class CalculateUtil {

	// 除法，结果保留两位小数(四舍五入)
	public static double div(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), 2, RoundingMode.HALF_UP).doubleValue();
	}
}
