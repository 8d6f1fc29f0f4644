package com.miletro.zjh.net.socket.room;

import com.miletro.zjh.ActGameLand;

/**
 * 炸金花房间消息分发
 */
public class RoomReader extends RoomReaderPro {

	public RoomReader(ActGameLand room) {
		super(room);
	}
}
