/*
 * Builds a random string of length characters. Numeric requests go to CommonUtils.getRandomString;
 * otherwise each character is picked uniformly from 62 digits and letters.
 */
package com.quavazo.androidsdk.util;

import java.util.Random;

/**
 * 随机串生成
 */
public class RandomGeneratorUtil {

	// numberFlag为true时只含数字，否则含数字和字母
	public static String createRandom(boolean numberFlag, int length) {
		if (numberFlag) {
			return CommonUtils.getRandomString(length);
		}
		String baseData = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		Random random = new Random();
		StringBuffer sData = new StringBuffer();
		// A zero or negative length gives an empty string.
		for (int i = 0; i < length; i++) {
			sData.append(baseData.charAt(random.nextInt(baseData.length())));
		}
		return sData.toString();
	}
}
