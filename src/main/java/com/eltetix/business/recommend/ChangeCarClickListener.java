/*
 * Records an analytics event and asks RecommendAdapter to fetch the next page of cars for the row
 * at the captured position.
 */
package com.eltetix.business.recommend;

import android.view.View;

import com.baidu.mobstat.StatService;

class ChangeCarClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    final int position;

    ChangeCarClickListener(RecommendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        StatService.onEvent(adapter.context, "Main_changeC", "点击换一批车");
        adapter.loadMoreCars(position);
    }
}
