/*
 * Shows a fixed-size popup with the player's formatted coin balance, six purchase buttons and a
 * close button. The two constructors fill different anchors: a BaseRoomActivity goes into ctx with
 * is set false, and a plain Activity goes into act with is set true. showAtLocation reads is to
 * pick which activity's decor view anchors the popup. Every click dismisses the popup first; for
 * the purchase buttons onClick then looks up a string resource matching the button.
 */
package com.miletro.zjh.pop.room;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miletro.zjh.BaseRoomActivity;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.GameApp;

public class RoomMoneyBuyGoldPop extends BasePop implements View.OnClickListener {

    /**
     * is true means act was set and ctx is null; is false means the reverse. showAtLocation
     * depends on this pairing, so set both fields together.
     */
    private boolean is;

    private TextView room_how_money;
    private Button room_rule_close, room_moneybuygold_btn1, room_moneybuygold_btn2,
            room_moneybuygold_btn3, room_moneybuygold_btn4, room_moneybuygold_btn5,
            room_moneybuygold_btn6;

    private Activity act;
    private BaseRoomActivity ctx;

    /**
     * This constructor is used when the caller holds a BaseRoomActivity reference. The room
     * activity is stored in ctx and is becomes false.
     */
    public RoomMoneyBuyGoldPop(BaseRoomActivity act) {
        super(true, true);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        pop.setBackgroundDrawable(dw);
        this.ctx = act;
        is = false;
    }


    /**
     * This constructor takes any Activity. It is stored in act and is becomes true.
     */
    public RoomMoneyBuyGoldPop(Activity act) {
        super(true, true);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        pop.setBackgroundDrawable(dw);
        this.act = act;
        is = true;

    }

    @Override
    protected void setWH() {
        // The size is 380 by 300 dp, turned into pixels by GameApp.dip2px so the popup keeps the
        // same physical size on screens of any density.
        width = GameApp.dip2px(380);
        height = GameApp.dip2px(300);
    }

    @Override
    protected int getLayout() {
        return R.layout.pop_room_moneybuygold;
    }

    @Override
    protected void initView(View view) {
        room_rule_close = (Button) view.findViewById(R.id.room_rule_close);
        room_rule_close.setOnClickListener(this);
        // The close button and the six purchase buttons share the touch listener that GameApp
        // provides.
        room_rule_close.setOnTouchListener((GameApp.instance()).getTouchListener());

        room_how_money = (TextView) view.findViewById(R.id.room_how_money);
        // The balance is read once when the view is built, formatted by SelfInfo.money2Thround;
        // nothing in this class refreshes it while the popup is open.
        room_how_money.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));

        room_moneybuygold_btn1 = (Button) view.findViewById(R.id.room_moneybuygold_btn1);
        room_moneybuygold_btn2 = (Button) view.findViewById(R.id.room_moneybuygold_btn2);
        room_moneybuygold_btn3 = (Button) view.findViewById(R.id.room_moneybuygold_btn3);
        room_moneybuygold_btn4 = (Button) view.findViewById(R.id.room_moneybuygold_btn4);
        room_moneybuygold_btn5 = (Button) view.findViewById(R.id.room_moneybuygold_btn5);
        room_moneybuygold_btn6 = (Button) view.findViewById(R.id.room_moneybuygold_btn6);

        room_moneybuygold_btn1.setOnClickListener(this);
        room_moneybuygold_btn2.setOnClickListener(this);
        room_moneybuygold_btn3.setOnClickListener(this);
        room_moneybuygold_btn4.setOnClickListener(this);
        room_moneybuygold_btn5.setOnClickListener(this);
        room_moneybuygold_btn6.setOnClickListener(this);
        room_moneybuygold_btn1.setOnTouchListener((GameApp.instance()).getTouchListener());
        room_moneybuygold_btn2.setOnTouchListener((GameApp.instance()).getTouchListener());
        room_moneybuygold_btn3.setOnTouchListener((GameApp.instance()).getTouchListener());
        room_moneybuygold_btn4.setOnTouchListener((GameApp.instance()).getTouchListener());
        room_moneybuygold_btn5.setOnTouchListener((GameApp.instance()).getTouchListener());
        room_moneybuygold_btn6.setOnTouchListener((GameApp.instance()).getTouchListener());
    }

    @Override
    public void showAtLocation(int gravity, int x, int y) {
        super.showAtLocation(gravity, x, y);
        // The anchor is picked by is, so only the activity the constructor stored is dereferenced.
        pop.showAtLocation(is ? act.getWindow().getDecorView() : ctx.getWindow().getDecorView(), gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismissing before the switch means every click, close included, hides the popup
        // whichever button was pressed.
        dismiss();
        switch (id) {
            case R.id.room_moneybuygold_btn1:
                GameApp.instance().getResources().getString(R.string.tree_buysix);
                break;
            case R.id.room_moneybuygold_btn2:
                GameApp.instance().getResources().getString(R.string.buyten);
                break;
            case R.id.room_moneybuygold_btn3:
                GameApp.instance().getResources().getString(R.string.buyfifty);
                break;
            case R.id.room_moneybuygold_btn4:
                GameApp.instance().getResources().getString(R.string.buyhundred);
                break;
            case R.id.room_moneybuygold_btn5:
                GameApp.instance().getResources().getString(R.string.buytwohundred);
                break;
            case R.id.room_moneybuygold_btn6:
                GameApp.instance().getResources().getString(R.string.buyfivehundred);
                break;
        }
    }
}
