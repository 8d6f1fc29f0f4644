/*
 * Shared constants for hall packet codes. Codes from 1537 to 1563 have MAIN_REQUEST (6) as the
 * high byte, and the 50xxx codes have MAIN_RESPOSE (198). Paired codes share a low byte:
 * HALL_LOGIN 1537 is 6*256+1, and SERVER_RESP_LOGIN 50689 is 198*256+1.
 */
package com.miletro.zjh.net.share;

/**
 * Several names share one value, such as CLIENT_ADD_FRIEND and SERVER_FRIEND_ADD_OK (1545) or
 * GET_ONLINE and SERVER_REQ_ACTIVE (1542), so a single switch cannot use both as case labels.
 */
public interface HallCommand {

	/* 请求包类型 */
	byte TYPE_REQUEST = (byte) 1;
	byte TYPE_RESPOSE = (byte) 2;

	int MAIN_REQUEST = 6;
	int MAIN_RESPOSE = 198;
	/* 登录大厅----HALL_LOGIN */
	int HALL_LOGIN = 1537;
	/* 广播----CLIENT_REQ_BROAD */
	int CLIENT_REQ_BROAD = 1539;
	/* 服务器请求更新在线 */
	int SERVER_REQ_ACTIVE = 1542;
	/* 服务器广播----SERVER_RESP_BROADCAST */
	int SERVER_RESP_BROADCAST = 1538;

	/**
	 * 添加好友
	 */
	int CLIENT_ADD_FRIEND = 1545;
	/**
	 * 添加好友响应
	 */
	int CLIENT_ADD_FRIEND_RESP = 50697;

	/**
	 * 服务器响应添加好友，添加成功
	 */

	int SERVER_FRIEND_ADD_OK = 1545;
	/**
	 * 删除好友
	 */
	int CLIENT_DEL_FRIEND = 1546;
	/**
	 * 服务器响应删除好友
	 */
	int CLIENT_DEL_FRIEND_RESP = 50698;
	/* 用户之间------聊天-------待定 */
	int CLIENT_SEND_MSG = 1547;
	/** 接受系统消息 **/
	int SERVER_FRIEND_SYS_MSG = 1547;
	int CLIENT_EXIT = 1555;
	int CLIENT_CREATE_ROOM = 1563;
	// 填充头像地址，性别
	int CLIENT_UPDATE = 1550;
	// 服务器响应用户信息更新
	int SERVER_UINFO_ADD = 1551;
	// 响应玩家请求
	int SERVER_FRIEND_REQ = 1548;
	// 请求
	int CLIENT_REQ_FRIEND = 1548;
	// 异常退出
	int SERVER_EXC_EXIT = 50708;

	/* 心跳 */
	int CLIENT_HEART = 1541;

	/* ==========服务器响应包============= */

	/* 登录响应 */
	int SERVER_RESP_LOGIN = 50689;
	/* 服务器同步在线 */
	int GET_ONLINE = 1542;
	/* 获取服务器IP */
	int GET_SERVER_IP = 1543;
	/* 响应服务器IP */
	int SERVER_RESP_IP = 50695;
	/* 响应服务器同步在线 */
	int SERVER_RESP_ONLINE = 50694;
	/* 广播响应---SERVER_RESP_BROAD */
	int SERVER_RESP_BROAD = 50691;
	/**
	 * 其他地点登录,服务器响应
	 */
	int SERVER_OTHER_LOGIN = 1553;
}
