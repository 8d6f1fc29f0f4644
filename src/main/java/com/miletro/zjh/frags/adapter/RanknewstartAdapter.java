/*
 * Binds the new-star leaderboard: each RankPop.NewstarEntity becomes a recycled row with rank,
 * avatar, name, VIP badge, rise/drop arrow, the ywinning figure, and three card images for
 * maxpook. Card faces come from the shared SurfaceDrawable.BitmapPool through Card.getCardAsset,
 * keyed by the three ints in maxpook. Outside ActGameLand, a tap opens a UserInfoPop for that
 * player.
 */
package com.miletro.zjh.frags.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.game.widget.Card;
import com.miletro.zjh.pop.UserInfoPop;
import com.miletro.zjh.pop.hall.RankPop;
import com.tortator.GameApp;
import com.tortator.surface.scene.SurfaceDrawable;
import com.tortator.widget.WebTextView;

import java.util.ArrayList;

public class RanknewstartAdapter extends BaseAdapter {

    /**
     * Stored as given; getCount and getItem read it directly.
     */
    private ArrayList<RankPop.NewstarEntity> list;

    private Activity context;

    public RanknewstartAdapter(Activity ctx,
            ArrayList<RankPop.NewstarEntity> newstaritems) {
        super();
        this.list = newstaritems;
        context = ctx;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RankPop.NewstarEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RankPop.NewstarEntity entity = getItem(position);
        ViewHolder holder;
        // Inflation and view lookup, including the three card ImageViews, happen once per row;
        // reused rows get the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(GameApp.instance()).inflate(
                    R.layout.ranknewstart_item, null);
            holder = new ViewHolder();
            holder.nranking = (TextView) convertView
                    .findViewById(R.id.nranking);
            holder.nuser_icon = (WebTextView) convertView
                    .findViewById(R.id.nuser_icon);

            holder.nusername = (TextView) convertView
                    .findViewById(R.id.nusername);
            holder.nuser_grade = (TextView) convertView
                    .findViewById(R.id.nuser_grade);
            holder.rise = (TextView) convertView.findViewById(R.id.rise);
            holder.yeswinning = (TextView) convertView
                    .findViewById(R.id.yeswinning);
			holder.maxpook1 = (ImageView) convertView.findViewById(R.id.pookcard1);
			holder.maxpook2 = (ImageView) convertView.findViewById(R.id.pookcard2);
			holder.maxpook3 = (ImageView) convertView.findViewById(R.id.pookcard3);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset first so a recycled row shows the default avatar when nicon is null or setUIcon
        // throws.
        holder.nuser_icon.setImageResource(R.drawable.user_icon_default_m);
        // Medal drawables are used for positions 0 to 2. From position 3 on, the text is position
        // + 1 (position 3 shows "4") and the background is cleared.
        switch (position) {
        case 0:
            holder.nranking.setText("");
            holder.nranking.setBackgroundResource(R.drawable.rank_1_icon);
            break;
        case 1:
            holder.nranking.setText("");
            holder.nranking.setBackgroundResource(R.drawable.rank_2_icon);
            break;
        case 2:
            holder.nranking.setText("");
            holder.nranking.setBackgroundResource(R.drawable.rank_3_icon);
            break;
        default:
            holder.nranking.setText("" + (position + 1));
            holder.nranking.setBackground(null);
            break;
        }

		// The card-back drawable is set as each card's background on every bind; the face bitmaps
		// below are drawn over it as the image.
		holder.maxpook1.setBackgroundResource(R.drawable.rank_pook);
		holder.maxpook2.setBackgroundResource(R.drawable.rank_pook);
		holder.maxpook3.setBackgroundResource(R.drawable.rank_pook);
        try {
            if (entity.nicon != null) {
                ActMain.setUIcon(holder.nuser_icon, entity.nicon);
            } else {
                String temp = entity.nicon;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An nvip of "0" gives a white name and a grey "VIP0" badge; other values give a golden
        // name and "VIP" plus the value.
        if (!entity.nvip.equals("0")) {
            holder.nusername.setText(entity.nname);
            holder.nusername.setTextColor(context.getResources().getColor(
                    R.color.golden));
        } else {

            holder.nusername.setText(entity.nname);
            holder.nusername.setTextColor(context.getResources().getColor(
                    R.color.white));
        }
        if (entity.nvip.equals("0")) {
            holder.nuser_grade.setText("VIP0");
            holder.nuser_grade.setTextColor(Color.parseColor("#EEEEEE"));
            holder.nuser_grade.setBackgroundResource(R.drawable.grade_noral_vip);
        } else {
            holder.nuser_grade.setText("VIP" + entity.nvip);
            holder.nuser_grade.setTextColor(Color.parseColor("#732A00"));
            holder.nuser_grade.setBackgroundResource(R.drawable.friend_gradebg);

        }
        // 1 shows the rise icon and -1 the drop icon; anything else shows the unchanged icon.
        if (entity.nrise == 1) {
            holder.rise.setBackgroundResource(R.drawable.rank_rise);
        } else if (entity.nrise == -1) {
            holder.rise.setBackgroundResource(R.drawable.rank_drop);
        } else {
            holder.rise.setBackgroundResource(R.drawable.rank_still);

        }

        // ywinning is shown as its plain string form, with no prefix or colour change.
        holder.yeswinning.setText(String.valueOf(entity.ywinning));

		// Faces are drawn only when maxpook holds exactly three entries. Any exception from
		// reading an entry or loading its asset is printed, and cards set before the failure keep
		// their new bitmap.
		if (null != entity.maxpook && entity.maxpook.length() == 3) {
			try {
				holder.maxpook1.setImageBitmap(SurfaceDrawable.BitmapPool
						.instance().getBitmapAsset(
								Card.getCardAsset(entity.maxpook.getInt(0))));
				holder.maxpook2.setImageBitmap(SurfaceDrawable.BitmapPool
						.instance().getBitmapAsset(
								Card.getCardAsset(entity.maxpook.getInt(1))));
				holder.maxpook3.setImageBitmap(SurfaceDrawable.BitmapPool
						.instance().getBitmapAsset(
								Card.getCardAsset(entity.maxpook.getInt(2))));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

        // No listener is set inside ActGameLand. Elsewhere, the popup gets this row's icon, name
        // and uid, with nvip parsed as an int after show().
        if (context instanceof ActGameLand) {

        } else {
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    UserInfoPop user_info_pop = new UserInfoPop(
                            context);
                    user_info_pop.show();
                    user_info_pop.setRankUser(entity.nicon, entity.nname,
                            entity.nuid, 1, Integer.parseInt(entity.nvip), 0, 1);

                }

            });
        }

        return convertView;
    }

    /**
     * Caches the rank, avatar, name, badge, arrow, winnings and three card views found at
     * inflation.
     */
    class ViewHolder {

        private TextView nranking;

        private WebTextView nuser_icon;

        private TextView nusername;
        private TextView nuser_grade;
        private TextView rise;

		private TextView yeswinning;
		private ImageView maxpook1, maxpook2, maxpook3;// 最大牌

    }

}
