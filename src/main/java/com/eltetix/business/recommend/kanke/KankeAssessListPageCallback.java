/*
 * Handles the response to one page request from the assessment list fragment, merging the entries
 * into the fragment's shared items list and updating its swipe layout. Page 1 replaces the list
 * and later pages append to it. Load-more stays on only while pages come back full. On error the
 * fragment's page counter is decremented unless it is already 1.
 */
package com.eltetix.business.recommend.kanke;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.KankeAssessListBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class KankeAssessListPageCallback extends BaseJsonCallback<BaseResponse<KankeAssessListBeen>> {

    final com.eltetix.business.recommend.kanke.KankeAssessListFragment fragment;

    KankeAssessListPageCallback(final com.eltetix.business.recommend.kanke.KankeAssessListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<KankeAssessListBeen> o, Call call, Response response) {
        this.fragment.dismissLoading();
        KankeAssessListBeen been = o.info;
        // On page 1 the old rows are cleared before the new ones are added.
        if (this.fragment.page == 1) {
            this.fragment.items.clear();
        }
        // Example: a page of 7 entries turns load-more off, while 10 or more entries, or a null
        // list, leave it on.
        if (been.list != null && been.list.size() < 10) {
            this.fragment.swipeLayout.setLoadMoreEnabled(false);
        } else {
            this.fragment.swipeLayout.setLoadMoreEnabled(true);
        }
        if (been.list != null) {
            this.fragment.items.addAll(been.list);
        }
        this.fragment.adapter.notifyDataSetChanged();
        // Both the refresh and load-more indicators are stopped, whichever gesture started the
        // request.
        this.fragment.swipeLayout.setRefreshing(false);
        this.fragment.swipeLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        this.fragment.dismissLoading();
        this.fragment.showToast(e.getMessage());
        // The counter never drops below 1.
        if (this.fragment.page > 1) {
            this.fragment.page--;
        }
        this.fragment.swipeLayout.setRefreshing(false);
        this.fragment.swipeLayout.setLoadingMore(false);
    }
}
