/*
 * Fills AppraisalFragment with one page of appraisal items for whichever of two tabs reviewType
 * selects. Page 1 replaces the data in both backing lists, and later pages append to them. A page
 * shorter than pageSize turns load-more off. The finally block always stops the swipe layout's
 * refresh and load-more spinners, even when the update throws and the empty catch swallows the
 * exception.
 */
package com.eltetix.business.my;

import android.view.View;
import android.widget.Toast;

import com.eltetix.entity.AppraisalBean;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class AppraisalCallback extends BaseJsonCallback<BaseResponse<List<AppraisalBean>>> {
    final AppraisalFragment fragment;

    AppraisalCallback(AppraisalFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<List<AppraisalBean>> listBaseResponse, Call call, Response response) {
        fragment.dismissLoading();
        try {
            List<AppraisalBean> info = listBaseResponse.info;
            // The empty image shows only when the first page is empty. An empty later page keeps
            // the items already shown.
            if (fragment.page == 1 && info.size() == 0) {
                fragment.emptyImage.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyImage.setVisibility(View.GONE);
            }

            // Both lists are cleared on page 1 whatever the tab, so a refresh leaves no old items
            // in the tab that is not showing.
            if (fragment.page == 1) {
                fragment.appraisalList.clear();
                fragment.cachedList.clear();
            }
            // With pageSize 10, a page of 7 items disables load-more. Exactly 10 items keeps it
            // enabled because another page may exist.
            if (listBaseResponse.info != null && listBaseResponse.info.size() < fragment.pageSize) {
                fragment.swipeLayout.setLoadingMore(false);
                fragment.swipeLayout.setLoadMoreEnabled(false);
            } else {
                fragment.swipeLayout.setLoadMoreEnabled(true);
                fragment.swipeLayout.setLoadingMore(false);
            }
            // reviewType 0 feeds appraisalList and adapter. Any other value feeds cachedList and
            // listAdapter, which also receives serverTime for formatting times.
            if (fragment.reviewType == 0) {
                //测评
                fragment.appraisalList.addAll(info);
                fragment.adapter.notifyDataSetChanged();
            } else {
                //看闻
                fragment.listAdapter.setTimeFormat(listBaseResponse.serverTime);
                fragment.cachedList.addAll(info);
                fragment.listAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        } finally {
            fragment.swipeLayout.setRefreshing(false);
            fragment.swipeLayout.setLoadingMore(false);
        }

    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // When a page beyond the first fails, page steps back by one so it does not run ahead of
        // the data actually shown. Page 1 is never lowered here.
        if (fragment.page > 1) {
            fragment.page--;
        }
        fragment.dismissLoading();
        fragment.swipeLayout.setRefreshing(false);
        fragment.swipeLayout.setLoadingMore(false);
        Toast.makeText(fragment.context, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
