/*
 * Maps a player's counters to level numbers by scanning fixed ascending threshold tables, and
 * writes a level into a TextView through a formatted string resource. Each lookup returns the
 * index i whose half-open band [table[i], table[i+1]) holds the value, or the last index when no
 * band matches.
 */
package com.miletro.zjh.frags.adapter;

import android.widget.TextView;

import com.miletro.zjh.R;
import com.tortator.GameApp;

public class LevelUtil {

    public static final int ONE = 1000 * 10;

    /**
     * Money thresholds in ascending order; the Integer.MIN_VALUE first entry makes level 0 catch
     * every amount below 20000.
     */
    public static final int[] mLevel = { Integer.MIN_VALUE, // Lvl.0
            20000, // Lvl.1
            40000, // Lvl.2
            60000, // Lvl.3
            100000, // Lvl.4
            300000, // Lvl.5
            1000000, // Lvl.6
            2000000, // Lvl.7
            3500000, // Lvl.8
            6000000, // Lvl.9
            10000000, // Lvl.10
            20000000, // Lvl.11
            35000000, // Lvl.12
            60000000, // Lvl.13
            100000000, // Lvl.14
            200000000, // Lvl.15
            500000000, // Lvl.16
            1000000000, // Lvl.17
            1800000000, // Lvl.18
            2000000000 // Lvl.19
    };

    /**
     * Base win-count thresholds shared by the game and power lookups, which scale each entry by 4
     * and by 2.
     */
    public static final int[] level = { Integer.MIN_VALUE, // Lvl.0
            0, 75, 150, 250, 400, 600, 850, 1150, 1500, 1900, 2350, 2850, 3400,
            3950, 4550, 5200, 6000, 6900, 8000, 9000, 10000, 12000, 15000,
            20000 };

    public static void setGameLevel(final int lvl, TextView textView) {
        textView.setText(GameApp.instance().getString(R.string.user_lelel, lvl));
    }

    /**
     * For example, 400 wins lies between 75*4=300 and 150*4=600, so the result is 2; a count of
     * 80000 or more matches no band and gives the last index.
     */
    public static int getGameLevel(int total_win_times) {
        int i = 0, len = level.length;
        for (i = 0; i < len - 1; i++)
            if (total_win_times >= level[i] * 4
                    && total_win_times < level[i + 1] * 4)
                return i;
        return len - 1;
    }

    /**
     * Same scan as getGameLevel with a factor of 2: 400 lies between 150*2=300 and 250*2=500, so
     * the result is 3.
     */
    public static int getPowerLevel(int total_win_times) {
        int i = 0, len = level.length;
        for (i = 0; i < len - 1; i++)
            if (total_win_times >= level[i] * 2
                    && total_win_times < level[i + 1] * 2)
                return i;
        return len - 1;
    }

    /**
     * For example, 150000 lies in [100000, 300000) and gives 4; anything from 2000000000 upward
     * gives the last index, 19.
     */
    public static int getMoneyLevel(int tm) {
        int i = 0, len = mLevel.length;
        for (i = 0; i < len - 1; i++) {
            if (tm >= mLevel[i] && tm < mLevel[i + 1]) {
                return i;
            }
        }
        return len - 1;
    }

}
