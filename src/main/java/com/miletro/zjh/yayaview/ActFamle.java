/*
 * Runs the room screen of a four-door betting game played against a banker. It binds the views,
 * wires the click handlers and opens a socket through FamleSocketPro, whose FamleReader is given
 * this activity. Its public methods update the screen for each stage of a round. startPour opens
 * betting and the countdown, updatePour and updatePlayer refresh bets and balances, and showCards
 * closes betting and animates the cards. gameOver flashes the winning doors and shows the result
 * pop. The round state kept in BaseFamleAct, canPour and selfIsBanker, decides which taps may send
 * bets.
 */
package com.miletro.zjh.yayaview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletro.zjh.ActBaseHall;
import com.miletro.zjh.AutoRollTextView;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.game.mp.MpErrorCodeResult;
import com.miletro.zjh.game.mp.MpHeartbeat;
import com.miletro.zjh.game.mp.MpPourCountDownTime;
import com.miletro.zjh.game.mp.MpResultCardAnim;
import com.miletro.zjh.game.mp.MpWinAnim;
import com.miletro.zjh.net.socket.famle.FamleCommand;
import com.miletro.zjh.net.socket.famle.FamleReader;
import com.miletro.zjh.net.socket.famle.FamleSocketPro;
import com.miletro.zjh.pop.mp.MPGameOverResultPop;
import com.miletro.zjh.pop.mp.MpCuttingNetPop;
import com.miletro.zjh.pop.mp.MpGameExitPop;
import com.miletro.zjh.pop.mp.MpHistoryPop;
import com.miletro.zjh.pop.mp.MpOfHelpPop;
import com.miletro.zjh.pop.mp.MpShowBankerList;
import com.miletro.zjh.sound.MusicMgr;
import com.miletro.zjh.sound.SoundManager;
import com.miletro.zjh.utils.MoneyToType;
import com.miletro.zjh.yaya.entity.MPeopleResultEntity;
import com.miletro.zjh.yaya.entity.MpSeatCoinsEntity;
import com.miletro.zjh.yaya.entity.PlayerEnterInfo;
import com.tortator.GameApp;
import com.tortator.util.ToastUtil;
import com.tortator.widget.WebTextView;

import java.util.ArrayList;

public class ActFamle extends BaseFamleAct implements View.OnClickListener {

    ImageView[] cardViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because BaseFamleAct fills pourNums there and initView's
        // setChips reads it. initView also comes before the helper objects since stopAnim needs
        // cardViews. initSocket comes last so every helper exists before the connection opens.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yaya_room);
        initView();
        countDownTime = new MpPourCountDownTime(this);
        mpWinAnim = new MpWinAnim(this);
        mpErrorCodeResult = new MpErrorCodeResult(this);
        mpHeartbeat = new MpHeartbeat(this);
        mpResultCardAnim = new MpResultCardAnim(this);
        mpResultCardAnim.stopAnim(cardViews);
        initSocket(getIntent());
    }

    private void initView() {
        mp_btn_bg_img_1 = (ImageView) findViewById(R.id.mp_btn_bg_img_1);
        mp_btn_bg_img_2 = (ImageView) findViewById(R.id.mp_btn_bg_img_2);
        mp_btn_bg_img_3 = (ImageView) findViewById(R.id.mp_btn_bg_img_3);
        mp_btn_bg_img_4 = (ImageView) findViewById(R.id.mp_btn_bg_img_4);
        mp_down_time = (LinearLayout) findViewById(R.id.mp_down_time);
        mp_pour_how = (LinearLayout) findViewById(R.id.mp_pour_how);
        mp_btn_pournum_1 = (Button) findViewById(R.id.mp_btn_pournum_1);
        mp_btn_pournum_2 = (Button) findViewById(R.id.mp_btn_pournum_2);
        mp_btn_pournum_3 = (Button) findViewById(R.id.mp_btn_pournum_3);
        mp_btn_pournum_4 = (Button) findViewById(R.id.mp_btn_pournum_4);
        mp_num_1 = (LinearLayout) findViewById(R.id.mp_num_1);
        mp_num_2 = (LinearLayout) findViewById(R.id.mp_num_2);
        mp_num_3 = (LinearLayout) findViewById(R.id.mp_num_3);
        mp_num_4 = (LinearLayout) findViewById(R.id.mp_num_4);
        mp_btn_history = (Button) findViewById(R.id.mp_btn_history);
        up_banker = (Button) findViewById(R.id.up_banker);
        down_banker = (Button) findViewById(R.id.down_banker);
        look_all = (Button) findViewById(R.id.look_all);
        self_icon = (WebTextView) findViewById(R.id.self_icon);
        banker_icon = (WebTextView) findViewById(R.id.banker_icon);
        broad_text = (AutoRollTextView) findViewById(R.id.broad_text);
        card_1_1 = (ImageView) findViewById(R.id.card_1_1);
        card_1_2 = (ImageView) findViewById(R.id.card_1_2);
        card_2_1 = (ImageView) findViewById(R.id.card_2_1);
        card_2_2 = (ImageView) findViewById(R.id.card_2_2);
        card_3_1 = (ImageView) findViewById(R.id.card_3_1);
        card_3_2 = (ImageView) findViewById(R.id.card_3_2);
        card_4_1 = (ImageView) findViewById(R.id.card_4_1);
        card_4_2 = (ImageView) findViewById(R.id.card_4_2);
        card_5_1 = (ImageView) findViewById(R.id.card_5_1);
        card_5_2 = (ImageView) findViewById(R.id.card_5_2);
        // Ten card views in five pairs, ordered card_1_1 to card_5_2, handed as one array to the
        // card animation.
        cardViews = new ImageView[] { card_1_1, card_1_2, card_2_1, card_2_2, card_3_1, card_3_2, card_4_1,
                card_4_2, card_5_1, card_5_2 };
        query = (Button) findViewById(R.id.query);
        mp_btn_close = (Button) findViewById(R.id.mp_btn_close);
        banker_name = (TextView) findViewById(R.id.banker_name);
        banker_coins = (TextView) findViewById(R.id.banker_coins);
        self_name = (TextView) findViewById(R.id.self_name);
        self_coins = (TextView) findViewById(R.id.self_coins);
        self_gems = (TextView) findViewById(R.id.self_gems);
        self_pour_1 = (TextView) findViewById(R.id.self_pour_1);
        self_pour_2 = (TextView) findViewById(R.id.self_pour_2);
        self_pour_3 = (TextView) findViewById(R.id.self_pour_3);
        self_pour_4 = (TextView) findViewById(R.id.self_pour_4);
        selfPourMax = (TextView) findViewById(R.id.selfPourMax);
        mp_time = (TextView) findViewById(R.id.mp_time);

        View[] clicks = { mp_btn_pournum_1, mp_btn_pournum_2, mp_btn_pournum_3, mp_btn_pournum_4, mp_num_1,
                mp_num_2, mp_num_3, mp_num_4, mp_btn_history, up_banker, down_banker, look_all, query,
                mp_btn_close };
        for (View v : clicks) {
            v.setOnClickListener(this);
        }
        // Paints the chip buttons with the default values, with chipNumIndex 0 highlighted.
        setChips();
    }

    /**
     * 初始化Socket 并打开连接
     */
    public void initSocket(Intent intent) {
        // Missing extras fall back to port 18701 and openvideo true; ip has no default and stays
        // null if absent.
        ip = intent.getStringExtra("ip");
        port = intent.getIntExtra("port", 18701);
        openVideo = intent.getBooleanExtra("openvideo", true);
        if (!openVideo) {
            // 如果没有打开视频
            GameApp.instance().currentAct = this;
            MusicMgr.playRoom();
        }

        // The reader gets this activity and is passed into the socket wrapper; open() is called
        // only after both exist.
        reader = new FamleReader(this);
        socketPro = new FamleSocketPro(this, ip, port, reader);

        socketPro.open();
    }

    @Override
    public void onClick(View v) {
        // Chip buttons 1 to 4 select index 0 to 3 and repaint; mp_num_1 to mp_num_4 bet on doors 1
        // to 4. Server requests are skipped once onDestroy has nulled socketPro. The help and exit
        // pops are built once and reused.
        switch (v.getId()) {
            case R.id.mp_btn_pournum_1:
                chipNumIndex = 0;
                setChips();
                break;
            case R.id.mp_btn_pournum_2:
                chipNumIndex = 1;
                setChips();
                break;
            case R.id.mp_btn_pournum_3:
                chipNumIndex = 2;
                setChips();
                break;
            case R.id.mp_btn_pournum_4:
                chipNumIndex = 3;
                setChips();
                break;
            case R.id.mp_num_1:
                pour(1);
                break;
            case R.id.mp_num_2:
                pour(2);
                break;
            case R.id.mp_num_3:
                pour(3);
                break;
            case R.id.mp_num_4:
                pour(4);
                break;
            case R.id.up_banker:
                if (socketPro != null)
                    socketPro.gamePlay(FamleCommand.GAME_PLAY_UP);
                break;
            case R.id.down_banker:
                if (socketPro != null)
                    socketPro.gamePlay(FamleCommand.GAME_PLAY_DOWN);
                break;
            case R.id.look_all:
                if (socketPro != null)
                    socketPro.gamePlay(FamleCommand.GAME_PLAY_LOOK);
                break;
            case R.id.mp_btn_history:
                if (socketPro != null)
                    socketPro.playerActionHookHistory();
                break;
            case R.id.query:
                if (helpPop == null)
                    helpPop = new MpOfHelpPop(this);
                helpPop.show();
                break;
            case R.id.mp_btn_close:
                if (exitPop == null)
                    exitPop = new MpGameExitPop(this);
                exitPop.show();
                break;
        }
    }

    /**
     * 在第 seat 门下注当前选中的筹码；庄家和非下注时间不能下注
     */
    private void pour(int seat) {
        // Rejected while betting is closed, while this player is the banker, or after the socket
        // is closed. showCards and onCutNet set canPour to false, and startPour sets it back to
        // true.
        if (!canPour || selfIsBanker || socketPro == null)
            return;
        // Sends the index of the selected chip, not its value: with chip index 2 selected and door
        // 3 tapped, it sends (2, 3).
        socketPro.gamePlayPour((byte) chipNumIndex, (byte) seat);
    }

    /** 筹码按钮：面值和选中状态 */
    private void setChips() {
        // Button i shows pourNums[i], and only the one at chipNumIndex gets the yellow background
        // while the rest are gray; pourNums must hold at least four values.
        Button[] btns = { mp_btn_pournum_1, mp_btn_pournum_2, mp_btn_pournum_3, mp_btn_pournum_4 };
        for (int i = 0; i < btns.length; i++) {
            btns[i].setText(MoneyToType.money2W(pourNums[i]));
            btns[i].setBackgroundResource(i == chipNumIndex ? R.drawable.yellow_round_btn : R.drawable.gray_round_btn);
        }
    }

    /** 鉴权成功(进入或重连)：自己的数据 */
    public void onEnter(PlayerEnterInfo self) {
        // A successful authentication ends any reconnect state, so the pop raised by onCutNet is
        // closed here.
        if (cuttingNetPop != null)
            cuttingNetPop.dismiss();
        selfCoins = self.coins;
        selfGems = self.gems;
        self_name.setText(self.name);
        self_coins.setText(MoneyToType.money2W(selfCoins));
        self_gems.setText(String.valueOf(selfGems));
        ActBaseHall.setUIcon(self_icon, self.iconUrl);
        // The heartbeat only starts once the player's data has arrived.
        mpHeartbeat.startHeartbeat();
    }

    /** 进入时的房间配置：筹码和每局个人下注上限 */
    public void setRoomConfig(ArrayList<Integer> chips, int top) {
        // The received chips replace the current values only when there are exactly four of them;
        // null or any other count keeps the current values. For example, [100, 1000, 10000,
        // 100000] repaints the buttons with those amounts. The bet cap top is applied in every
        // case.
        if (chips != null && chips.size() == pourNums.length) {
            chipList = chips;
            for (int i = 0; i < pourNums.length; i++)
                pourNums[i] = chips.get(i);
            setChips();
        }
        selfPourMaxMoney = top;
        selfPourMax.setText(MoneyToType.money2W(selfPourMaxMoney));
    }

    public void setBanker(PlayerEnterInfo banker) {
        bankerInfo = banker;
        bankerCoins = banker.coins;
        // A banker whose name is the literal "system8888" is shown as SYS_BANKER_NAME.
        banker_name.setText("system8888".equals(banker.name) ? SYS_BANKER_NAME : banker.name);
        banker_coins.setText(MoneyToType.money2W(bankerCoins));
        ActBaseHall.setUIcon(banker_icon, banker.iconUrl);
        // Comparing the banker's uid with the logged-in player decides selfIsBanker; while it is
        // true the bet panel is hidden and pour() refuses bets.
        selfIsBanker = banker.uid == SelfInfo.instance().getUID();
        mp_pour_how.setVisibility(selfIsBanker ? View.GONE : View.VISIBLE);
    }

    /** 开局：清空上局，开始下注倒计时 */
    public void startPour(int time) {
        // Clears what the last round left before the countdown starts: win flashes, card
        // animation, the result pop, and all eight bet labels, which are zeroed through two empty
        // arrays.
        canPour = true;
        mpWinAnim.stopWinAnim();
        mpResultCardAnim.stopAnim(cardViews);
        if (gameOverResultPop != null)
            gameOverResultPop.dismiss();
        updatePour(new int[4], new int[4]);
        mp_down_time.setVisibility(View.VISIBLE);
        countDownTime.startDownTime(time);
    }

    /** 四门的总下注和自己的下注 */
    public void updatePour(int[] all, int[] self) {
        // Both arrays need at least four entries, with index 0 to 3 matching doors 1 to 4; each
        // label reads own bet / door total.
        oneCoins = all[0];
        twoCoins = all[1];
        threeCoins = all[2];
        fourCoins = all[3];
        selfOneCoins = self[0];
        selfTwoCoins = self[1];
        selfThreeCoins = self[2];
        selfFourCoins = self[3];
        self_pour_1.setText(MoneyToType.money2W(selfOneCoins) + "/" + MoneyToType.money2W(oneCoins));
        self_pour_2.setText(MoneyToType.money2W(selfTwoCoins) + "/" + MoneyToType.money2W(twoCoins));
        self_pour_3.setText(MoneyToType.money2W(selfThreeCoins) + "/" + MoneyToType.money2W(threeCoins));
        self_pour_4.setText(MoneyToType.money2W(selfFourCoins) + "/" + MoneyToType.money2W(fourCoins));
    }

    /** 玩家数据更新：自己的或庄家的金币 */
    public void updatePlayer(PlayerEnterInfo info) {
        // The two checks run independently, so when this player is the banker a single update
        // refreshes both panels. SelfInfo.coin is also written, so the shared player record
        // follows the room balance.
        if (info.uid == SelfInfo.instance().getUID()) {
            selfCoins = info.coins;
            selfGems = info.gems;
            SelfInfo.instance().coin = selfCoins;
            self_coins.setText(MoneyToType.money2W(selfCoins));
            self_gems.setText(String.valueOf(selfGems));
        }
        if (bankerInfo != null && info.uid == bankerInfo.uid) {
            bankerCoins = info.coins;
            banker_coins.setText(MoneyToType.money2W(bankerCoins));
        }
    }

    /** 停止下注，开牌 */
    public void showCards(byte[] cards) {
        // Betting closes before the reveal animation starts, so taps during the reveal are
        // refused.
        canPour = false;
        countDownTime.stopDownTime();
        mp_down_time.setVisibility(View.GONE);
        mpResultCardAnim.startAnim(cardViews, cards);
    }

    public void gameOver(ArrayList<MPeopleResultEntity> ranking, MPeopleResultEntity banker,
            MPeopleResultEntity self, MpSeatCoinsEntity[] seats, byte[] wins, int wait) {
        ImageView[] doors = { mp_btn_bg_img_1, mp_btn_bg_img_2, mp_btn_bg_img_3, mp_btn_bg_img_4 };
        // wins is read in step with seats, so it must be at least as long. A seat index of 1 to 4
        // selects doors[index - 1], and any other index is skipped. For example, seats[2].index 3
        // with wins[2] equal to 1 flashes mp_btn_bg_img_3.
        for (int i = 0; i < seats.length; i++) {
            // 赢了庄家的门(1胜 -1负 2平)
            if (wins[i] == 1 && seats[i].index >= 1 && seats[i].index <= 4)
                mpWinAnim.startWinAnim(doors[seats[i].index - 1], true);
        }
        // The result pop is created once and reused. It is shown for gameResultPopCountTime, and
        // the countdown restarts with wait.
        if (gameOverResultPop == null)
            gameOverResultPop = new MPGameOverResultPop(this);
        gameOverResultPop.showResult(ranking, banker, self, seats, gameResultPopCountTime);
        mp_down_time.setVisibility(View.VISIBLE);
        countDownTime.startDownTime(wait);
    }

    public void respond(byte command, ArrayList<PlayerEnterInfo> list) {
        // list is used only for GAME_PLAY_LOOK, where it fills the banker list pop; any other
        // command value does nothing.
        switch (command) {
            case FamleCommand.GAME_PLAY_POUR:
                SoundManager.play("audio/game/g_addchip.ogg");
                break;
            case FamleCommand.GAME_PLAY_UP:
                ToastUtil.showMessage("已申请上庄");
                break;
            case FamleCommand.GAME_PLAY_DOWN:
                ToastUtil.showMessage("已申请下庄");
                break;
            case FamleCommand.GAME_PLAY_LOOK:
                if (mpShowBankerListpop == null)
                    mpShowBankerListpop = new MpShowBankerList(this);
                mpShowBankerListpop.showPop(list);
                break;
        }
    }

    public void showHistory(int nums, ArrayList<Byte> list) {
        // MpHistoryPop 每次调用都追加一行，所以每次新建
        new MpHistoryPop(this).showHistory(nums, list);
    }

    public void showError(int code) {
        // MpErrorCodeResult turns the numeric code into the text shown.
        ToastUtil.showMessage(mpErrorCodeResult.setErrorCode(code));
    }

    /** 下注倒计时剩余秒数 */
    public void showDownTime(int t) {
        mp_time.setText(String.valueOf(t));
    }

    /** 与服务器断开，socket 正在重连 */
    public void onCutNet() {
        // Skipped while the activity is finishing, so no pop opens on a closing window. Betting
        // stays closed until the next startPour.
        if (isFinishing())
            return;
        canPour = false;
        if (cuttingNetPop == null)
            cuttingNetPop = new MpCuttingNetPop(this);
        cuttingNetPop.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the heartbeat, countdown and card animation and dismisses the result pop so none
        // of them outlives the activity. socketPro is nulled after close so the null checks in
        // onClick and pour skip sending.
        mpHeartbeat.stopHeartbeat();
        countDownTime.stopDownTime();
        mpResultCardAnim.stopAnim(cardViews);
        if (gameOverResultPop != null)
            gameOverResultPop.dismiss();
        if (socketPro != null) {
            socketPro.close();
            socketPro = null;
        }
        MusicMgr.clearRoom();
    }
}
