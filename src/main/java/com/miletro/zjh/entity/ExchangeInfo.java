/*
 * Holds exchange-shop state: the goods version from the network, the version read from the stored
 * file, the goods count, and the item maps and parsed products. The string constants name the JSON
 * keys and the file.
 */
package com.miletro.zjh.entity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

public class ExchangeInfo extends Activity {

	public int networkVersion; // 网络请求获取商品版本
	public int goodsNumber; // 商品数量
	public int goodsVersion; // 从文件读出的商品版本
	public static final String EXCHANGE_INFO = "exchangeinfo",
			EXCHANGE_PRODUCTS = "products", EXCHANGE_VERSION = "version",
			EXCHANGE_TXT = "exchange.txt";

	public ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
	public ArrayList<ExchangeProduct> products;

}
