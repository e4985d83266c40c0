/*
 * Opens the car review detail screen for the item at a fixed position in CollectListAdapter2,
 * sending its value_id as a String "id".
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;

class KankeAssessClickListener implements View.OnClickListener {
    final CollectListAdapter2 owner;
    final int position;

    KankeAssessClickListener(CollectListAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context,
                KankeAssessDetailActivity.class);
        // The item is looked up at click time, so position must still be valid in owner.items.
        intent.putExtra("id", owner.items.get(position).value_id + "");
        owner.context.startActivity(intent);
    }
}
