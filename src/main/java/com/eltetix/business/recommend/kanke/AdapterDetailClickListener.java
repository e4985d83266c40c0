/*
 * Opens the assessment detail screen for one ListView row when it is tapped, passing the row's id
 * as the "id" extra.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Intent;
import android.view.View;

class AdapterDetailClickListener implements View.OnClickListener {

        final com.eltetix.business.recommend.kanke.KankeAssessAdapter adapter;
        final com.eltetix.entity.KankeAssessListContentBeen item;

        AdapterDetailClickListener( final com.eltetix.business.recommend.kanke.KankeAssessAdapter adapter, final com.eltetix.entity.KankeAssessListContentBeen item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The adapter's context is read at click time, and the same context is used to start
            // the activity.
            Intent intent = new Intent(this.adapter.context, KankeAssessDetailActivity.class);
            intent.putExtra("id", item.id);
            this.adapter.context.startActivity(intent);
        }
    }
