/*
 * Holds the view references and round state that ActFamle fills and reads. That state covers the
 * door bet totals, own coins and gems, the banker's info, the selected chip, and the canPour and
 * selfIsBanker flags. onCreate keeps the screen on and sets the four default chip values. A
 * subclass must therefore call super.onCreate before it paints the chip buttons.
 */
package com.miletro.zjh.yayaview;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miletro.zjh.AutoRollTextView;
import com.miletro.zjh.game.mp.MpErrorCodeResult;
import com.miletro.zjh.game.mp.MpHeartbeat;
import com.miletro.zjh.game.mp.MpPourCountDownTime;
import com.miletro.zjh.game.mp.MpResultCardAnim;
import com.miletro.zjh.game.mp.MpWinAnim;
import com.miletro.zjh.net.socket.famle.FamleReader;
import com.miletro.zjh.net.socket.famle.FamleSocketPro;
import com.miletro.zjh.pop.mp.MPGameOverResultPop;
import com.miletro.zjh.pop.mp.MpCuttingNetPop;
import com.miletro.zjh.pop.mp.MpGameExitPop;
import com.miletro.zjh.pop.mp.MpOfHelpPop;
import com.miletro.zjh.pop.mp.MpShowBankerList;
import com.miletro.zjh.yaya.entity.PlayerEnterInfo;
import com.tortator.widget.WebTextView;

import java.util.ArrayList;

public class BaseFamleAct extends Activity {

    /**
     * Shown in place of the banker name when setBanker receives the system banker.
     */
    public static final String SYS_BANKER_NAME = "系统庄家";
    String ip;
    int port;
    public FamleSocketPro socketPro;
    FamleReader reader;
    ImageView mp_btn_bg_img_1, mp_btn_bg_img_2, mp_btn_bg_img_3, mp_btn_bg_img_4;
    LinearLayout mp_down_time, mp_pour_how;

    Button mp_btn_pournum_1, mp_btn_pournum_2, mp_btn_pournum_3, mp_btn_pournum_4;

    /*下注*/
    LinearLayout mp_num_1, mp_num_2, mp_num_3, mp_num_4;

    Button mp_btn_select, mp_btn_history, up_banker, down_banker, look_all;

    /**
     * Chip values indexed 0 to 3, in step with the chip buttons and chipNumIndex; setRoomConfig
     * may replace them.
     */
    public int[] pourNums;
    Button banker_btn_pop;
    protected WebTextView self_icon, banker_icon;

    RelativeLayout famle_layout;

    /**
     * Door totals and own bets for doors 1 to 4, all rewritten together by updatePour.
     */
    int oneCoins = 0, twoCoins = 0, threeCoins = 0, fourCoins = 0, selfOneCoins = 0, selfTwoCoins = 0, selfThreeCoins = 0,
            selfFourCoins = 0;

    MpGameExitPop exitPop;
    public MpShowBankerList mpShowBankerListpop;
    protected MpCuttingNetPop cuttingNetPop;
    MPGameOverResultPop gameOverResultPop;
    MpWinAnim mpWinAnim;
    protected MpOfHelpPop helpPop;

    public AutoRollTextView broad_text;

    ImageView
            card_1_1,
            card_1_2,
            card_2_1,
            card_2_2,
            card_3_1,
            card_3_2,
            card_4_1,
            card_4_2,
            card_5_1,
            card_5_2;

    ImageView multiple1,
            multiple2,
            multiple3,
            multiple4,
            multiple5;

    ImageView
            reslut_type1,
            reslut_type2,
            reslut_type3,
            reslut_type4,
            reslut_type5;

    LinearLayout layout_other_content;

    Button recharge, query, mp_btn_close;
    TextView banker_name, banker_coins, self_name, self_coins, self_gems, self_pour_1, self_pour_2, self_pour_3, self_pour_4, selfPourMax, mp_time;
    ImageView self_vip, banker_vip;
    int bankerCoins, selfCoins, selfGems;
    PlayerEnterInfo bankerInfo;
    MpPourCountDownTime countDownTime;
    int selfPourMaxMoney;
    byte roomType;

    boolean openVideo = true;
    Animation animation;

    RelativeLayout mp_son_pour1, mp_son_pour2, mp_son_pour3, mp_son_pour4;

    /**
     * Set by setBanker from the banker's uid; pour() refuses bets while it is true.
     */
    protected boolean selfIsBanker = false;
    ArrayList<Integer> chipList;
    /**
     * Defaults to 0, so the first chip is selected until a chip button is tapped.
     */
    int chipNumIndex;

    /**
     * Starts true; showCards and onCutNet clear it, and startPour sets it again.
     */
    protected boolean canPour = true;
    protected MpHeartbeat mpHeartbeat;
    protected MpResultCardAnim mpResultCardAnim;
    protected MpErrorCodeResult mpErrorCodeResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // These defaults stay in use until setRoomConfig supplies exactly four values.
        pourNums = new int[]{500, 5000, 50000, 500000};
    }

    /**
     * Passed to the result pop at the end of each round by gameOver.
     */
    public int gameResultPopCountTime = 4;
}
