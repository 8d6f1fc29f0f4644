/*
 * Watches incoming SMS. For each message whose body contains Constant.SMS_SUCCESS_FLAG, it posts
 * the first run of digits to the handler as the message obj.
 */
package com.quavazo.androidsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.quavazo.androidsdk.data.Constant;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证码接收：带有标识的短信中的数字验证码以消息108发给账号中心填入
 */
public class SMSReceiver extends BroadcastReceiver {
	private final Handler handler;

	public SMSReceiver(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!Constant.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
			return;
		}
		// A multipart SMS arrives as several SmsMessage objects, so each matching part posts its
		// own message.
		for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
			String body = sms.getMessageBody();
			if (body != null && body.contains(Constant.SMS_SUCCESS_FLAG)) {
				// The match is greedy, 4 to 8 digits: in 123456789 it takes 12345678. Runs shorter
				// than four digits are skipped.
				Matcher m = Pattern.compile("\\d{4,8}").matcher(body);
				if (m.find()) {
					handler.obtainMessage(Constant.HANDLER_GET_VAL_NUM_RESULT, m.group()).sendToTarget();
				}
			}
		}
	}
}
