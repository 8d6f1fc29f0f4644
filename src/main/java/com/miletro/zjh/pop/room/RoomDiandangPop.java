/*
 * Shows a popup where the player picks how many of two held gift types (SelfInfo gift ids 4 and 5)
 * to hand in for coins, then sends the request and applies the server's answer. initView clears
 * both selected counts and reads the held counts from SelfInfo. The add and subtract cases in
 * onClick keep each selection between 0 and its held count. The two confirm buttons call
 * getHttpDiandangJiezhi, which runs HttpMarket.shopDiandang off the UI thread; on success it
 * credits coins to SelfInfo, lowers the gift count, clears the selection and forwards the coin
 * change to the hosting activity.
 */
package com.miletro.zjh.pop.room;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.DiceActivity;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpMarket;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.base.BaseGrayPop;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomDiandangPop extends BaseGrayPop implements View.OnClickListener {

    /**
     * Used as the window anchor in showAtLocation, as the source of resource strings, and in
     * instanceof checks against ActGameLand and DiceActivity to decide where the coin change is
     * forwarded.
     */
    public Activity act;

    private TextView shopJiezhiNumber, shopChengbaoNumber, jiezhiText, chengbaoText;
    private ImageView shopJiezhiSubtract, shopJiezhiAdd, shopChengbaoSubtract, shopChengbaoAdd, vip_know;
    private Button diandang_close, btnJIezhi, btnChengbao;
    /**
     * These counts are static, so every instance of this popup shares them. The ...Diandang pair
     * holds the amounts currently selected. jiezhiNum and chengbaoNum hold the amounts owned, read
     * from SelfInfo, and they cap the selection.
     */
    private static int jiezhiNumDiandang = 0, chengbaoNumDiandang = 0, jiezhiNum, chengbaoNum;

    public RoomDiandangPop(Activity ctx) {
        super(false, true);

        // An argb(0,0,0,0) drawable gives the PopupWindow a background that draws nothing, so only
        // the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        pop.setBackgroundDrawable(dw);
        this.act = ctx;

    }

    @Override
    protected void setWH() {
        width = LayoutParams.WRAP_CONTENT;
        height = LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayout() {
        return R.layout.app_room_diandang;
    }

    @Override
    protected void initView(View view) {
        // The static selections are cleared here; otherwise a new popup would start from whatever
        // another instance left selected.
        jiezhiNumDiandang = 0;
        chengbaoNumDiandang = 0;
        diandang_close = (Button) view.findViewById(R.id.diandang_close);
        diandang_close.setOnClickListener(this);

        shopJiezhiNumber = (TextView) view.findViewById(R.id.shop_jiezhi_number);
        shopChengbaoNumber = (TextView) view.findViewById(R.id.shop_chengbao_number);

        jiezhiText = (TextView) view.findViewById(R.id.shop_jiezhi_diandangnum);
        chengbaoText = (TextView) view.findViewById(R.id.shop_chengbao_diandangnum);

        shopJiezhiSubtract = (ImageView) view.findViewById(R.id.shop_jiezhi_subtract);
        shopJiezhiSubtract.setOnClickListener(this);
        shopJiezhiAdd = (ImageView) view.findViewById(R.id.shop_jiezhi_add);
        shopJiezhiAdd.setOnClickListener(this);

        shopChengbaoSubtract = (ImageView) view.findViewById(R.id.shop_chengbao_subtract);
        shopChengbaoSubtract.setOnClickListener(this);
        shopChengbaoAdd = (ImageView) view.findViewById(R.id.shop_chengbao_add);

        btnJIezhi = (Button) view.findViewById(R.id.shop_jiezhi_diandang);
        btnJIezhi.setOnClickListener(this);
        btnChengbao = (Button) view.findViewById(R.id.shop_chengbao_diandang);
        btnChengbao.setOnClickListener(this);
        shopChengbaoAdd.setOnClickListener(this);

        // Held counts come from SelfInfo gift ids 4 and 5. If either lookup throws, both held
        // counts drop to 0, so add clicks do nothing (0 < 0 is false) and both buttons are greyed
        // below.
        try {
            shopJiezhiNumber.setText((jiezhiNum = SelfInfo.instance().getGiftNum(4)) + "");

            shopChengbaoNumber.setText((chengbaoNum = SelfInfo.instance().getGiftNum(5)) + "");
        } catch (Exception e) {
            jiezhiNum = 0;
            chengbaoNum = 0;
        }
        // Greying only changes the background and the listener stays attached. With nothing
        // selectable, a click reaches the zero-selection branch in onClick and shows the
        // pawn_select_nums toast.
        if (jiezhiNum == 0) {
            btnJIezhi.setBackgroundResource(R.drawable.gray_btn_bg);
        }
        if (chengbaoNum == 0) {
            btnChengbao.setBackgroundResource(R.drawable.gray_btn_bg);
        }
    }

    @Override
    public void showAtLocation(int gravity, int x, int y) {
        // The popup is anchored to the activity's decor view, the root of its window, so gravity
        // and offsets are measured against the whole screen area of the activity.
        super.showAtLocation(gravity, x, y);
        pop.showAtLocation(act.getWindow().getDecorView(), gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.diandang_close:
                dismiss();
                break;
            case R.id.shop_jiezhi_subtract:
                // Subtract stops at 0. For example, with a selection of 1 one click gives 0, and
                // further clicks leave it at 0 without touching the label.
                if (jiezhiNumDiandang > 0) {
                    if (jiezhiNumDiandang > 0) {
                        jiezhiNumDiandang--;
                        jiezhiText.setText("" + jiezhiNumDiandang);
                    }
                }
                break;
            case R.id.shop_jiezhi_add:
                // Add stops at the held count. For example, with 2 held and 2 selected, a click
                // changes nothing.
                if (jiezhiNumDiandang < jiezhiNum) {
                    if (jiezhiNumDiandang < jiezhiNum) {
                        jiezhiNumDiandang++;
                        jiezhiText.setText("" + jiezhiNumDiandang);
                    }
                }
                break;
            case R.id.shop_jiezhi_diandang:
                // A zero selection is never sent; the player gets a toast instead of a request.
                if (jiezhiNumDiandang != 0) {
                    getHttpDiandangJiezhi(4, jiezhiNumDiandang);

                } else {
                    ToastUtil.showMessage(act.getResources().getString(R.string.pawn_select_nums));
                }
                break;
            case R.id.shop_chengbao_subtract:
                if (chengbaoNumDiandang > 0) {
                    if (chengbaoNumDiandang > 0) {
                        chengbaoNumDiandang--;
                        chengbaoText.setText("" + chengbaoNumDiandang);
                    }
                }
                break;
            case R.id.shop_chengbao_add:
                // Same cap as the other gift: the selection can't pass chengbaoNum, which comes
                // from SelfInfo gift id 5.
                if (chengbaoNumDiandang < chengbaoNum) {
                    if (chengbaoNumDiandang < chengbaoNum) {
                        chengbaoNumDiandang++;
                        chengbaoText.setText("" + chengbaoNumDiandang);
                    }
                }
                break;
            case R.id.shop_chengbao_diandang:
                if (chengbaoNumDiandang != 0) {
                    getHttpDiandangJiezhi(5, chengbaoNumDiandang);
                } else {
                    ToastUtil.showMessage(act.getResources().getString(R.string.pawn_select_nums));
                }
                break;
        }
    }

    /**
     * Serves both gift types. giftId chooses which counters and labels change on success, and
     * giftNumber is the amount sent. Any exception from the HTTP call is printed and turned into a
     * null result, which the UI callback reports as pawn_fail.
     */
    public void getHttpDiandangJiezhi(final int giftId, final int giftNumber) {


        AsyncTaskNet.start(act, R.string.tip_loading, false,
                new AsyncTaskNet.AsyncTaskEneity() {
                    @Override
                    public String onThreadRun() {
                        String str = null;
                        try {
                            str = HttpMarket.shopDiandang(giftId, giftNumber);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return str;
                    }

                    @Override
                    public void onAfterUIRun(String result) {
                        // A null result means the request threw or returned nothing. The failure
                        // tip is shown and no counts change.
                        if (result == null) {
                            new CommTipPop(act, act.getResources().getString(R.string.pawn_fail), false).show();
                        } else {
                            try {
                                JSONObject json = new JSONObject(result);
                                // A missing "result" key defaults to 0, which is treated as
                                // success. A missing "addcoins" key credits 0 coins.
                                int ret = json.optInt("result", 0);
                                if (ret == 0) {
                                    int addcoins = json.optInt("addcoins", 0);
                                    SelfInfo.instance().coin += addcoins;
                                    if (giftId == 4) {
                                        // The held count is lowered locally and in SelfInfo, the
                                        // selection is cleared, and then the label re-reads
                                        // SelfInfo. Example: 5 held, 2 selected gives jiezhiNum 3,
                                        // reduceGiftNum(4, 2), selection 0, and the label shows
                                        // getGiftNum(4).
                                        jiezhiNum -= jiezhiNumDiandang;
                                        SelfInfo.instance().reduceGiftNum(4, jiezhiNumDiandang);
                                        jiezhiNumDiandang = 0;
                                        jiezhiText.setText("" + jiezhiNumDiandang);
                                        shopJiezhiNumber.setText(String.valueOf(jiezhiNum = SelfInfo.instance().getGiftNum(4)));
                                    } else if (giftId == 5) {
                                        chengbaoNum -= chengbaoNumDiandang;
                                        SelfInfo.instance().reduceGiftNum(5, chengbaoNumDiandang);
                                        chengbaoNumDiandang = 0;
                                        chengbaoText.setText("" + chengbaoNumDiandang);
                                        shopChengbaoNumber.setText(String.valueOf(chengbaoNum = SelfInfo.instance().getGiftNum(5)));
                                    }

                                    // The coin delta goes to the game socket. DiceActivity also
                                    // adds it to its own coins field. Any other activity type gets
                                    // only the SelfInfo update made above.
                                    if(act instanceof ActGameLand){
                                        ((ActGameLand)act ).socket.sendUpdateMoney(addcoins);
                                    }else if(act instanceof DiceActivity){
                                        ((DiceActivity)act).socket.sendUpdateMoney(addcoins);
                                        ((DiceActivity)act).coins+=addcoins;
                                    }


                                    // The success text joins pawn_suc, the credited amount and
                                    // coins_succ. For example, addcoins 500 is placed between
                                    // those two strings.
                                    new CommTipPop(act, act.getResources().getString(R.string.pawn_suc) + addcoins + act.getResources().getString(R.string.coins_succ), false).show();
                                } else {
                                    // Any non-zero result shows the failure tip and leaves all
                                    // counts and the selection as they were.
                                    new CommTipPop(act, act.getResources().getString(R.string.pawn_fail), false).show();
                                }
                            } catch (JSONException e) {
                                // A response that isn't valid JSON is reported as the same
                                // failure, with no state change.
                                new CommTipPop(act, act.getResources().getString(R.string.pawn_fail), false).show();
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }

}
