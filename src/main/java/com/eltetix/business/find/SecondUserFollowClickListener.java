/*
 * Toggles the follow state of the second recommended user in a card. fansId 0 calls addFocus and
 * any other value calls cancelFocus, and either call passes holder.twoFollow for its callback to
 * update.
 */
package com.eltetix.business.find;

import android.view.View;

import com.eltetix.entity.FindUserBean;

class SecondUserFollowClickListener implements View.OnClickListener {
    final FindUserAdapter adapter;
    final FindUserBean bean;
    final FindUserAdapter.FindUserViewHolder holder;

    SecondUserFollowClickListener(FindUserAdapter adapter, FindUserBean bean,
                                         FindUserAdapter.FindUserViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Read when clicked rather than at bind time, so the choice uses the entry's current
        // fansId. recommendList must have an entry at index 1.
        int fanId = bean.recommendList.get(1).fansId;
        if (fanId == 0) {
            adapter.addFocus(bean.recommendList.get(1), holder.twoFollow);
        } else {
            adapter.cancelFocus(bean.recommendList.get(1), holder.twoFollow);
        }
    }
}
