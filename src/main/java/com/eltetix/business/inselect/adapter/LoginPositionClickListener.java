package com.eltetix.business.inselect.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.auth.LoginActivity;

/**
 * The favourite icon of a car row: passes the row to the adapter's listener when logged in,
 * else opens the login screen.
 */
class LoginPositionClickListener implements View.OnClickListener {
	final CarsSelectAdapter adapter;
	final int position;

	LoginPositionClickListener(CarsSelectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.dataStore.getUserId() != 0) {
			adapter.listener.onCarClick(position);
		} else {
			Intent intent = new Intent(adapter.context, LoginActivity.class);
			intent.putExtra("type", 1);
			adapter.context.startActivity(intent);
		}
	}
}
