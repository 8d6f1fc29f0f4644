/*
 * savePayInfo has an empty body: the list is neither read nor stored.
 */
package com.quavazo.androidsdk.ui;

import com.quavazo.androidsdk.data.PayItem;

import java.util.LinkedList;

/**
 * 本地购买记录；记录都从服务器(payHistory)获取，本地不保存
 */
public class PayInfoDBUtils {

	public static void savePayInfo(LinkedList<PayItem> list) {
	}
}
