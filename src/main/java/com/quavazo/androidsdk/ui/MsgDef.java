package com.quavazo.androidsdk.ui;

/**
 * UIHelper发出的消息码
 */
public class MsgDef {
	// 获取验证码，由ESAccountCenterActivity的case 104处理
	public static final int MSG_SEND_VERITY_NUM = 104;
	// 选择充值面额，没有对应的处理
	public static final int MSG_UICHECK_PAY_CENTER_CORN = 201;
}
