package com.miletro.zjh.net.share;

public interface LotteryCommand {
	/* 请求包类型 */
	byte	TYPE_REQUEST	= (byte)1;
	byte	TYPE_RESPOSE	= (byte)2;
	
	/**
	 * As in the other interfaces, a response equals its request plus (198-6)*256 = 49152.
	 */
	int 	MAIN_REQUEST	= 6;
	int		MAIN_RESPOSE	= 198;
	
	/*进入房间*/
	int		LOTTERY_IN_ROOM_REQUEST	= 1537;
	/*更新押注信息*/
	int		LOTTERY_DATA_REQUEST	= 1538;
	/*押注*/
	int		LOTTERY_POUR_REQUEST	= 1539;
	/*开始下注*/
	int		LOTTERY_START_POUR_REQUEST	= 1541;
	/*定时 ,做后续的操作,动画展示幸运星组件, 玩家押注中奖情况*/
	int		LOTTERY_UPDATE_REQUEST		= 1542;
	/*定时 ,做后续的操作,动画展示幸运星组件, 玩家押注情况*/
	int		LOTTERY_RESULT_REQUEST		= 1543;
	/*退出房间*/
	int		LOTTERY_EXIT_REQUEST		= 1540;
	/*查看上一局的开奖历史记录信息*/
	int		LOTTERY_HISTORY_REQUEST		= 1569;
	
	/**
	 * SERVER
	 * */
	int		LOTTERY_IN_ROOM_RESPONSE		= 50689;		// 服务器响应,LOTTERY_CALLBACK_STATUS_TYPE
	/**
	 * Comes with no status field, unlike the other responses, which carry
	 * LOTTERY_CALLBACK_STATUS_TYPE.
	 */
	int		LOTTERY_DATA_RESPONSE			= 50690;			// 更新押注信息。没有状态
	int		LOTTERY_POUR_RESPONSE			= 50691;			// 押注,LOTTERY_CALLBACK_STATUS_TYPE
	int		LOTTERY_EXIT_RESPONSE			= 50692;			// 退出房间,LOTTERY_CALLBACK_STATUS_TYPE
	/**
	 * 50721 = 49152 + 1569, which pairs it with LOTTERY_HISTORY_REQUEST.
	 */
	int		LOTTERY_HISTORY_RESPONSE		= 50721;						//历史记录查询,LOTTERY_CALLBACK_STATUS_TYPE
}
