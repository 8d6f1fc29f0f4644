package com.miletro.zjh.pop.chat;

/**
 * 表情指令
 */
public class ExpressionConstants {

}
