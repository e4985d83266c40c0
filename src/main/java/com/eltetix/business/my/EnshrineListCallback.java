/*
 * Handles the paged collection-list reply for EnshrineFragment the same way the comment list is
 * handled. The first page replaces the collections, later pages append, load-more stays on only
 * after a full page, and errors step the page back.
 */
package com.eltetix.business.my;

import android.view.View;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CollectListBean;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class EnshrineListCallback extends BaseJsonCallback<BaseResponse<List<CollectListBean>>> {

    private final EnshrineFragment fragment;

    EnshrineListCallback(EnshrineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<List<CollectListBean>> enshrineBeen, Call call, Response response) {
        fragment.dismissLoading();
        // This runs outside the try block, so the server time reaches the adapter even if the list
        // handling below throws.
        fragment.adapter.setTimePattern(enshrineBeen.serverTime);
        try {
            if (fragment.page == 1 && enshrineBeen.info.size() == 0) {
                fragment.emptyImageView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyImageView.setVisibility(View.GONE);
            }
            if (fragment.page == 1) fragment.collections.clear();
            //是否还有下一页
            if (enshrineBeen.info != null && enshrineBeen.info.size() < fragment.pageSize) {
                fragment.swipeToLoadLayout.setLoadingMore(false);
                fragment.swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                fragment.swipeToLoadLayout.setLoadMoreEnabled(true);
                fragment.swipeToLoadLayout.setLoadingMore(false);
            }
            fragment.collections.addAll(enshrineBeen.info);
            fragment.adapter.notifyDataSetChanged();
        } catch (Exception e) {
        } finally {
            fragment.swipeToLoadLayout.setRefreshing(false);
            fragment.swipeToLoadLayout.setLoadingMore(false);

        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // No toast is shown; the loading dialog is closed.
        super.onError(call, response, e);
        // Page 1 stays at 1; only later pages step back, so a retry requests the same page.
        if (fragment.page > 1) {
            fragment.page--;
        }
        fragment.dismissLoading();
        fragment.swipeToLoadLayout.setRefreshing(false);
        fragment.swipeToLoadLayout.setLoadingMore(false);
    }
}
