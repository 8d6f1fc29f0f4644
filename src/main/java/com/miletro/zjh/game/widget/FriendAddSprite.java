/*
 * Friend-request icon that flies from seat 4 to a chosen seat over two seconds, lingers there,
 * then hides and sends the request. drawFrame drives update only while the sprite is visible and
 * has a bitmap. When the move ends, a toast and the socket call are posted to the UI thread of the
 * game activity.
 */
package com.miletro.zjh.game.widget;

import android.app.Activity;
import android.graphics.Canvas;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.R;
import com.miletro.zjh.game.data.RoomPos;
import com.tortator.GameApp;
import com.tortator.surface.scene.Sprite;
import com.tortator.util.ToastUtil;

import org.json.JSONException;

public class FriendAddSprite extends Sprite {
	public float DEAL_TIME = 2f;
	private float dealTime = DEAL_TIME;
	protected float initX, initY, dealX, dealY;
	private boolean transFlag = false;
	/**
	 * Negative: after arrival the icon stays until dealTime falls below -0.8, which keeps it at
	 * the target for 0.8 s.
	 */
	private float stayTime = -0.8f;
	private int uid;

	public FriendAddSprite(String resAsset) {
		super(resAsset);
		visiable = false;
	}

	public void addFriend(int index, int uid) {
		// Calls are ignored while an icon is in flight, so only one request is pending at a time.
		if (!visiable) {
			visiable = true;
			this.uid = uid;
			resetPosition(RoomPos.seat_x[4], RoomPos.seat_y[4]);
			setDealAnim(RoomPos.seat_x[index] + 20, RoomPos.seat_y[index] + 20);
		}
	}

	public void resetPosition(float x, float y) {
		this.initX = x;
		this.initY = y;
		setPosition(x, y);
	}

	public void setDealAnim(float dealX, float dealY) {
		reset();
		transFlag = true;
		this.dealX = dealX;
		this.dealY = dealY;
		dealTime = DEAL_TIME;
	}

	public void update(float deltaTime) {
		if (transFlag) {
			// 发牌时间
			dealTime -= deltaTime;
			// 动画时间中
			if (dealTime >= 0) {
				float radio = 1 - dealTime / DEAL_TIME;
				// 横向的距离
				float deltaX = (dealX - initX) * radio;
				float deltaY = (dealY - initY) * radio;
				setPosition(initX + deltaX, initY + deltaY);
			} else if (dealTime < stayTime) {
				setPosition(dealX, dealY);
				initX = dealX;
				initY = dealY;
				transFlag = false;
				visiable = false;
				final Activity act = GameApp.instance().currentAct;
				// The request is sent only when the current activity is ActGameLand; otherwise the
				// icon just hides.
				if (act instanceof ActGameLand) {
					act.runOnUiThread(new Runnable() {
						public void run() {
							ToastUtil
									.showMessage(GameApp.instance().currentAct
											.getResources().getString(
													R.string.friends_req));
							try {
								((ActGameLand) act).socket.sendAddFriend(uid);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
				}
			}
		}
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (!visiable) {
			return;
		}
		if (bmp != null) {
			update(deltaTime);
			canvas.drawBitmap(bmp, sX, sY, null);
		}
	}

	public void reset() {
		dealTime = DEAL_TIME;
		transFlag = false;
	}

}
