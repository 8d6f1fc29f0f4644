/*
 * Holds constants for the payment code: server paths for payment requests, numeric purchase-type
 * codes, and the names of payment methods.
 */
package com.miletro.zjh.pay;

public interface PayConfig {
    String vsofo_pay = "/payment/vsofopay";
    // WapActivity 关闭时查询订单是否已支付
    String vsofo_query = "/payment/vsofo_query";
    String get_order = "/payment/get_order";
    int      ROOM_QUICK_BUY   = 1;
    int      BUY_ZUAN   = 2;

    String alipay = "alipay";
    String alicredit = "alicredit";
    String alidebit = "alidebit";
    String liantong = "liantong";
    String yidong = "yidong";
    String gamecard = "gamecard";
}
