/*
 * Declares the empty public class VSOFOPay, with no members.
 */
package com.miletro.zjh.pay;

public class VSOFOPay {
}
