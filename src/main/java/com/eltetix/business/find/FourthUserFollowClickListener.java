/*
 * Toggles the follow state of the fourth recommended user on a card: fansId 0 sends addFocus, any
 * other value sends cancelFocus, each with the fourFollow label. The card's recommendList must
 * hold at least four entries, or get(3) throws IndexOutOfBoundsException.
 */
package com.eltetix.business.find;

import android.view.View;

import com.eltetix.entity.FindUserBean;

class FourthUserFollowClickListener implements View.OnClickListener {
    final FindUserAdapter adapter;
    final FindUserBean bean;
    final FindUserAdapter.FindUserViewHolder holder;

    FourthUserFollowClickListener(FindUserAdapter adapter, FindUserBean bean,
                               FindUserAdapter.FindUserViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (bean.recommendList.get(3).fansId == 0) { //未关注
            adapter.addFocus(bean.recommendList.get(3),holder.fourFollow);
        }else { //已经关注
            adapter.cancelFocus(bean.recommendList.get(3), holder.fourFollow);
        }
    }
}
