/*
 * Opens NewSortListActivity for one tag word, passing it as the "content" extra that the activity
 * uses as its search key and title. The activity is started from the adapter's context.
 */
package com.eltetix.business.recommend.news;

import android.content.Intent;
import android.view.View;

class SortListLaunchListener implements View.OnClickListener {
    final NewsAllAdapter adapter;
    final String content;

    SortListLaunchListener(final NewsAllAdapter newsAllAdapter, final String content0) {
        adapter = newsAllAdapter;
        content = content0;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, NewSortListActivity.class);
        intent.putExtra("content", content);
        adapter.context.startActivity(intent);
    }
}
