/*
 * Binds the coin leaderboard: each RankPop.CoinEntity in the supplied list becomes one row showing
 * rank, avatar, name, VIP badge, a vehicle icon picked by tranid, a rise/drop arrow and the coin
 * count. Rows are recycled through a ViewHolder stored as the view tag, so getView resets every
 * field it sets on each call. Outside ActGameLand, a tap opens a UserInfoPop for that row's
 * player.
 */
package com.miletro.zjh.frags.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.pop.UserInfoPop;
import com.miletro.zjh.pop.hall.RankPop;
import com.tortator.GameApp;
import com.tortator.widget.WebTextView;

import java.util.ArrayList;

public class RankcoinlistAdapter extends BaseAdapter {

    /**
     * The caller's list itself is stored, so getCount and getItem reflect later changes to it once
     * the list view refreshes.
     */
    private ArrayList<RankPop.CoinEntity> list;

    /**
     * Used for colour resources, for the ActGameLand check that decides whether rows are
     * clickable, and as the owner of the UserInfoPop.
     */
    private Activity context;

    public RankcoinlistAdapter(Activity ctx,
            ArrayList<RankPop.CoinEntity> coinitem) {
        super();
        this.list = coinitem;
        context = ctx;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RankPop.CoinEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow positions rather than players.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RankPop.CoinEntity entity = getItem(position);
        ViewHolder holder;
        // A new row is inflated and its child views are looked up once; later calls reuse the
        // holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(GameApp.instance()).inflate(
                    R.layout.rankcoin_item, null);
            holder = new ViewHolder();
            holder.sranking = (TextView) convertView
                    .findViewById(R.id.cranking);
            holder.user_icon = (WebTextView) convertView
                    .findViewById(R.id.cuser_icon);
            holder.username = (TextView) convertView
                    .findViewById(R.id.username);
            holder.user_grade = (TextView) convertView
                    .findViewById(R.id.user_grade);
            holder.ntreasure = (TextView) convertView
                    .findViewById(R.id.ntreasure);
            holder.motoring = (TextView) convertView
                    .findViewById(R.id.motoring);
            holder.crise = (TextView) convertView.findViewById(R.id.crise);
            holder.randkcoin_layout = (LinearLayout) convertView
                    .findViewById(R.id.randkcoin_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions 0 to 2 show a medal drawable with no text. From position 3 on, the text is the
        // 1-based rank (position 3 shows "4"), and the background is cleared so a recycled medal
        // row does not keep its medal.
        switch (position) {
        case 0:
            holder.sranking.setText("");
            holder.sranking.setBackgroundResource(R.drawable.rank_1_icon);
            break;
        case 1:
            holder.sranking.setText("");
            holder.sranking.setBackgroundResource(R.drawable.rank_2_icon);
            break;
        case 2:
            holder.sranking.setText("");
            holder.sranking.setBackgroundResource(R.drawable.rank_3_icon);
            break;
        default:
            holder.sranking.setText("" + (position + 1));
            holder.sranking.setBackgroundDrawable(null);
            break;
        }
        // Reset before the optional icon load so a recycled row does not keep the previous
        // player's avatar when cicon is null or setUIcon throws.
        holder.user_icon.setImageResource(R.drawable.user_icon_default_m);
        // Default vehicle background. Any tranid other than 0 and 13 to 20 matches no branch
        // below, so those rows show this background.
        holder.motoring.setBackgroundResource(R.drawable.login_trans);
        try {
            if (entity.cicon != null) {
                ActMain.setUIcon(holder.user_icon, entity.cicon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A cvip of "0" gives a white name and a grey "VIP0" badge. Any other value gives a golden
        // name and "VIP" followed by the value, so "3" shows "VIP3".
        if (!entity.cvip.equals("0")) {
            holder.username.setText(entity.cname);
            holder.username.setTextColor(context.getResources().getColor(
                    R.color.golden));
        } else {

            holder.username.setText(entity.cname);
            holder.username.setTextColor(context.getResources().getColor(
                    R.color.white));
        }

        if (entity.cvip.equals("0")) {
            holder.user_grade.setText("VIP0");
            holder.user_grade.setTextColor(Color.parseColor("#EEEEEE"));
            holder.user_grade.setBackgroundResource(R.drawable.grade_noral_vip);
        } else {
            holder.user_grade.setText("VIP" + entity.cvip);
            holder.user_grade.setTextColor(Color.parseColor("#732A00"));
            holder.user_grade.setBackgroundResource(R.drawable.friend_gradebg);

        }

        if (entity.tranid == 0) {
            holder.motoring.setBackgroundResource(R.drawable.login_trans);
        } else if (entity.tranid == 13) {
            holder.motoring.setBackgroundResource(R.drawable.motoring1);
        } else if (entity.tranid == 14) {
            holder.motoring.setBackgroundResource(R.drawable.motoring2);
        } else if (entity.tranid == 15) {
            holder.motoring.setBackgroundResource(R.drawable.motoring3);
        } else if (entity.tranid == 16) {
            holder.motoring.setBackgroundResource(R.drawable.motoring4);
        } else if (entity.tranid == 17) {
            holder.motoring.setBackgroundResource(R.drawable.motoring5);
        } else if (entity.tranid == 18) {
            holder.motoring.setBackgroundResource(R.drawable.motoring6);
        } else if (entity.tranid == 19) {
            holder.motoring.setBackgroundResource(R.drawable.motoring7);
        } else if (entity.tranid == 20) {
            holder.motoring.setBackgroundResource(R.drawable.motoring8);
        }

        // 1 shows the rise icon and -1 the drop icon; any other value shows the unchanged icon.
        if (entity.crise == 1) {// 上升
            holder.crise.setBackgroundResource(R.drawable.rank_rise);
        } else if (entity.crise == -1) {// 下降
            holder.crise.setBackgroundResource(R.drawable.rank_drop);
        } else {
            holder.crise.setBackgroundResource(R.drawable.rank_still);

        }

        holder.ntreasure.setText(String.valueOf(entity.ccoin));
        holder.ntreasure.setTextColor(context.getResources().getColor(
                R.color.golden));

        // Rows shown inside ActGameLand get no click listener; elsewhere the listener captures
        // this row's entity.
        if (context instanceof ActGameLand) {

        } else {
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    UserInfoPop user_info_pop = new UserInfoPop(
                            context);
                    user_info_pop.show();
                    // Called after show(). cvip is parsed as an int here, so it must hold digits
                    // for the tap to complete.
                    user_info_pop.setRankUser(entity.cicon, entity.cname,
                            entity.cuid, 1, Integer.parseInt(entity.cvip), 0, 1);

                }

            });
        }

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        private TextView sranking;

        private WebTextView user_icon;
        private TextView username;
        private TextView motoring;
        private TextView user_grade;
        private TextView ntreasure;// 金币
        private TextView crise;// 升降榜
        private LinearLayout randkcoin_layout;
    }

}
