/*
 * Opens BuyCarAskActivity for one car row, passing a display name and the car's car_detail_id;
 * CarExpandableAdapter creates one instance per bound child row.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.inselect.BuyCarAskActivity;
import com.eltetix.entity.NianXianAndPaiLiangBean;

class AskClickListener implements View.OnClickListener {
    final CarExpandableAdapter adapter;
    final NianXianAndPaiLiangBean carBean;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, BuyCarAskActivity.class);
        // Same name format as the calculator and comparison entries: series name, a space,
        // nian_xian followed by 款, then pinpai_desc.
        intent.putExtra("carName", adapter.seriesName+" "+carBean.nian_xian + "款" + carBean.pinpai_desc);
        intent.putExtra("carDetailId", carBean.car_detail_id);
        adapter.context.startActivity(intent);
    }

    AskClickListener(CarExpandableAdapter adapter, NianXianAndPaiLiangBean carBean) {
        this.adapter = adapter;
        this.carBean = carBean;
    }
}
