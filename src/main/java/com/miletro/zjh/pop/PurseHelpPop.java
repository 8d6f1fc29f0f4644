/*
 * Shows a wrap-content help popup whose only control is a close button that dismisses it. The
 * popup is anchored to the activity's decor view at the caller's gravity and offsets.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import com.miletro.zjh.R;

public class PurseHelpPop extends BaseUserInfoPop implements View.OnClickListener {

	public PurseHelpPop(Activity ctx) {
		super(ctx);
		// Stores the activity in the inherited ctx field, which showAtLocation uses to reach the
		// decor view.
		this.ctx = ctx;
	}

	public Button close_pursehelp;

	@Override
	protected int getLayout() {
		return R.layout.app_purse_help;
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected void initView(View view) {
		close_pursehelp = (Button) view.findViewById(R.id.close_pursehelp);
		close_pursehelp.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_pursehelp:
			dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
}
