/*
 * Sends a follow request for a card's user through FindUserAdapter.addFocusForUid, passing the
 * holder's views so the reply can update them; once isFocus is nonzero, taps send nothing.
 */
package com.eltetix.business.find;

import android.view.View;

import com.eltetix.entity.FindUserBean;

class FollowClickListener implements View.OnClickListener {
    final FindUserAdapter adapter;
    final FindUserBean bean;
    final FindUserAdapter.FindUserViewHolder holder;

    FollowClickListener(FindUserAdapter adapter, FindUserBean bean,
                        FindUserAdapter.FindUserViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        //只在未关注时提交
        if (bean.isFocus == 0) {
            //请求提交数据
            adapter.addFocusForUid(bean.uid, holder.follow, holder.detailLayout, holder.listLayout, bean,holder);
        }
    }
}
