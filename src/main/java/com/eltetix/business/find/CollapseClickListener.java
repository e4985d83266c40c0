/*
 * Collapses the recommendation list on a user card: it sets isOpenList to 0 on the bean, plays the
 * slide-out animation on the list, hides it and shows the detail layout again, undoing what
 * FollowCallback does after a follow succeeds.
 */
package com.eltetix.business.find;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.eltetix.R;
import com.eltetix.entity.FindUserBean;

class CollapseClickListener implements View.OnClickListener {
    final FindUserAdapter adapter;
    final FindUserBean bean;
    final FindUserAdapter.FindUserViewHolder holder;

    CollapseClickListener(FindUserAdapter adapter, FindUserBean bean,
                          FindUserAdapter.FindUserViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        bean.isOpenList = 0;
        Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.out_to_bottom);
        holder.listLayout.startAnimation(animation);
        holder.listLayout.setVisibility(View.GONE);
        holder.detailLayout.setVisibility(View.VISIBLE);
    }
}
