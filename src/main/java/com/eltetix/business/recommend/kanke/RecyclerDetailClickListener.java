/*
 * Opens the assessment detail screen for a tapped RecyclerView row, passing the row's id as "id"
 * and starting it from the owning adapter's context, which is read at click time. It does for
 * KankeAssessRecyclerAdapter what AdapterDetailClickListener does for the ListView adapter.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Intent;
import android.view.View;

class RecyclerDetailClickListener implements View.OnClickListener {

        final com.eltetix.business.recommend.kanke.KankeAssessRecyclerAdapter adapter;
        final com.eltetix.entity.KankeAssessListContentBeen item;

        RecyclerDetailClickListener(final com.eltetix.business.recommend.kanke.KankeAssessRecyclerAdapter adapter, final com.eltetix.entity.KankeAssessListContentBeen item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(this.adapter.context, KankeAssessDetailActivity.class);
            intent.putExtra("id", item.id);
            this.adapter.context.startActivity(intent);
        }
    }
