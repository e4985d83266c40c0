/*
 * On click, records a "Main_changeC" event with Baidu StatService and then asks the FindAdapter to
 * reload the car list for this position into the holder's RecyclerView.
 */
package com.eltetix.business.find;

import android.view.View;

import com.baidu.mobstat.StatService;

class ChangeBatchClickListener implements View.OnClickListener {
    final FindAdapter owner;
    final int position;
    final FindAdapter.CarListHolder holder;

    ChangeBatchClickListener(FindAdapter owner, int position,
                                    FindAdapter.CarListHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        StatService.onEvent(owner.context, "Main_changeC", "点击换一批车");
        // holder.recyclerView is read when the click happens, so the reload goes into whichever
        // RecyclerView the holder carries at that moment.
        owner.loadCarList(position, holder.recyclerView);
    }
}
