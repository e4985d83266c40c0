/*
 * Starts BuyCarCalculatorAction from a child row of CarExpandableAdapter, reading the context and
 * series name from the adapter that created it.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.inselect.buycarcalculator.BuyCarCalculatorAction;
import com.eltetix.entity.NianXianAndPaiLiangBean;

/**
 * Opens the purchase calculator with the car's display name and its jia_ge value as a double.
 */
class CalculatorClickListener implements View.OnClickListener {
    final CarExpandableAdapter adapter;
    final NianXianAndPaiLiangBean carBean;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, BuyCarCalculatorAction.class);
        intent.putExtra("carName", adapter.seriesName + " " + carBean.nian_xian + "款" + carBean.pinpai_desc);
        // The price goes out as a boxed Double, so the calculator screen receives a double value
        // rather than jia_ge in its raw form.
        intent.putExtra("carPrice", Double.valueOf(carBean.jia_ge));

        adapter.context.startActivity(intent);
    }

    CalculatorClickListener(CarExpandableAdapter adapter, NianXianAndPaiLiangBean carBean) {
        this.adapter = adapter;
        this.carBean = carBean;
    }
}
