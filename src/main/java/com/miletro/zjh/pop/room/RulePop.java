/*
 * Shows a popup sized to its content with the pop_room_rule layout, closed by its close button.
 * The room activity goes to BaseRoomGrayPop, and showAtLocation anchors the popup to that room's
 * decor view.
 */
package com.miletro.zjh.pop.room;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import com.miletro.zjh.ActBaseHall;
import com.miletro.zjh.BaseRoomActivity;
import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BaseRoomGrayPop;
import com.tortator.GameApp;

public class RulePop extends BaseRoomGrayPop implements View.OnClickListener {

    private Button room_rule_close;

    private ActBaseHall ctx;

    public RulePop(BaseRoomActivity act) {
        super(act, true, true);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // A fully transparent background, so only the layout's own graphics show.
        pop.setBackgroundDrawable(dw);

    }

    @Override
    protected void setWH() {
        width = LayoutParams.WRAP_CONTENT;
        height = LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayout() {
        return R.layout.pop_room_rule;
    }

    @Override
    protected void initView(View view) {
        room_rule_close = (Button) view.findViewById(R.id.room_rule_close);
        room_rule_close.setOnClickListener(this);
        room_rule_close.setOnTouchListener((GameApp.instance()).getTouchListener());
    }

    @Override
    public void showAtLocation(int gravity, int x, int y) {
        super.showAtLocation(gravity, x, y);
        // room is inherited from BaseRoomGrayPop, filled from the activity passed to the
        // constructor.
        pop.showAtLocation(room.getWindow().getDecorView(), gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        // Only the close button has this listener, so any click that arrives here closes the
        // popup.
        dismiss();
    }

}
