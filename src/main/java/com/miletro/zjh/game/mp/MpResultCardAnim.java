package com.miletro.zjh.game.mp;

import com.miletro.zjh.yayaview.ActFamle;

/**
 * 开牌结果动画
 */
public class MpResultCardAnim
{
	public MpResultCardAnim(ActFamle act)
	{
	}
}
