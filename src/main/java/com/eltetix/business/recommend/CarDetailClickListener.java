/*
 * Opens CarsInformationsActivity from the adapter's context for the car captured when the row was
 * bound, passing its id and alias name as extras; unlike CarInfoClickListener it sets no type
 * extra.
 */
package com.eltetix.business.recommend;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.inselect.CarsInformationsActivity;
import com.eltetix.entity.RecommendCarBeen;

class CarDetailClickListener implements View.OnClickListener {
    final CarListAdapter adapter;
    final RecommendCarBeen car;

    CarDetailClickListener(CarListAdapter adapter, RecommendCarBeen car) {
        this.adapter = adapter;
        this.car = car;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CarsInformationsActivity.class);
        intent.putExtra("cppDetailId", car.id);
        intent.putExtra("alias_name", car.alias_name);
        adapter.context.startActivity(intent);
    }
}
