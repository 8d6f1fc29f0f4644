/*
 * Moves coins between the player's hand and the purse, opened from the hall's avatar profile. It
 * also checks that bad amounts are refused in the popup before any request. The save and draw
 * fields count in ten-thousands of coins, as the two clicks that deposit 20000 show. Each check
 * compares the account `me`, SelfInfo and the purse and hall labels.
 */
package com.miletro.zjh.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.miletro.zjh.HallEconomyTest;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurseTest extends HallEconomyTest {

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/** The hall's avatar opens the own profile; its purse button opens the purse. */
	private void openPurse() {
		click(R.id.icon);
		// Each step waits until the next button is both created and shown before clicking it.
		assertTrue(run.waitFor(() -> view(R.id.mypurse) != null && view(R.id.mypurse).isShown(), 5000));
		click(R.id.mypurse);
		assertTrue(run.waitFor(() -> view(R.id.currentcoin) != null && view(R.id.currentcoin).isShown(), 5000));
	}

	@Test
	public void saveAndDrawCoins() {
		me.coins = 50000;
		toHall();
		openPurse();
		assertEquals("50000", text(R.id.currentcoin));
		click(R.id.save_add);
		// Two clicks make 2 in the save field, deposited as 20000.
		click(R.id.save_add);
		click(R.id.purse_deposit);
		assertTrue(run.waitFor(() -> me.bank == 20000, 5000));
		assertEquals(30000, me.coins);
		assertTrue(run.waitFor(() -> text(R.id.purse_coin).equals("20000"), 2000));
		assertEquals("30000", text(R.id.currentcoin));
		// coinsum is hand plus purse: 30000 + 20000.
		assertEquals("50000", text(R.id.coinsum));
		assertEquals(20000, SelfInfo.instance().bank);
		assertEquals("30000", ((TextView) hall.findViewById(R.id.money)).getText().toString());

		for (int i = 0; i < 3; i++)
			click(R.id.drawmonry_add); // capped at the 2 (ten thousands) in the purse
		// Three clicks stop at 2, because only 20000 is in the purse.
		assertEquals("2", text(R.id.drawmonry));
		click(R.id.purse_takeout);
		assertTrue(run.waitFor(() -> me.bank == 0, 5000));
		assertEquals(50000, me.coins);
		// Drawing the 20000 back restores 50000 on hand and an empty purse.
		assertTrue(run.waitFor(() -> SelfInfo.instance().coin == 50000 && text(R.id.purse_coin).equals("0"), 2000));
	}

	@Test
	public void amountsBeyondTheBalanceAreRefusedBeforeAsking() {
		me.coins = 50000;
		toHall();
		openPurse();
		((EditText) view(R.id.save_money)).setText("99999999999"); // kept to nine digits
		click(R.id.purse_deposit);
		// The toast is read straight after the click, with no wait, so the refusal happens during
		// the click itself.
		assertEquals("您身上的金币不足", lastToast());
		((EditText) view(R.id.save_money)).setText("9");
		click(R.id.purse_deposit);
		// 9 ten-thousands is 90000, more than the 50000 on hand.
		assertEquals("您身上的金币不足", lastToast());
		((EditText) view(R.id.save_money)).setText("0");
		click(R.id.purse_deposit);
		// Zero gets its own tip in a window, so waitShown is used here instead of the toast.
		assertTrue(waitShown("请输入正确的金额", 2000));
		for (int i = 0; i < 8; i++)
			click(R.id.save_add); // capped at the 5 (ten thousands) on hand
		assertEquals("5", text(R.id.save_money));
		run.step();
		// None of the refused attempts moved any coins.
		assertEquals(50000, me.coins);
		assertEquals(0, me.bank);
	}
}
