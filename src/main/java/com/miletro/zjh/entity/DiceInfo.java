/*
 * Holds the state of a dice-betting room as public fields, set from server replies and read for
 * display. Values that belong to one room are instance fields: coins, gems, pot total, player
 * count, the two rolled points, the winner list and the own-bet list. The room type, the
 * per-number hit counters, the payout multiplier, the layout offsets and the heartbeat flag are
 * static, so every instance shares them.
 */
package com.miletro.zjh.entity;

import android.app.Activity;

import com.miletro.zjh.AutoRollTextView;

import java.util.ArrayList;

import org.json.JSONArray;

public class DiceInfo extends Activity {

	public static final int WINDOW_WIDTH = 800, WINDOW_HIGH = 480;
	public static final String ROOM_TYPE = "roomType";
	/**
	 * Static, so whichever room type was stored last applies to every instance.
	 */
	public static int roomType = 21;

	public int chip = 1000;// 筹码金额
	public ArrayList<DiceResultPlayer> resultPlayers = new ArrayList<DiceResultPlayer>();// 中奖玩家信息
	public ArrayList<DiceResultMyHistory> resultMyHistories = new ArrayList<DiceResultMyHistory>();// 中奖记录
	public ArrayList<Integer> diceHistorys = new ArrayList<Integer>();// 历史中奖

	public static int countMaiDing = 1;
	public static int countTouzhu = 1;

	public int coins;
	public int gems;
	public boolean isTen;// 是否触发10万钻石提示

	public int total;// 奖池金额
	public int number;// 当前参与玩家数
	public int havepour;// 判断是否已投注，如果已投注，该字段无值，如果未投注，里面才值
	public int status;
	public int allcoins;
	public int top;
	public int result, nowWinMoney;;
	public int firstPour, secondPour;// 本期开出的两个点数
	public String msg;
	public JSONArray history;// 开奖记录
	public JSONArray pour_list;// 已投注记录

	public boolean pourOk;// 是否提交投注成功
	/**
	 * Static hit counters, one per sum from three to twenty, shared by all instances and starting
	 * at 0.
	 */
	public static int three = 0, four = 0, five = 0, six = 0, sevent = 0,
			eight = 0, nine = 0, ten = 0, eleven = 0, twelve = 0, thirteen = 0,
			fourteen = 0, fifteen = 0, sixteen = 0, seventeen = 0, eighteen = 0,
			nineteen = 0, twenty = 0;// 数字历史出现的次数
	public static int diceResultCountGold = 1;// 中奖金额乘积
	public static boolean iszhuanpan = true;//是否开始装盘
	public static int yidongweizhi =200;//飞盘底部距离值
	public static int yidongweizhi1 =210;//飞盘底部距离值
	public static int yidongweizhi2 =230;//飞盘底部距离值
	public static int yidongweizhi3 =210;//飞盘底部距离值
	public static int yidongweizhi4 =220;//飞盘底部距离值
	public static int yidongweizhi5 =230;//飞盘底部距离值
	public static int yidongweizhi6 =240;//飞盘底部距离值
	
	public boolean isResultPop;//是否弹出中转结果
	public boolean isOneShowTime;//是否显示时间
	public boolean isCountTime;//是否显示数字为时间
	public AutoRollTextView text;
	public int countDiceTiem=1;
	public static boolean issendHeartbeat = true;//是否发送心跳
	
	public boolean isBrokenPop=true;
	
}
