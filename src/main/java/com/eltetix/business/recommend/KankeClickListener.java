/*
 * Opens KankeAssessDetailActivity for the review captured when its grid cell was bound, passing
 * only the review's id as the id extra, from the context KankeAdapter was built with.
 */
package com.eltetix.business.recommend;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.entity.RecommendKankeBeen;

class KankeClickListener implements View.OnClickListener {
    final KankeAdapter adapter;
    final RecommendKankeBeen kanke;

    KankeClickListener(KankeAdapter adapter, RecommendKankeBeen kanke) {
        this.adapter = adapter;
        this.kanke = kanke;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, KankeAssessDetailActivity.class);
        intent.putExtra("id", kanke.id);
        adapter.context.startActivity(intent);
    }
}
