/*
 * Handles the JSON response for one page of the assessment list in KankeAssessListActivity. On
 * success it rebuilds the banner for page 1, appends the list items and ends the refresh and
 * load-more states. On error it shows the exception message and steps the page counter back.
 */
package com.eltetix.business.recommend.kanke;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.KankeAssessListBeen;
import com.eltetix.entity.KankeAssessListContentBeen;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class AssessListCallback extends BaseJsonCallback<BaseResponse<KankeAssessListBeen>> {
    final KankeAssessListActivity activity;

    AssessListCallback(KankeAssessListActivity mKankeAssessListActivity) {
        this.activity = mKankeAssessListActivity;
    }

    @Override
    public void onSuccess(BaseResponse<KankeAssessListBeen> response, Call call, Response response2) {
        activity.dismissLoading();
        KankeAssessListBeen datas = response.info;
        // Page 1 is a fresh load, so both lists are cleared and the banner adapter, indicator and
        // auto-play timer are rebuilt from the returned adverts; later pages only append list
        // items.
        if (activity.page == 1) {
            activity.adList.clear();
            activity.contentList.clear();
            activity.adList.addAll(datas.adverts);

            activity.bannerIndicator.setRealCount(activity.adList.size());
            activity.bannerAdapter = new KankeAdViewPagerAdapter(activity.context, activity.adList, activity);
            activity.bannerPager.setAdapter(activity.bannerAdapter);
            activity.bannerIndicator.setViewPager(activity.bannerPager);
            //banner自动播放
            activity.startAdTimer();
        }
        List<KankeAssessListContentBeen> currentList = datas.list;
        // A null list or one with 10 or more items keeps load-more enabled; a page of 7 items, for
        // example, disables it because a short page is taken as the last one.
        if (currentList == null || currentList.size() >= 10) {
            activity.listView.setPullLoadEnable(true);
        } else {
            activity.listView.setPullLoadEnable(false);
        }
        if (currentList != null) {
            activity.contentList.addAll(datas.list);
        }
        activity.adapter.notifyDataSetChanged();

        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
        // Steps page back by one only when it is above 1, so the counter never drops below 1.
        if (activity.page > 1) {
            activity.page--;
        }

        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
