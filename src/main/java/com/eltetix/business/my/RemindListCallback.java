/*
 * Fills MyRemindActivity's reminder list from one page of results. A startId of -1 marks a fresh
 * load, which clears the list before adding the page. Other pages are appended. lastId is kept in
 * endId for the next request, and load-more stays on only after a full page.
 */
package com.eltetix.business.my;

import android.view.View;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.RemindBean;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class RemindListCallback extends BaseJsonCallback<BaseResponse<List<RemindBean>>> {
    final MyRemindActivity activity;

    RemindListCallback(MyRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<List<RemindBean>> resp, Call call, Response response) {
        activity.dismissLoading();
        // Saved before any other check, even when info later turns out to be null.
        activity.endId = resp.lastId;
        try {
            activity.adapter.setTimeFormat(resp.serverTime);
            if (activity.startId == -1) {
                activity.remindList.clear();
            }
            // A null info throws here. The catch refreshes the list and its empty view, and finally
            // still stops both spinners.
            activity.remindList.addAll(resp.info);
            if (activity.remindList.size() == 0) {
                activity.noDataLayout.setVisibility(View.VISIBLE);
            } else {
                activity.noDataLayout.setVisibility(View.GONE);
            }
            // Example: with pageSize 10, a page of 7 turns load-more off, and a page of 10 keeps
            // it on. A null info never gets this far.
            if (resp.info != null && resp.info.size() < activity.pageSize) {
                activity.listView.setPullLoadEnable(false);
            } else {
                activity.listView.setPullLoadEnable(true);
            }
            activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            activity.adapter.notifyDataSetChanged();
            activity.noDataLayout.setVisibility(activity.remindList.size() == 0 ? View.VISIBLE : View.GONE);
        } finally {
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.dismissLoading();
        activity.showToast(e.getMessage());
        // The error path also stops both indicators, so a failed pull does not leave them
        // spinning.
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
