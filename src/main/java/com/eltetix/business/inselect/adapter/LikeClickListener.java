package com.eltetix.business.inselect.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.inselect.FindCarsActivity;
import com.eltetix.business.auth.LoginActivity;

/**
 * The "add car" row: a logged-in user picks a series to follow (FindCarsActivity type 10), anyone
 * else logs in first.
 */
class LikeClickListener implements View.OnClickListener {
	final CarsSelectAdapter adapter;

	LikeClickListener(CarsSelectAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		if (adapter.dataStore.getUserId() != 0) {
			intent = new Intent(adapter.context, FindCarsActivity.class);
			intent.putExtra("type", 10);
		} else {
			intent = new Intent(adapter.context, LoginActivity.class);
			intent.putExtra("type", 1);
		}
		adapter.context.startActivity(intent);
	}
}
