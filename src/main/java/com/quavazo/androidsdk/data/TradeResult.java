package com.quavazo.androidsdk.data;

/**
 * 交易查询(queryUserInfo)的返回，调用方不读取其中字段
 */
public class TradeResult {
}
