/*
 * String constants for the SDK protocol version, the success code "0" and the numeric error codes
 * for gateway, business and authentication failures.
 */
package com.quavazo.sso.sdk.service;

public class CodeConstant {
	public final static String VERSION = "2.0";
	public final static String OK = "0";
	public final static String ERROR = "4001";// 服务异常(网关返回)
	public final static String BUSI_ERROR = "2001";// 业务异常(http调用或业务异常)
	public final static String NOT_AUTH = "3001";// 认证错误
	public final static String NOT_IP_AUTH = "3002";// IP认证错误
}
