/*
 * Shows a popup with the player's zuan balance and six buttons that buy coins through
 * HttpMarket.buyMoney, using product ids 1 to 6. onClick dismisses the popup, then buyMoney runs
 * the request off the UI thread. On result 0 the callback copies the returned gems and coins into
 * SelfInfo when they are non-negative, shows a success tip, forwards the added coins to an
 * ActGameLand or DiceActivity host, and refreshes the zuan label. Any other result shows a tip
 * pointing to the shop.
 */
package com.miletro.zjh.pop.room;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.DiceActivity;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpMarket;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.base.BaseGrayPop;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;

import org.json.JSONObject;

public class RoomZuanBuyGoldPop extends BaseGrayPop implements View.OnClickListener {

    public boolean is;
    /**
     * Used as the window anchor, for strings, and in instanceof checks that route the coin update
     * to the hosting game.
     */
    public Activity act;
    private TextView room_how_zuan;
    private Button room_rule_close, room_zuanbuygold_btn1, room_zuanbuygold_btn2,
            room_zuanbuygold_btn3, room_zuanbuygold_btn4, room_zuanbuygold_btn5,
            room_zuanbuygold_btn6;

    public RoomZuanBuyGoldPop(Activity act) {
        super(true, true);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        pop.setBackgroundDrawable(dw);
        this.act = act;
    }

    @Override
    protected void setWH() {
        // The size is 380 by 300 dp, converted to pixels by GameApp.dip2px.
        width = GameApp.dip2px(380);
        height = GameApp.dip2px(300);
    }

    @Override
    protected int getLayout() {
        return R.layout.pop_room_zuanbuygold;
    }

    @Override
    protected void initView(View view) {
        room_rule_close = (Button) view.findViewById(R.id.room_rule_close);
        room_rule_close.setOnClickListener(this);
        room_rule_close.setOnTouchListener((GameApp.instance()).getTouchListener());

        room_how_zuan = (TextView) view.findViewById(R.id.room_how_zuan);
        // This label shows SelfInfo.zuan when the view is built and is set again after a
        // successful purchase.
        room_how_zuan.setText(SelfInfo.instance().zuan + "");

        room_zuanbuygold_btn1 = (Button) view.findViewById(R.id.room_zuanbuygold_btn1);
        room_zuanbuygold_btn2 = (Button) view.findViewById(R.id.room_zuanbuygold_btn2);
        room_zuanbuygold_btn3 = (Button) view.findViewById(R.id.room_zuanbuygold_btn3);
        room_zuanbuygold_btn4 = (Button) view.findViewById(R.id.room_zuanbuygold_btn4);
        room_zuanbuygold_btn5 = (Button) view.findViewById(R.id.room_zuanbuygold_btn5);
        room_zuanbuygold_btn6 = (Button) view.findViewById(R.id.room_zuanbuygold_btn6);

        room_zuanbuygold_btn1.setOnClickListener(this);
        room_zuanbuygold_btn2.setOnClickListener(this);
        room_zuanbuygold_btn3.setOnClickListener(this);
        room_zuanbuygold_btn4.setOnClickListener(this);
        room_zuanbuygold_btn5.setOnClickListener(this);
        room_zuanbuygold_btn6.setOnClickListener(this);
        room_zuanbuygold_btn1.setOnTouchListener((GameApp.instance()).getTouchListener());
        room_zuanbuygold_btn2.setOnTouchListener((GameApp.instance()).getTouchListener());
        room_zuanbuygold_btn3.setOnTouchListener((GameApp.instance()).getTouchListener());
        room_zuanbuygold_btn4.setOnTouchListener((GameApp.instance()).getTouchListener());
        room_zuanbuygold_btn5.setOnTouchListener((GameApp.instance()).getTouchListener());
        room_zuanbuygold_btn6.setOnTouchListener((GameApp.instance()).getTouchListener());
    }

    @Override
    public void showAtLocation(int gravity, int x, int y) {
        super.showAtLocation(gravity, x, y);
        pop.showAtLocation(act.getWindow().getDecorView(), gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The popup is hidden before any case runs. The close button matches no case, so
        // dismissing is all it does, and purchase results appear in a separate CommTipPop.
        dismiss();
        switch (id) {
            case R.id.room_zuanbuygold_btn1:
                // Button n sends product id n, so btn1 through btn6 map to proId 1 through 6.
                buyMoney(1);
                break;
            case R.id.room_zuanbuygold_btn2:
                buyMoney(2);
                break;
            case R.id.room_zuanbuygold_btn3:
                buyMoney(3);
                break;
            case R.id.room_zuanbuygold_btn4:
                buyMoney(4);
                break;
            case R.id.room_zuanbuygold_btn5:
                buyMoney(5);
                break;
            case R.id.room_zuanbuygold_btn6:
                buyMoney(6);
                break;
        }
    }

    /**
     * The HTTP call runs in onThreadRun and its raw response string reaches onAfterUIRun. If
     * parsing or handling there throws, the exception is printed and no tip is shown.
     */
    public void buyMoney(final int proId) {
        AsyncTaskNet.start(act, R.string.tip_loading, true,
                new AsyncTaskNet.AsyncTaskEneity() {
                    @Override
                    public String onThreadRun() {
                        return HttpMarket.buyMoney(proId);
                    }

                    @Override
                    public void onAfterUIRun(String _ret) {
                        try {
                            JSONObject ret = new JSONObject(_ret);
                            // A missing "result" defaults to -1, so only an explicit 0 counts as
                            // success.
                            int result = ret.optInt("result", -1);
                            String msg = ret.optString("msg", "");
                            if (result == 0) {
                                if (msg.length() == 0) {
                                    msg = act.getString(R.string.tip_buy_succ);
                                }
                                // The -1 defaults mark fields that are absent. The checks below
                                // then leave the matching SelfInfo values as they were; for
                                // example, a reply with gems 40 and no coins sets zuan to 40 and
                                // keeps coin.
                                int nowZuan = ret.optInt("gems", -1);
                                int nowMoney = ret.optInt("coins", -1);
                                int addmoney = ret.optInt("addcoins", -1);
                                // gems and coins are absolute balances and replace the SelfInfo
                                // values instead of adding to them.
                                if (nowZuan >= 0) {
                                    SelfInfo.instance().zuan = nowZuan;
                                }
                                if (nowMoney >= 0) {
                                    SelfInfo.instance().coin = nowMoney;
                                }
                                new CommTipPop(act, act.getResources().getString(R.string.tip_buy_succ), true).show();

                                // ActGameLand gets the added coins through its socket and
                                // DiceActivity through updateUMoney; any other host gets neither
                                // call.
                                if (act instanceof ActGameLand) {
                                    ((ActGameLand) act).socket.sendUpdateMoney(addmoney);
                                } else if (act instanceof DiceActivity) {
                                    ((DiceActivity) act).updateUMoney(addmoney);
                                }

                                room_how_zuan.setText(SelfInfo.instance().zuan + "");
                            } else {
                                // Every non-zero result, whatever its cause, shows the
                                // gems_no_gotoshop tip and leaves SelfInfo unchanged.
                                new CommTipPop(act, act.getResources().getString(R.string.gems_no_gotoshop), true).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
