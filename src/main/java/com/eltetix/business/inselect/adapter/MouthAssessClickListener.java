/*
 * Opens KankeAssessDetailActivity for one evaluation entry when its row is clicked, passing the
 * entry's id as the "id" extra and starting the activity from the owning adapter's context.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.entity.CarMouthListBean;

class MouthAssessClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is created at bind time, so the click uses the entry the row showed
     * at that bind.
     */
    final CarMouthListBean bean;

    final CarMouthListAdapter adapter;

    MouthAssessClickListener(CarMouthListAdapter listAdapter,
                             CarMouthListBean carMouthListBean) {
        adapter = listAdapter;
        bean = carMouthListBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, KankeAssessDetailActivity.class);
        intent.putExtra("id", bean.id);
        adapter.context.startActivity(intent);
    }
}
