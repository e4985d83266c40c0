/*
 * Handles the response to the activity's advert request: on success it replaces the activity's
 * adverts with those in the response, rebuilds the carousel adapter and indicator, and starts
 * auto-scroll; on failure it shows the exception message as a toast.
 */
package com.eltetix.business.recommend.kanke;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.KankeAssessListBeen;
import com.eltetix.net.BaseJsonCallback;
import com.eltetix.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

class KankeAssessListCallback extends BaseJsonCallback<BaseResponse<KankeAssessListBeen>> {
    final KankeAssessListActivity2 activity;
    KankeAssessListCallback(KankeAssessListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<KankeAssessListBeen> s, Call call, Response response) {
        KankeAssessListBeen result = s.info;

        activity.adverts.clear();
        activity.adverts.addAll(result.adverts);
        // The indicator gets the real advert count before it is bound to the pager.
        activity.indicator.setRealCount(activity.adverts.size());
        activity.adapter = new KankeAdViewPagerAdapter(activity.context, activity.adverts, activity);
        activity.adViewPager.setAdapter(activity.adapter);
        activity.indicator.setViewPager(activity.adViewPager);
        // Started only now because the handler reads adapter.getCount(), which needs the adapter
        // set just above.
        activity.startAutoScroll();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        ToastUtils.show(e.getMessage());

    }
}
