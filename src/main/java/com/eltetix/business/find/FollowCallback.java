/*
 * Handles the reply to a follow request made from a user card. On success it marks the user
 * followed, switches the card from its detail layout to the animated recommendation list, and
 * fills that list from the response. It updates the views and holder passed in when the request
 * was made, while the bean's isFocus and isOpenList flags are read by FollowClickListener and
 * reset by CollapseClickListener. On failure it only shows a toast with the exception message.
 */
package com.eltetix.business.find;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.FindUserBean;
import com.eltetix.entity.FindUserListTtypeBean;
import com.eltetix.net.BaseJsonCallback;
import com.eltetix.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

class FollowCallback extends BaseJsonCallback<BaseResponse<FindUserListTtypeBean>> {

    final FindUserAdapter adapter;
    final FindUserBean bean;
    final LinearLayout detailLayout;
    final LinearLayout listLayout;
    final TextView followText;
    final FindUserAdapter.FindUserViewHolder holder;

    FollowCallback(FindUserAdapter adapter, FindUserBean bean, LinearLayout detailLayout, LinearLayout listLayout, TextView followText, FindUserAdapter.FindUserViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.detailLayout = detailLayout;
        this.listLayout = listLayout;
        this.followText = followText;
        this.holder = holder;
    }

    @Override
    public void onSuccess(BaseResponse<FindUserListTtypeBean> response, Call call, Response response1) {
        //关注成功折叠Linearlayout下拉推荐
        ToastUtils.show("关注成功");
        bean.isOpenList = 1;
        detailLayout.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.activity_open_bottom);
        listLayout.startAnimation(animation);
        listLayout.setVisibility(View.VISIBLE);
        // isFocus of 1 makes FollowClickListener ignore later taps on this card.
        bean.isFocus = 1;
        followText.setText("已关注");
        followText.setTextColor(ContextCompat.getColor(adapter.context, R.color.text_hint));
        // The list is refilled in place rather than replaced, so every holder of this list object
        // sees the new entries.
        bean.recommendList.clear();
        bean.recommendList.addAll(response.info.recommendList);
        //绑定推荐人数据
        adapter.bindRecommendList(bean.recommendList, holder);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Toast.makeText(adapter.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
