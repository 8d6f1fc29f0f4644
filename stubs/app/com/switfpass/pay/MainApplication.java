// Stand-in for the SwiftPass (威富通) WeChat H5 pay SDK jar: only the trade-type constant callers use.
package com.switfpass.pay;

public class MainApplication {
	public static final String PAY_WX_WAP = "pay.weixin.wappay";
}
