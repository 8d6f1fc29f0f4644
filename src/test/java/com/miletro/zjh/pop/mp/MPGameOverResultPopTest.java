/*
 * Builds a result pop inside a bare Robolectric activity and checks how showResult labels each
 * door's card type and the banker row. Four seats get indexes 1 to 4 and fixed card-type bytes.
 * The ranking has one entry, which is also passed in as the banker.
 */
package com.miletro.zjh.pop.mp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.yaya.entity.MPeopleResultEntity;
import com.miletro.zjh.yaya.entity.MpSeatCoinsEntity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The round's result pop names the doors' card types and the system banker. */
@RunWith(RobolectricTestRunner.class)
public class MPGameOverResultPopTest {

	/**
	 * A result row carries only a name and a coin change; every other field keeps its default.
	 */
	private static MPeopleResultEntity entity(String name, int win) {
		MPeopleResultEntity e = new MPeopleResultEntity();
		e.name = name;
		e.winCoins = win;
		return e;
	}

	@Test
	public void namesCardTypes() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		MPGameOverResultPop pop = new MPGameOverResultPop(act);
		// Per the assertions below, types 0, 9 and 12 are named 十点, 九点 and 对二, while 11 gets an
		// empty label.
		byte[] types = { 0, 9, 12, 11 };
		MpSeatCoinsEntity[] seats = new MpSeatCoinsEntity[4];
		for (int i = 0; i < 4; i++) {
			seats[i] = new MpSeatCoinsEntity();
			seats[i].index = (byte) (i + 1);
			seats[i].cardType = types[i];
		}
		ArrayList<MPeopleResultEntity> ranking = new ArrayList<MPeopleResultEntity>();
		// The only ranked entry is also the banker argument, so its row shows 系统庄家 instead of
		// system8888. With one entry, the second ranking row stays hidden.
		ranking.add(entity("system8888", 3000));
		MPeopleResultEntity self = entity("me", -3000);
		pop.showResult(ranking, ranking.get(0), self, seats, 4);

		assertEquals("十点", pop.mp_1_cardtype.getText().toString());
		assertEquals("九点", pop.mp_2_cardtype.getText().toString());
		assertEquals("对二", pop.mp_3_cardtype.getText().toString());
		// a pair of aces (11) has no name
		assertEquals("", pop.mp_4_cardtype.getText().toString());
		View first = pop.rankingListView.get(0);
		assertEquals("系统庄家", ((TextView) first.findViewById(R.id.mp_ranking_name)).getText().toString());
		assertEquals(View.GONE, pop.rankingListView.get(1).getVisibility());
	}
}
