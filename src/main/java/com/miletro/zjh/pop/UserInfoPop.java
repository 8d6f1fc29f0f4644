/*
 * Shows a profile popup for one player, filled in two stages. An entry method (showUser, setUser,
 * setRankUser or setMpUser) records the uid and the caller's mode flags, sets which buttons are
 * visible, and calls initPop with the data already at hand. getUserInfo then fetches the extended
 * profile over HTTP, and updateUserExtendInfo overwrites coins, gems, stats, gifts and item lists.
 * The radio group switches among the info, vehicle and item tabs through switchItem, but the last
 * two open only after a fetch has set checknum. onClick routes the action buttons, whose effect
 * depends on the host activity and on the showUserBt and showSendGift modes.
 */
package com.miletro.zjh.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.adapters.UserMotoringAdapter;
import com.miletro.zjh.adapters.UserToolAdapter;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.entity.UserExtendInfo;
import com.miletro.zjh.game.widget.User;
import com.miletro.zjh.net.http.HttpUser;
import com.miletro.zjh.pop.hall.FriendsAddPop;
import com.miletro.zjh.yaya.entity.PlayerEnterInfo;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;

import org.json.JSONObject;

/**用户信息总入口
 *
 */
public class UserInfoPop extends BaseUserInfoPop {
    /**
     * Fills the item grid (gift_tool) on tab 4; it is refreshed with the props list after each
     * profile fetch.
     */
    private UserToolAdapter toolAdapter;
    /**
     * Fills the vehicle grid on tab 2; it is refreshed both by a profile fetch and by a useTran
     * reply with result 0. It receives this popup rather than the activity.
     */
    private UserMotoringAdapter motoringAdapter;
    /**
     * Uid of the profile being shown. Each of the four entry methods sets it before getUserInfo,
     * which reads it on the worker thread and again when parsing.
     */
    public int uid;

    private int num = 0;
    /**
     * Stays 0 until a profile fetch succeeds, then becomes 1; while it is 0 the vehicle and item
     * tabs ignore clicks. Within this class only getUserInfo changes it, through
     * isCheckRadio(true).
     */
    private int checknum = 0;
    /**
     * Display mode from the caller: setRankUser passes it in and setMpUser forces 3. Mode 1 hides
     * the buttons for one's own ranking entry and lets gift and friend clicks act for a ranking
     * entry; mode 3 hides every action button on the info tab.
     */
    private int showUserBt = 0;

    /**
     * Set by showUser; when it is 1, the info tab keeps only the gift button in the button row,
     * and a gift click opens GiftSendPop.
     */
    private int showSendGift = 0;

    /**
     * Copy of uid kept by setRankUser and setMpUser. switchItem compares it with the own uid in
     * mode 1, and the ranking friend request is sent to it.
     */
    public int rankUid = 0;

    /**
     * Builds both adapters and wires the tab radio group. Checking the first button selects the
     * info tab; if that changes the checked state, the listener runs switchItem(1).
     */
    public UserInfoPop(Activity ctx) {
        super(ctx);
        toolAdapter = new UserToolAdapter(ctx);
        motoringAdapter = new UserMotoringAdapter(this);
        info_radio_btn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.userin:
                        switchItem(1);
                        break;
                    case R.id.usermotoing:
                        // Tabs other than info stay closed until getUserInfo has loaded the
                        // extended data; the radio button still shows as checked, but the visible
                        // panel does not change.
                        if (checknum != 0){
                            switchItem(2);
                        }
                        break;
                    case R.id.userporperty:
                        if (checknum != 0){
                            // The item tab maps to case 4, which also binds the adapter; case 3
                            // shows the same grid without binding it.
                            switchItem(4);
                        }
                        break;
                }
            }
        });
        ((RadioButton) info_radio_btn.getChildAt(0)).setChecked(true);
    }

    //切换
    void switchItem(int item) {
        // Item 1 is the info tab, 2 the vehicles, 3 and 4 the item grid; other values change
        // nothing. Each case shows its panel and hides the others. Case 1 then applies its rules
        // in order, so a later rule overrides an earlier one.
        switch (item) {
            case 1:
                userinforel.setVisibility(View.VISIBLE);
                gift_tool.setVisibility(View.GONE);
                motoringgrid.setVisibility(View.GONE);
                edit_submit.setVisibility(View.VISIBLE);
                mypurse.setVisibility(View.VISIBLE);
                user_set_icon.setVisibility(View.VISIBLE);

                // The button row is shown for another player's seat. When user is null or is self,
                // this line leaves the row as an earlier step set it.
                if (user != null && user.uid != SelfInfo.instance().getUID()) {
                    user_bt_lay.setVisibility(View.VISIBLE);
                }
                // Edit, purse and avatar controls belong to the own profile only; for example,
                // viewing uid 1234 while logged in as 5678 hides all three.
                if (uid != SelfInfo.instance().getUID()) {
                    edit_submit.setVisibility(View.GONE);
                    mypurse.setVisibility(View.GONE);
                    user_set_icon.setVisibility(View.GONE);
                }
                // Inside the game room the own profile cannot be edited either.
                if (ctx instanceof ActGameLand) {
                    edit_submit.setVisibility(View.GONE);
                    mypurse.setVisibility(View.GONE);
                    user_set_icon.setVisibility(View.GONE);
                }
                // Ranking mode: on one's own entry every button is hidden; other players get the
                // row with kick and report hidden.
                if (showUserBt == 1) {
                    if (rankUid == SelfInfo.instance().getUID()) {
                        edit_submit.setVisibility(View.GONE);
                        user_bt_lay.setVisibility(View.GONE);
                        kick_user.setVisibility(View.GONE);
                        user_report.setVisibility(View.GONE);
                        mypurse.setVisibility(View.GONE);
                    } else {
                        user_bt_lay.setVisibility(View.VISIBLE);
                        kick_user.setVisibility(View.GONE);
                        user_report.setVisibility(View.GONE);
                        mypurse.setVisibility(View.GONE);
                    }
                }

                // Gift-only mode from showUser: the row keeps just the gift button.
                if (showSendGift == 1) {
                    user_bt_lay.setVisibility(View.VISIBLE);
                    user_report.setVisibility(View.GONE);
                    friends_add.setVisibility(View.GONE);
                    kick_user.setVisibility(View.GONE);
                    gift_send.setVisibility(View.VISIBLE);
                }

                // Mode 3, set by setMpUser, hides the whole button row and the edit controls,
                // overriding the rules above even for other players.
                if (showUserBt == 3) {
                    edit_submit.setVisibility(View.GONE);
                    user_bt_lay.setVisibility(View.GONE);
                    kick_user.setVisibility(View.GONE);
                    user_report.setVisibility(View.GONE);
                    mypurse.setVisibility(View.GONE);
                    user_bt_lay.setVisibility(View.GONE);
                    kick_user.setVisibility(View.GONE);
                    user_report.setVisibility(View.GONE);
                    mypurse.setVisibility(View.GONE);
                    user_bt_lay.setVisibility(View.GONE);
                    kick_user.setVisibility(View.GONE);
                    user_report.setVisibility(View.GONE);
                    mypurse.setVisibility(View.GONE);
                }

                break;
            case 2:
                userinforel.setVisibility(View.GONE);
                gift_tool.setVisibility(View.GONE);
                motoringgrid.setVisibility(View.VISIBLE);
                user_bt_lay.setVisibility(View.GONE);
                edit_submit.setVisibility(View.GONE);
                mypurse.setVisibility(View.GONE);
                user_set_icon.setVisibility(View.GONE);

                motoringgrid.setAdapter(motoringAdapter);
                break;
            case 3:
                userinforel.setVisibility(View.GONE);
                gift_tool.setVisibility(View.VISIBLE);
                user_bt_lay.setVisibility(View.GONE);
                motoringgrid.setVisibility(View.GONE);
                edit_submit.setVisibility(View.GONE);
                mypurse.setVisibility(View.GONE);
                user_set_icon.setVisibility(View.GONE);
                break;
            case 4:
                userinforel.setVisibility(View.GONE);
                gift_tool.setVisibility(View.VISIBLE);
                user_bt_lay.setVisibility(View.GONE);
                motoringgrid.setVisibility(View.GONE);
                edit_submit.setVisibility(View.GONE);
                mypurse.setVisibility(View.GONE);
                user_set_icon.setVisibility(View.GONE);

                gift_tool.setAdapter(toolAdapter);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the header from data the caller already has, before the network fetch replaces coins,
     * gems and other fields. Sex 0 means male; any other value means female.
     */
    @SuppressLint("ResourceAsColor")
    protected void initPop(
            String icon
            , String name
            , int uid
            , int money
            , int gem
            , int sex
            , int vip
            , int acct) {
        // The default avatar for the sex is set before ActMain.setUIcon receives the icon string.
        this.icon.setImageResource(sex == 0 ? R.drawable.user_icon_default_m : R.drawable.user_icon_default_w);
        ActMain.setUIcon(this.icon, icon);
        if (sex == 0) {
            u_sex.setChecked(true);
            sex_text.setText(ctx.getResources().getString(R.string.man));
        } else {
            u_sex.setChecked(false);
            sex_text.setText(ctx.getResources().getString(R.string.woman));
        }
        // A null name shows a placeholder. An empty string is shown as it is here, and
        // updateUserExtendInfo replaces it later.
        if (name == null) {
            u_nick.setText(ctx.getResources().getString(
                    R.string.user_noname));
        } else {
            u_nick.setText(name);
        }
        // The title comes from coin bands that grow by factors of ten, from below 100000 up to
        // 1000000000 and above. For example, 2500000 falls in the 1000000 to 10000000 band.
        // Because the checks run in order, a boundary value such as 1000000 takes the earlier
        // band.
        if (money < 100000) {
            usertitle.setText(ctx.getResources().getString(R.string.pricksilkyouth));
        } else if (money >= 100000 && money <= 1000000) {
            usertitle.setText(ctx.getResources().getString(R.string.hundredsofsmallrich));
        } else if (money >= 1000000 && money <= 10000000) {
            usertitle.setText(ctx.getResources().getString(R.string.millionsrich));
        } else if (money >= 10000000 && money <= 100000000) {
            usertitle.setText(ctx.getResources().getString(R.string.millionairesrich));
        } else if (money >= 100000000 && money <= 1000000000) {
            usertitle.setText(ctx.getResources().getString(R.string.hundredsofmillionsrich));
        } else if (money >= 1000000000) {
            usertitle.setText(ctx.getResources().getString(R.string.billionrich));
        }

        // Level 0 shows as a grey VIP0; other levels keep the text colour the view already has.
        if (vip == 0) {
            uservip.setText("VIP" + vip);
            uservip.setTextColor(ctx.getResources().getColor(R.color.gray1));
        } else {
            uservip.setText("VIP" + vip);
        }
        u_uid.setText("UID：" + uid);
        this.money.setText(SelfInfo.money2Thround(money));
        // Levels 1 to 26 map to the letters A to Z and 0 clears the text; for example, level 3
        // gives C. A negative level or one above 26 leaves the letter shown before.
        int vips = vip;
        if (vips == 0) {
            usertree.setText("");
        } else if (vips == 1) {
            usertree.setText("A");
        } else if (vips == 2) {
            usertree.setText("B");
        } else if (vips == 3) {
            usertree.setText("C");
        } else if (vips == 4) {
            usertree.setText("D");
        } else if (vips == 5) {
            usertree.setText("E");
        } else if (vips == 6) {
            usertree.setText("F");
        } else if (vips == 7) {
            usertree.setText("G");
        } else if (vips == 8) {
            usertree.setText("H");
        } else if (vips == 9) {
            usertree.setText("I");
        } else if (vips == 10) {
            usertree.setText("J");
        } else if (vips == 11) {
            usertree.setText("K");
        } else if (vips == 12) {
            usertree.setText("L");
        } else if (vips == 13) {
            usertree.setText("M");
        } else if (vips == 14) {
            usertree.setText("N");
        } else if (vips == 15) {
            usertree.setText("O");
        } else if (vips == 16) {
            usertree.setText("P");
        } else if (vips == 17) {
            usertree.setText("Q");
        } else if (vips == 18) {
            usertree.setText("R");
        } else if (vips == 19) {
            usertree.setText("S");
        } else if (vips == 20) {
            usertree.setText("T");
        } else if (vips == 21) {
            usertree.setText("U");
        } else if (vips == 22) {
            usertree.setText("V");
        } else if (vips == 23) {
            usertree.setText("W");
        } else if (vips == 24) {
            usertree.setText("X");
        } else if (vips == 25) {
            usertree.setText("Y");
        } else if (vips == 26) {
            usertree.setText("Z");
        }
        this.gem.setText(gem + "");
        init_user_info();
    }

    /**
     * Entry for a plain profile with a gift option. It hides the own-profile controls, shows the
     * button row with only the gift button, and stores the gift flag. Coins and gems show 0 until
     * the fetch returns. It does not reset the tab or set user, rankUid or showUserBt, so values
     * from an earlier call on the same popup remain.
     */
    public void showUser(
            String icon
            , String name
            , int uid
            , int sex
            , int vip
            , int acct
            , int showSendGiftBtn) {
        this.uid = uid;
        edit_submit.setVisibility(View.GONE);
        mypurse.setVisibility(View.GONE);
        user_set_icon.setVisibility(View.GONE);

        user_bt_lay.setVisibility(View.VISIBLE);
        user_report.setVisibility(View.GONE);
        friends_add.setVisibility(View.GONE);
        kick_user.setVisibility(View.GONE);
        gift_send.setVisibility(View.VISIBLE);
        showSendGift = showSendGiftBtn;
        initPop(icon, name, uid, 0, 0, sex, vip, acct);

        getUserInfo();
    }

    /**
     * Entry for a seated player in the game room. It keeps the User object, which the kick and
     * friend actions read for seat, vip and index, and shows that player's coins at once. The
     * button row is hidden when the seat is one's own.
     */
    public void setUser(User user) {

        edit_submit.setVisibility(View.GONE);
        mypurse.setVisibility(View.GONE);
        user_set_icon.setVisibility(View.GONE);
        user_bt_lay.setVisibility(View.VISIBLE);
        this.user = user;
        uid = user.uid;
        if (user.uid == SelfInfo.instance().getUID()) {
            user_bt_lay.setVisibility(View.GONE);
        } else {
            user_bt_lay.setVisibility(View.VISIBLE);
        }
        ((RadioButton) info_radio_btn.getChildAt(0)).setChecked(true);  //切换到基本信息
        // Called directly because setChecked does not fire the listener when the first tab is
        // already checked.
        switchItem(1);
        // Gems start at 0; the fetch fills in the real value.
        initPop(user.icon
                , user.name
                , user.uid
                , user.coin
                , 0
                , user.sex
                , user.vip
                , user.acct);
        getUserInfo();
    }

    /**
     * Entry from a ranking list. It stores the mode flag and rankUid, then shows the profile with
     * 0 coins and 0 gems until the fetch returns.
     */
    public void setRankUser(String icon
            , String name
            , int uid
            , int sex
            , int vip
            , int acct
            , int showUserbt) {
        this.uid = uid;
        if (uid == SelfInfo.instance().getUID()) {
            user_bt_lay.setVisibility(View.GONE);
            kick_user.setVisibility(View.GONE);
            edit_submit.setVisibility(View.GONE);
            user_report.setVisibility(View.GONE);
        } else {
            user_bt_lay.setVisibility(View.VISIBLE);
            kick_user.setVisibility(View.GONE);
            edit_submit.setVisibility(View.GONE);
            user_report.setVisibility(View.GONE);
        }
        // These must be set before switchItem(1) below, which reads both.
        showUserBt = showUserbt;
        rankUid = uid;
        ((RadioButton) info_radio_btn.getChildAt(0)).setChecked(true);
        switchItem(1);
        initPop(icon
                , name
                , uid
                , 0, 0
                , sex
                , vip
                , acct);
        getUserInfo();
    }

    /**
     * Entry built from a PlayerEnterInfo. It forces mode 3, so every action button and edit
     * control on the info tab is hidden, and shows the player's coins and gems at once. The last
     * initPop argument is a fixed 1.
     */
    public void setMpUser(PlayerEnterInfo bankerInfo) {
        this.uid = bankerInfo.uid;
        if (uid == SelfInfo.instance().getUID()) {
            user_bt_lay.setVisibility(View.GONE);
            kick_user.setVisibility(View.GONE);
            edit_submit.setVisibility(View.GONE);
            user_report.setVisibility(View.GONE);
        } else {
            user_bt_lay.setVisibility(View.VISIBLE);
            kick_user.setVisibility(View.GONE);
            edit_submit.setVisibility(View.GONE);
            user_report.setVisibility(View.GONE);
        }
        showUserBt = 3;
        rankUid = uid;
        ((RadioButton) info_radio_btn.getChildAt(0)).setChecked(true);
        switchItem(1);
        initPop(bankerInfo.iconUrl,
                bankerInfo.name,
                uid,
                bankerInfo.coins, bankerInfo.gems,
                bankerInfo.sex,
                bankerInfo.vipLevel, 1);
        getUserInfo();
    }

    /**
     * Fetches the extended profile for uid on a worker thread and applies it on the UI thread. A
     * null reply changes nothing. A parse or display error is printed and leaves checknum as it
     * was, so the other tabs stay closed. On success the result is also stored on user, if one is
     * set, and the vehicle and item tabs open.
     */
    private void getUserInfo() {
        AsyncTaskNet.start(ctx, null, true, new AsyncTaskNet.AsyncTaskEneity() {
            @Override
            public String onThreadRun() {
                return HttpUser.getUserPartInfo(uid);
            }

            @Override
            public void onAfterUIRun(String content) {
                if (content != null) {
                    try {
                        UserExtendInfo info = new UserExtendInfo();
                        info.parse(content, uid);
                        if (user != null) {
                            user.uExtendInfo = info;
                        }
                        updateUserExtendInfo(info);
                        isCheckRadio(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sends a use request for vehicle tranid. Only a reply whose result is 0 refreshes the vehicle
     * grid from its trans object. A missing result counts as 2, so the grid stays as it was;
     * errors are only printed.
     */
    public void useTran(final int tranid) {
        AsyncTaskNet.start(ctx, null, true, new AsyncTaskNet.AsyncTaskEneity() {
            @Override
            public String onThreadRun() {
                return HttpUser.useTran(tranid);
            }

            @Override
            public void onAfterUIRun(String content) {
                if (content != null) {
                    try {
                        System.out.println("tran：" + content);
                        JSONObject info = new JSONObject(content);
                        int result = info.optInt("result", 2);
                        if (result == 0) {
                            JSONObject trans = info.getJSONObject("trans");
                            motoringAdapter.refresh(trans);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    protected void setVip(int vip) { }

    /**
     * Overwrites the header with server values. For the own profile it also updates the coins and
     * gems cached in SelfInfo.
     */
    protected void updateUserExtendInfo(UserExtendInfo info) {

        // Only the player's own profile refreshes the own coins and gems.
        if (uid == SelfInfo.instance().getUID()) {
            SelfInfo.instance().coin = info.getCoin();
            SelfInfo.instance().zuan = info.getGem();
        }

        money.setText(SelfInfo.money2Thround(info.getCoin()));

        // setVip has an empty body in this class, so the VIP label keeps what initPop wrote.
        setVip(info.getVip());

        if (info.getSex() == 0) {
            sex_text.setText(ctx.getResources().getString(R.string.man));
        } else {
            sex_text.setText(ctx.getResources().getString(R.string.woman));
        }

        // Covers an empty name passed to an entry method, which initPop shows as it is.
        if (u_nick.getText().toString().equals("")) {
            u_nick.setText(ctx.getResources().getString(
                    R.string.user_noname));
        }
        uacct.setText(info.accu + "");

        // Uses the same title bands as initPop, but with the server's coin count.
        int usercoin = info.getCoin();
        if (usercoin < 100000) {
            usertitle.setText(ctx.getResources().getString(R.string.pricksilkyouth));
        } else if (usercoin >= 100000 && usercoin <= 1000000) {
            usertitle.setText(ctx.getResources().getString(R.string.hundredsofsmallrich));
        } else if (usercoin >= 1000000 && usercoin <= 10000000) {
            usertitle.setText(ctx.getResources().getString(R.string.millionsrich));
        } else if (usercoin >= 10000000 && usercoin <= 100000000) {
            usertitle.setText(ctx.getResources().getString(R.string.millionairesrich));
        } else if (usercoin >= 100000000 && usercoin <= 1000000000) {
            usertitle.setText(ctx.getResources().getString(R.string.hundredsofmillionsrich));
        } else if (usercoin >= 1000000000) {
            usertitle.setText(((ctx.getResources().getString(R.string.billionrich))));
        }

        String remark = "";
        String phone = "";
        String addr = "";

        remark = info.getRemark();
        phone = info.getPhone();
        addr = info.getAddress();
        // Strings made only of spaces are cleared; all three fields are set again below in any
        // case.
        if (remark.trim().length() == 0) {
            remark = "";
            edit_qianming.setText(remark);
        }
        if (phone.trim().length() == 0) {
            phone = "";
            edit_contact.setText(phone);
        }
        if (addr.trim().length() == 0) {
            addr = "";
        }
        edit_qianming.setText(remark);
        edit_qianming.setTextColor(ctx.getResources().getColor(R.color.white));
        edit_contact.setText(phone);
        edit_contact.setTextColor(ctx.getResources().getColor(R.color.white));
        edit_addr.setText(addr);
        gem.setText(info.getGem() + "");
        //判断胜率
        int winTime = info.getWins();
        int loseTime = info.getFaileds();
        // An integer percentage, rounded down: 7 wins and 3 losses give 7*100/10 = 70, followed by
        // the percent string. With no games it shows 0, which avoids dividing by zero.
        String wl = ctx.getResources().getString(R.string.percent);
        if ((winTime + loseTime) > 0) {
            wl = winTime * 100 / (winTime + loseTime) + wl;
        } else {
            wl = 0 + wl;
        }
        // Appends the raw counts, for example "  (7", the victory string, "/3", the defeat string,
        // then ")".
        String zj = "  (" + winTime + ctx.getResources().getString(R.string.victory) + "/" + loseTime + ctx.getResources().getString(R.string.defeat) + ")";

        edit_win_pre.setText(wl + zj);
        setGift(info.getRgifts());
        toolAdapter.refresh(info.getProps());
        motoringAdapter.refresh(info.getTrans());
    }

    /**
     * Reads counts keyed by gift id "1" to "5"; a missing key shows 0.
     */
    private void setGift(JSONObject gift) {
        flower_num.setText(gift.optInt("1", 0) + "");
        egg_num.setText(gift.optInt("2", 0) + "");
        bomb_num.setText(gift.optInt("3", 0) + "");
        ring_num.setText(gift.optInt("4", 0) + "");
        castle_num.setText(gift.optInt("5", 0) + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon:
                selectPic();
                break;
            case R.id.mypurse:

                // From the main screen while still in a game room, the purse is refused with a
                // message, and the popup stays open.
                if (ctx instanceof ActMain && SelfInfo.instance().getInGameRoom()) {
                    ToastUtil.showMessage(ctx.getResources().getString(R.string.exit_room_error_text));
                    return;
                }
                dismiss();
                (new PursePop(ctx)).show();
                break;
            case R.id.user_report:
                dismiss();
                new InformantCenterPop(ctx, uid).show();
                break;
            case R.id.kick_user:
                // Kicking works only in the game room and not in room types 41 and 42. The own VIP
                // must be strictly higher than the target's, so VIP 3 against VIP 3 is refused.
                // The target must be unable to act, and at least one of tool number 2 must be
                // held. The target is the user field set by setUser.
                if (ctx instanceof ActGameLand) {
                    ActGameLand room = ((ActGameLand) ctx);
                    User self = room.manager.seats.getSelf();

                    if (ActGameLand.roomType == 41 || ActGameLand.roomType == 42) {
                        ToastUtil.showMessage(ctx.getResources().getString(R.string.bs_notkick));
                    } else {
                        if (self.vip > user.vip) {
                            if (!user.canAction && SelfInfo.instance().getToolNum(2) > 0) {
                                dismiss();
                                room.socket.useToolKickout(user.seat);
                            } else {
                                if (user.canAction) {
                                    Toast.makeText(ctx, ctx.getResources().getString(R.string.game_nokicking), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ctx, ctx.getResources().getString(R.string.tool_no), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(ctx, ctx.getResources().getString(R.string.vip_nograde), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

            case R.id.gift_send:
                // The popup closes first. The checks below are independent, and each one that
                // holds opens its own GiftSendPop.
                dismiss();
                if (ctx instanceof ActGameLand) {
                    ActGameLand room = ((ActGameLand) ctx);
                    // Looks up the shown player by uid among the room's seats. An all-in on either
                    // side, or room type 41 or 42, blocks the gift.
                    User user = room.manager.seats.getUserByUId(uid);
                    User self = room.manager.seats.getSelf();
                    if (user.getIsAllin() || self.getIsAllin() || ActGameLand.roomType == 41 || ActGameLand.roomType == 42) {
                        ToastUtil.showMessage(ctx.getResources().getString(R.string.allin_notsendgift));
                    } else {
                        new GiftSendPop(ctx, uid).show();
                    }
                }

                if (showUserBt == 1) {
                    new GiftSendPop(ctx, uid).show();
                }

                if (showSendGift == 1) {
                    new GiftSendPop(ctx, uid).show();
                }
                break;
            case R.id.friends_add:
                // The in-room refusal returns before dismiss, leaving the popup open. An exception
                // is printed, and the ranking step and dismiss still run.
                try {
                    if (ctx instanceof ActMain && SelfInfo.instance().getInGameRoom()) {
                        ToastUtil.showMessage(ctx.getResources().getString(R.string.exit_room_error_text));
                        return;
                    }
                    if (ctx instanceof ActGameLand) {
                        ActGameLand room = ((ActGameLand) ctx);
                        // Sends the request through the room's friend manager with the index of
                        // the User set by setUser.
                        room.manager.friend.addFriend(user.uIndex, uid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // In ranking mode the friend popup opens for rankUid.
                if (showUserBt == 1) {
                    new FriendsAddPop(ctx, rankUid).show();
                }

                dismiss();
                break;
            case R.id.edit_submit:
                // The button is a two-state toggle keyed on its own label. The edit label enters
                // editing and adds hints to empty fields. The submit label saves through
                // submitUInfo and clears those hints. A label matching neither does nothing.
                String bt_str = edit_submit.getText().toString();
                if (ctx.getString(R.string.info_edit).equals(bt_str)) {
                    edit_submit.setText(ctx.getString(R.string.info_submit));
                    showEditBg(true);
                    if (u_nick.getText().toString().equals("")) {
                        u_nick.setHint(ctx.getResources().getString(R.string.write_nick_hint));
                    }
                    if (edit_qianming.getText().toString().equals("")) {
                        edit_qianming.setHint(ctx.getResources().getString(R.string.write_qianming_hint));
                    }
                    if (edit_contact.getText().toString().equals("")) {
                        edit_contact.setHint(ctx.getResources().getString(R.string.write_contact_hint));
                    }
                } else if (ctx.getString(R.string.info_submit).equals(bt_str)) {
                    edit_submit.setText(ctx.getString(R.string.info_edit));
                    showEditBg(false);
                    submitUInfo();
                    if (u_nick.getText().toString().equals("")) {
                        u_nick.setHint(null);
                    }
                    if (edit_qianming.getText().toString().equals("")) {
                        edit_qianming.setHint(null);
                    }
                    if (edit_contact.getText().toString().equals("")) {
                        edit_contact.setHint(null);
                    }
                }
                break;
            case R.id.close_userinfo:
                dismiss();
                break;
        }
    }

    /**
     * Opens (true) or closes (false) the vehicle and item tabs; getUserInfo passes true after a
     * successful fetch.
     */
    public void isCheckRadio(Boolean iscradio) {
        if (iscradio) {
            checknum = 1;
        } else {
            checknum = 0;
        }
    }
}
