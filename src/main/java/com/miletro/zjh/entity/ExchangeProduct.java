/*
 * One shop item parsed for display, with a WebTextView slot for its image; PRODUCT_ID is a static,
 * mutable string.
 */
package com.miletro.zjh.entity;

import com.tortator.widget.WebTextView;

/**
 * 商品信息
 */
public class ExchangeProduct {

	public static String PRODUCT_ID = "1";
	public int productId; // 商品id
	public String productName; // 商品名称
	public int productPrice; // 商品价格
	public int isVip; // 是否是vip商品
	public String productImg; // 商品图片地址
	public WebTextView bitmap = null;

}
