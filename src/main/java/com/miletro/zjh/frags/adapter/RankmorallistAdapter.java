/*
 * Binds the moral leaderboard: each RankPop.MoralEntity becomes a recycled row with rank, avatar,
 * name, VIP badge, gift value, egg value, their difference as the moral value, and a rise/drop
 * arrow. Every field is set again on each getView call because rows come back through the
 * ViewHolder tag. Outside ActGameLand, a tap opens a UserInfoPop for that player.
 */
package com.miletro.zjh.frags.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.pop.UserInfoPop;
import com.miletro.zjh.pop.hall.RankPop;
import com.tortator.GameApp;
import com.tortator.widget.WebTextView;

import java.util.ArrayList;

public class RankmorallistAdapter extends BaseAdapter {

    /**
     * Stored as given; getCount and getItem read it directly, so the list must not change size
     * without the list view being refreshed.
     */
    private ArrayList<RankPop.MoralEntity> list;

    private Activity context;

    public RankmorallistAdapter(Activity cox,
            ArrayList<RankPop.MoralEntity> moralEntity) {
        super();
        this.list = moralEntity;
        context = cox;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RankPop.MoralEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RankPop.MoralEntity entity = getItem(position);

        ViewHolder holder;
        // Child views are looked up once per inflated row and cached in the tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(GameApp.instance()).inflate(
                    R.layout.rankmoral_item, null);
            holder = new ViewHolder();
            holder.mranking = (TextView) convertView.findViewById(R.id.mranking);
            holder.muser_icon = (WebTextView) convertView
                    .findViewById(R.id.muser_icon);
            holder.musername = (TextView) convertView
                    .findViewById(R.id.musername);
            holder.muser_grade = (TextView) convertView
                    .findViewById(R.id.muser_grade);
            holder.giftvalue = (TextView) convertView
                    .findViewById(R.id.giftvalue);
            holder.eggvalue = (TextView) convertView
                    .findViewById(R.id.eggvalue);
            holder.moralvalue = (TextView) convertView
                    .findViewById(R.id.moralvalue);
            holder.mrise = (TextView) convertView.findViewById(R.id.mrise);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Avatar is reset before setUIcon so a recycled row shows the default if the load throws.
        holder.muser_icon.setImageResource(R.drawable.user_icon_default_m);
        // The top three get medal drawables and empty text. Later rows show the 1-based rank
        // (position 5 shows "6"), with the background cleared to drop any medal left from
        // recycling.
        switch (position) {
        case 0:
            holder.mranking.setText("");
            holder.mranking.setBackgroundResource(R.drawable.rank_1_icon);
            break;
        case 1:
            holder.mranking.setText("");
            holder.mranking.setBackgroundResource(R.drawable.rank_2_icon);
            break;
        case 2:
            holder.mranking.setText("");
            holder.mranking.setBackgroundResource(R.drawable.rank_3_icon);
            break;
        default:
            holder.mranking.setText("" + (position + 1));
            holder.mranking.setBackgroundDrawable(null);
            break;
        }

        try {
            ActMain.setUIcon(holder.muser_icon,entity.micon); // 设置排行榜icon图标

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An mvip of "0" gives a white name and a grey "VIP0" badge; other values give a golden
        // name and "VIP" plus the value.
        if (!entity.mvip.equals("0")) {
            holder.musername.setText(entity.mname);
            holder.musername.setTextColor(context.getResources().getColor(
                    R.color.golden));
        } else {
            holder.musername.setText(entity.mname);
            holder.musername.setTextColor(context.getResources().getColor(
                    R.color.white));
        }
        if (entity.mvip.equals("0")) {
            holder.muser_grade.setText("VIP0");
            holder.muser_grade.setTextColor(Color.parseColor("#EEEEEE"));
            holder.muser_grade.setBackgroundResource(R.drawable.grade_noral_vip);
        } else {
            holder.muser_grade.setText("VIP" + entity.mvip);
            holder.muser_grade.setTextColor(Color.parseColor("#732A00"));
            holder.muser_grade.setBackgroundResource(R.drawable.friend_gradebg);

        }

        // A nonzero gift value gets a "+" prefix, so 120 shows "+120"; zero shows "0".
        if (entity.mgiftv != 0) {
            holder.giftvalue.setText(String.valueOf("+" + entity.mgiftv));
        } else {
            holder.giftvalue.setText(String.valueOf(entity.mgiftv));
        }

        // A nonzero egg value gets a "-" prefix, so 30 shows "-30"; zero shows "0".
        if (entity.meggv != 0) {
            holder.eggvalue.setText(String.valueOf("-" + entity.meggv));

        } else {
            holder.eggvalue.setText("0");

        }

        // The moral value is gifts minus eggs, so 120 and 30 give 90, and 20 and 50 give -30. All
        // three branches below print the plain decimal of val, with the minus sign coming from the
        // number itself.
        int val = Integer.valueOf(entity.mgiftv)
                - Integer.valueOf(entity.meggv);
        if (val > 0) {
            holder.moralvalue.setText(String.valueOf(val));
        } else if (val < 0) {
            holder.moralvalue.setText(String.valueOf(val));
        } else if (val == 0) {
            holder.moralvalue.setText("0");

        }

        holder.moralvalue.setTextColor(context.getResources().getColor(
                R.color.golden));

        // 1 shows the rise icon and -1 the drop icon; anything else shows the unchanged icon.
        if (entity.mrise == 1) {
            holder.mrise.setBackgroundResource(R.drawable.rank_rise);
        } else if (entity.mrise == -1) {
            holder.mrise.setBackgroundResource(R.drawable.rank_drop);
        } else {
            holder.mrise.setBackgroundResource(R.drawable.rank_still);

        }

        // No listener is set inside ActGameLand. Otherwise, tapping opens the popup with this
        // row's icon, name and uid, and mvip parsed as an int.
        if (context instanceof ActGameLand) {

        } else {
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    UserInfoPop user_info_pop = new UserInfoPop(
                            context);
                    user_info_pop.show();
                    user_info_pop.setRankUser(entity.micon, entity.mname,
                            entity.muid, 1, Integer.parseInt(entity.mvip), 0, 1);

                }

            });
        }

        return convertView;
    }

    /**
     * Holds the row's child views, found once at inflation, so rebinding skips findViewById.
     */
    class ViewHolder {
        private TextView mranking;
        private WebTextView muser_icon;
        private TextView musername;
        private TextView muser_grade;
        private TextView giftvalue;
        private TextView eggvalue;
        private TextView moralvalue;
        private TextView mrise;

    }

}
