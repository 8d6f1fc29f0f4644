/*
 * Walks the daily login reward popup the hall shows on entry: take the reward, fail one draw, win
 * the next, then use the same button to reach the lucky wheel and come back. me.bountyDay is not
 * set to today here, so the popup does appear. The failed draw comes from replacing the
 * /game/lucky_draw service with one that returns null, then putting the old one back.
 */
package com.miletro.zjh.pop.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.miletro.zjh.HallEconomyTest;
import com.miletro.zjh.R;
import com.miletro.zjh.coin.drop.DropCoin;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.game.lucky.CircleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInHttp;

@RunWith(RobolectricTestRunner.class)
public class DayLoginRewardTest extends HallEconomyTest {

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	@Test
	public void receiveDrawThenGoOnToTheWheel() {
		toHall();
		assertTrue(waitShown("领取", 3000));
		click(R.id.reward_receive);
		// Waiting for the coin effect to be destroyed lets the reward finish before the balances
		// are read.
		assertTrue(run.waitFor(() -> destroyed.contains(DropCoin.class), 5000));
		// 5000 starting coins plus the 1500 reward.
		assertEquals(5000 + 1500, me.coins);
		assertEquals(6500, SelfInfo.instance().coin);
		assertEquals(0, SelfInfo.instance().dayReward);
		assertEquals("明天再来", text(R.id.reward_receive));
		assertEquals("剩余免费1次", text(R.id.lucky_num));

		// a draw whose request fails leaves the next draw free to go
		StandInHttp.Service draw = server.http.services.put("/game/lucky_draw", req -> null);
		click(R.id.reward_luck_draw);
		assertTrue(waitShown("连接服务器失败，请稍后再试", 5000));
		// The draw service is restored before the next spin, so the failed request used up no free
		// turn.
		server.http.services.put("/game/lucky_draw", draw);

		server.economy.nextSectors.add(3); // 5000 coins
		// The token is saved so that a new login can be detected as a changed token.
		String token = SelfInfo.instance().token;
		click(R.id.reward_luck_draw);
		assertTrue(waitShown("恭喜您获得5000金币", 8000));
		// 6500 + 5000 = 11500.
		assertEquals(11500, me.coins);
		// Coins won: once the wheel stops the guest's profile is refreshed from the server by a login.
		assertTrue(run.waitFor(() -> !SelfInfo.instance().token.equals(token), 5000));
		assertEquals(me.token, SelfInfo.instance().token);
		assertEquals(11500, SelfInfo.instance().coin);
		assertEquals("剩余免费0次", text(R.id.lucky_num));
		// With no free draw left, the button's label changes.
		assertEquals("我还要抽", text(R.id.reward_luck_draw));

		// No free turn left: the button leaves for the lucky wheel, and closing offers the first recharge.
		click(R.id.reward_luck_draw);
		assertTrue(run.waitFor(() -> run.top() instanceof CircleActivity, 5000));
		click(R.id.backBtn);
		assertTrue(run.waitFor(() -> run.top() == hall && view(R.id.recharge_btn) != null && view(R.id.recharge_btn).isShown(), 5000));
		// The hall's label shows the won total after the wheel is closed.
		assertEquals("11500", ((TextView) hall.findViewById(R.id.money)).getText().toString());
	}
}
