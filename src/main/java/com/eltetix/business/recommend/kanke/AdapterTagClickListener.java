/*
 * Handles a tap on a row's car-name tag. It records a statistics event, then opens the search
 * screen with the row's cpp_detail_name as the "content" extra, so the search starts from that
 * name.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.eltetix.business.search.SearchActivity;

class AdapterTagClickListener implements View.OnClickListener {
        final com.eltetix.business.recommend.kanke.KankeAssessAdapter adapter;
        final com.eltetix.entity.KankeAssessListContentBeen item;

        AdapterTagClickListener( final com.eltetix.business.recommend.kanke.KankeAssessAdapter adapter, final com.eltetix.entity.KankeAssessListContentBeen item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The event is sent before the search screen is started, so it is counted even when no
            // search follows.
            StatService.onEvent(adapter.context, "TEs_DetLabel", "点击测评详情标签");
            Intent intent = new Intent(adapter.context, SearchActivity.class);
            intent.putExtra("content", item.cpp_detail_name);
            adapter.context.startActivity(intent);
        }
    }
