/*
 * Opens the series screen for one car row, passing that car's id and alias_name.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.inselect.CarsInformationsActivity;

/**
 * A car row: opens its series screen.
 */
class CarInfoClickListener implements View.OnClickListener {
	final CarsSelectAdapter adapter;
	/**
	 * Fixed when the listener is made but looked up in adapter.cars on each click, so the list
	 * must still hold that row then.
	 */
	final int position;

	CarInfoClickListener(CarsSelectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, CarsInformationsActivity.class);
		intent.putExtra("cppDetailId", adapter.cars.get(position).id);
		intent.putExtra("alias_name", adapter.cars.get(position).alias_name);
		adapter.context.startActivity(intent);
	}
}
