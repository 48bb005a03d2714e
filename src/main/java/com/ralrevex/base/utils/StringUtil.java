/*
 * Turns a float into a grouped whole-number string, rounding half-even, so 2.5 gives "2".
 */
package com.ralrevex.base.utils;

import java.text.DecimalFormat;

public class StringUtil {

	// 将一个单精度小数格式化成千分位分隔的整数字符串，如：999999->999,999
	public static String formatString2(float number) {
		DecimalFormat df = new DecimalFormat("#,###");
		String balance = df.format(number);
		return balance;
	}
}
