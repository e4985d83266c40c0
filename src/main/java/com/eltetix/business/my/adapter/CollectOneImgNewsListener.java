/*
 * Opens NewsDetailActivity for the clicked collected item, sending its value_id as a String under
 * "id".
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.entity.CollectListBean;

class CollectOneImgNewsListener implements View.OnClickListener {
    final CollectListAdapter2 adapter;
    final int position;

    CollectOneImgNewsListener(CollectListAdapter2 collectListAdapter2, int i) {
        this.adapter = collectListAdapter2;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, NewsDetailActivity.class);
        // Prefixing an empty string converts value_id to text; the item comes from the adapter's
        // items at the stored position at click time.
        intent.putExtra("id", "" + this.adapter.items.get(this.position).value_id);
        this.adapter.context.startActivity(intent);
    }
}
