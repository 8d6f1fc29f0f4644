/*
 * Turns a server error code into a message to show the player, with a fixed text for three known
 * codes.
 */
package com.miletro.zjh.game.mp;

import com.miletro.zjh.yayaview.ActFamle;

public class MpErrorCodeResult
{
	ActFamle act;
	public MpErrorCodeResult(ActFamle act)
	{
		this.act=act;
	}
	public String setErrorCode(int errorCode)
	{
		String message=null;
		switch(errorCode)
		{
			case -18: message="庄家排队已满";break;
			case -17: message="当前下注大于限制下注额度,当局不能继续下注";break;
			case -10: message="您当前的金币不够,请使用更小的筹码进行下注！！";break;
		}
		// Any other code, zero included, falls back to showing its number, e.g. -5 gives
		// "errorCode:-5".
		if(message==null)
			message="errorCode:"+errorCode;
		return message;
	}
}
