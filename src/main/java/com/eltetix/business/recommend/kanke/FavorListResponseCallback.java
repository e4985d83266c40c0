/*
 * Handles a page of followed-user data for KankeFavorActivity's pull-to-refresh list. Page 1
 * replaces the list, and later pages are appended. The batch size decides whether loading more
 * stays enabled, and on error the page counter is rolled back. Both paths stop the refresh and
 * load-more animations.
 */
package com.eltetix.business.recommend.kanke;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.FavorBeen;
import com.eltetix.entity.KankeFavorBeen;
import com.eltetix.net.BaseJsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class FavorListResponseCallback extends BaseJsonCallback<BaseResponse<FavorBeen>> {

    final KankeFavorActivity activity;

    FavorListResponseCallback(KankeFavorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<FavorBeen> favorBeenBaseResponse, Call call, Response response) {

        activity.dismissLoading();

        // Only the first page clears the items, so a refresh replaces the old data while later
        // pages add to it.
        if (activity.page == 1) {
            activity.items.clear();
        }

        List<KankeFavorBeen> subList = new ArrayList<>();
        subList.addAll(favorBeenBaseResponse.info.list);

        // A batch of fewer than 10 entries turns off pull-to-load-more: 7 entries disable it, and
        // exactly 10 keep it on.
        if (subList.size() < 10) {
            activity.listView.setPullLoadEnable(false);
        } else {
            activity.listView.setPullLoadEnable(true);
        }

        activity.items.addAll(subList);
        activity.adapter.notifyDataSetChanged();

        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {

        activity.dismissLoading();

        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
        // Rolls the page counter back to the last page whose data is shown, for example 3 becomes
        // 2; page 1 is never lowered below 1.
        if (activity.page > 1) {
            activity.page--;
        }

        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
