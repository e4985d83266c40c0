/*
 * Handles a tap on a RecyclerView row's car-name tag by opening the sort list screen with the
 * row's cpp_detail_name as "content". Unlike AdapterTagClickListener, it records no statistics
 * event and opens NewSortListActivity instead of search.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewSortListActivity;

class RecyclerTagClickListener implements View.OnClickListener {

        final com.eltetix.business.recommend.kanke.KankeAssessRecyclerAdapter adapter;
        final com.eltetix.entity.KankeAssessListContentBeen item;

        RecyclerTagClickListener(final com.eltetix.business.recommend.kanke.KankeAssessRecyclerAdapter adapter, final com.eltetix.entity.KankeAssessListContentBeen item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(this.adapter.context, NewSortListActivity.class);
            // The bare name is sent, without the "#" that the row displays in front of it.
            intent.putExtra("content", item.cpp_detail_name);
            this.adapter.context.startActivity(intent);
        }
    }
