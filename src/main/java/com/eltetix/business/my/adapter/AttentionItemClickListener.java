/*
 * Opens PersonalDetailsActivity2 for the user followed in one AttentionBean, passing focus_uid as
 * uid and a fixed type of 5. Because it holds the bean rather than a position, it opens the user
 * the row showed when bound, even if the list has changed since.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.my.PersonalDetailsActivity2;
import com.eltetix.entity.AttentionBean;

class AttentionItemClickListener implements View.OnClickListener {
    final AttentionAdapter adapter;
    final AttentionBean item;

    AttentionItemClickListener(AttentionAdapter adapter, AttentionBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, PersonalDetailsActivity2.class);
        intent.putExtra("uid", item.focus_uid);
        intent.putExtra("type", 5);
        adapter.context.startActivity(intent);
    }
}
