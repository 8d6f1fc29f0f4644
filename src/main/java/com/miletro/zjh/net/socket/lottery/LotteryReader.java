/*
 * Decodes lottery packets and applies them to the LotteryInfo and the open room. handCMD reads the
 * status and body from the packet, and each handler posts a task through onRoom. The JSON is
 * parsed into info inside that task, so info is only written on the room's UI thread. A message
 * that arrives while no BaseRoomActivity is open is dropped without touching info. Each task then
 * refreshes the room's lottery countdown and, when lotteryPop is not null, the pop.
 */
package com.miletro.zjh.net.socket.lottery;

import com.miletro.zjh.BaseRoomActivity;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.LotteryInfo;
import com.miletro.zjh.entity.LotteryParse;
import com.miletro.zjh.net.share.LotteryCommand;
import com.miletro.zjh.pop.LotteryWinResultPop;
import com.miletro.zjh.utils.MoneyToType;
import com.tortator.GameApp;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;
import com.tortator.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 房间内时时彩消息处理. Each message fills the LotteryInfo and then, on the main thread, the room's
 * lottery countdown and the betting pop while it is open. Ids not listed here are dropped without
 * being read.
 */
public class LotteryReader implements LotteryCommand {

	/**
	 * Filled in place by each LotteryParse call below; later messages overwrite earlier values.
	 */
	private LotteryInfo info;

	public LotteryReader(LotteryInfo info) {
		this.info = info;
	}

	public void handCMD(DataPacket dp) {
		int cmd = dp.getCmd();
		// readBegin must run before any handler reads the body.
		dp.readBegin();

		switch (cmd) {
		// These two replies start with a status byte, and the body is read only when it is 0, so a
		// failed enter or history request changes nothing on screen.
		case LOTTERY_IN_ROOM_RESPONSE:
			// status, then the room message
			if (dp.readByte() == 0) {
				lotteryData(dp.readString());
			}
			break;
		case LOTTERY_DATA_RESPONSE:
			lotteryData(dp.readContentString());
			break;
		case LOTTERY_POUR_RESPONSE:
			// Java evaluates arguments left to right, so the status byte is read before the
			// string, matching the packet layout.
			pourResult(dp.readByte(), dp.readString());
			break;
		case LOTTERY_START_POUR_REQUEST:
			startPour(dp.readContentString());
			break;
		case LOTTERY_UPDATE_REQUEST:
			update(dp.readContentString());
			break;
		case LOTTERY_RESULT_REQUEST:
			result(dp.readContentString());
			break;
		case LOTTERY_HISTORY_RESPONSE:
			if (dp.readByte() == 0) {
				history(dp.readString());
			}
			break;
		default:
			break;
		}
	}

	/** Runs on the room's main thread; nothing when no room is open. */
	private void onRoom(final RoomTask task) {
		// roomAct is read once here; a null value fails instanceof and the message is dropped.
		if (!(GameApp.instance().roomAct instanceof BaseRoomActivity)) {
			return;
		}
		final BaseRoomActivity room = (BaseRoomActivity) GameApp.instance().roomAct;
		// The captured room is used when the Runnable runs, even if roomAct has changed by then.
		room.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				task.run(room);
			}
		});
	}

	interface RoomTask {
		void run(BaseRoomActivity room);
	}

	/** The whole room message: the countdown while bets are open, and the pop's every view. */
	private void lotteryData(final String json) {
		onRoom(new RoomTask() {
			@Override
			public void run(BaseRoomActivity room) {
				LotteryParse.analyzeLotteryData(json, info);
				info.inRoom = true;
				// setLotteryTime gets count_down only while bets are open, so a room message
				// during another phase leaves the countdown as it is.
				if (info.now_status == LotteryInfo.NOW_STATUS_POUR) {
					room.setLotteryTime(info.count_down);
				}
				if (room.lotteryPop != null) {
					room.lotteryPop.updataLottery();
				}
			}
		});
	}

	/** A refused bet shows the bet-failed tip; either way the room message follows. */
	private void pourResult(byte status, String json) {
		// The toast and the data update are posted as two tasks, toast first; status 0 skips the
		// toast.
		if (status != 0) {
			LogUtil.d("lottery", "投注失败:" + status);
			onRoom(new RoomTask() {
				@Override
				public void run(BaseRoomActivity room) {
					ToastUtil.showMessage(R.string.sorry_betsfail);
				}
			});
		}
		lotteryData(json);
	}

	/** A new round: the betting time restarts both countdowns and clears the pop. */
	private void startPour(final String json) {
		onRoom(new RoomTask() {
			@Override
			public void run(BaseRoomActivity room) {
				LotteryParse.analyzeLotteryData(json, info);
				room.setLotteryTime(info.pour_time);
				if (room.lotteryPop != null) {
					room.lotteryPop.updataStart();
				}
			}
		});
	}

	/** Someone's bet: players, totals and one's own bets. */
	private void update(final String json) {
		onRoom(new RoomTask() {
			@Override
			public void run(BaseRoomActivity room) {
				LotteryParse.analyzeLotteryData(json, info);
				if (room.lotteryPop != null) {
					room.lotteryPop.updataViewText();
					room.lotteryPop.updataBtnImg();
				}
			}
		});
	}

	/**
	 * The draw. Winnings are already in the server's balance; the room socket is told so that the
	 * table shows it, as after any coin change made elsewhere.
	 */
	private void result(final String json) {
		onRoom(new RoomTask() {
			@Override
			public void run(BaseRoomActivity room) {
				LotteryParse.analyzeGameResult(json, info);
				// With the pop open, the pop shows the result itself. With it closed, only a win
				// (win_coins > 0) raises LotteryWinResultPop, with the amount passed through
				// MoneyToType.money2W.
				if (room.lotteryPop != null) {
					room.lotteryPop.updataResult();
				} else if (info.win_coins > 0) {
					new LotteryWinResultPop(room, MoneyToType.money2W(info.win_coins)).show();
				}
				// Runs whether or not the pop is open, and never for zero or negative win_coins.
				if (info.win_coins > 0) {
					room.socket.sendUpdateMoney(info.win_coins);
				}
			}
		});
	}

	private void history(final String json) {
		onRoom(new RoomTask() {
			@Override
			public void run(BaseRoomActivity room) {
				// History is only shown in the pop, so it is discarded when the pop is closed;
				// malformed JSON is printed and nothing is shown.
				if (room.lotteryPop == null) {
					return;
				}
				try {
					room.lotteryPop.showHistoryPop(new JSONArray(json));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
