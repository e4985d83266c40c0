/*
 * Opens CarsInformationsActivity for the row's car with the same id and alias name extras as
 * CarDetailClickListener, plus a type extra of 1 that only this listener sets.
 */
package com.eltetix.business.recommend;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.inselect.CarsInformationsActivity;
import com.eltetix.entity.RecommendCarBeen;

class CarInfoClickListener implements View.OnClickListener {
    final CarListAdapter adapter;
    final RecommendCarBeen car;

    CarInfoClickListener(CarListAdapter adapter, RecommendCarBeen car) {
        this.adapter = adapter;
        this.car = car;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CarsInformationsActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("cppDetailId", car.id);
        intent.putExtra("alias_name", car.alias_name);
        adapter.context.startActivity(intent);
    }
}
