/*
 * Integer result codes 0 to 8 for server replies, where 0 means success and each other value names
 * one kind of failure.
 */
package com.miletro.zjh.net.share;

/**
 * All values are distinct, so a code above 8 or below 0 matches none of these constants.
 */
public class ResponseCode
{
	/** 请求成功 **/
	public final static int RESPONSE_SUCESS = 0;
	/** 返回码不明 ，其他码正常使用 **/
	public final static int RESPONSE_NO_EXIST = 1;
	/** 请求参数有(格式)误 **/
	public final static int RESPONSE_FORMAT_ERROR = 2;
	/** 服务器异常,只是简单提示客户端。如,服务器链接中断等等 **/
	public final static int RESPONSE_SERVER_EXCEPTION = 3;

	/** 数据库查询错误 **/
	public final static int RESPONSE_DB_ERROR = 4;
	/** 服务器负载过大，暂时不能服务 **/
	public final static int RESPONSE_SERVER_OVERLOAD = 5;
	// 用户信息验证失败
	public final static int RESPONSE_VALIDATE_FAIL = 6;

	/** 客户端出现错误，请退出重新登录 **/
	public final static int RESPONSE_CLIENT_NO_ACHIEVE = 7;
	// 服务器未达到某某要求
	public final static int RESPONSE_SERVER_NO_ACHIEVE = 8;

}
