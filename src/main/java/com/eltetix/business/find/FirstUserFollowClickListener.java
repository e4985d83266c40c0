/*
 * Toggles the follow state of the first recommended user in a card. fansId 0 calls addFocus and
 * any other value calls cancelFocus, and either call passes holder.oneFollow for its callback to
 * update.
 */
package com.eltetix.business.find;

import android.view.View;

import com.eltetix.entity.FindUserBean;

class FirstUserFollowClickListener implements View.OnClickListener {
    final FindUserAdapter adapter;
    final FindUserBean bean;
    final FindUserAdapter.FindUserViewHolder holder;

    FirstUserFollowClickListener(FindUserAdapter adapter, FindUserBean bean,
                                         FindUserAdapter.FindUserViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Read when clicked rather than at bind time, so the choice uses whatever fansId the entry
        // holds then. recommendList must have an entry at index 0.
        int fanId = bean.recommendList.get(0).fansId;
        if (fanId == 0) {
            adapter.addFocus(bean.recommendList.get(0), holder.oneFollow);
        } else {
            adapter.cancelFocus(bean.recommendList.get(0), holder.oneFollow);
        }
    }
}
