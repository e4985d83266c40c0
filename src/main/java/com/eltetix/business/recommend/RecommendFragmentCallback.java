/*
 * Applies the recommend page response, whether from the network or from cache, to the fields of
 * RecommendFragment. It stores info in mainData, refills the news list and the section list, and
 * shows or hides the advert image. Both success paths make the same updates, but only onSuccess
 * and onError call listView.stopRefresh.
 */
package com.eltetix.business.recommend;

import android.view.View;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.MainRecommendBeen;
import com.eltetix.net.BaseJsonCallback;
import com.eltetix.util.image.ImageLoadUtils;

import okhttp3.Call;
import okhttp3.Response;

class RecommendFragmentCallback extends BaseJsonCallback<BaseResponse<MainRecommendBeen>> {
    final RecommendFragment fragment;

    RecommendFragmentCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<MainRecommendBeen> data, Call call, Response response) {
        fragment.dismissLoading();
        // mainData is set first because every later step reads from it.
        fragment.mainData = data.info;

        // The list is cleared and refilled in place rather than reassigned, and then its adapter
        // is notified.
        fragment.newsList.clear();
        fragment.newsList.addAll(fragment.mainData.articleList);
        fragment.newsAdapter.notifyDataSetChanged();


        // A null or empty advert list hides both the image and its divider; otherwise only the
        // first advert's cover is shown.
        if (fragment.mainData.adverts == null || fragment.mainData.adverts.size() == 0) {
            fragment.adImage.setVisibility(View.GONE);
            fragment.adLine.setVisibility(View.GONE);
        } else {
            fragment.adImage.setVisibility(View.VISIBLE);
            fragment.adLine.setVisibility(View.VISIBLE);
            ImageLoadUtils.displayPlaceholder(fragment.adImage, fragment.mainData.adverts.get(0).cover_image);
        }

        fragment.dataList.clear();
        // buildSections turns mainData into the rows that listAdapter displays.
        fragment.dataList.addAll(fragment.buildSections(fragment.mainData));
        fragment.listAdapter.notifyDataSetChanged();
        fragment.listView.stopRefresh();
    }

    @Override
    public void onCacheSuccess(BaseResponse<MainRecommendBeen> data, Call call) {
        fragment.dismissLoading();
        fragment.mainData = data.info;

        fragment.newsList.clear();
        fragment.newsList.addAll(fragment.mainData.articleList);
        fragment.newsAdapter.notifyDataSetChanged();


        if (fragment.mainData.adverts == null || fragment.mainData.adverts.size() == 0) {
            fragment.adImage.setVisibility(View.GONE);
            fragment.adLine.setVisibility(View.GONE);
        } else {
            fragment.adImage.setVisibility(View.VISIBLE);
            fragment.adLine.setVisibility(View.VISIBLE);
            ImageLoadUtils.displayPlaceholder(fragment.adImage, fragment.mainData.adverts.get(0).cover_image);
        }

        fragment.dataList.clear();
        fragment.dataList.addAll(fragment.buildSections(fragment.mainData));
        // Unlike onSuccess, this path leaves the refresh state untouched.
        fragment.listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // Only the loading and refresh indicators are reset; data already on screen stays.
        fragment.dismissLoading();
        fragment.listView.stopRefresh();
    }
}
