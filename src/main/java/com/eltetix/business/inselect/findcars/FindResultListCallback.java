/*
 * Handles the paged result-list response for FindResultActivity. It parses the rows array into
 * FilterCarBean objects, merges them into the activity's shared results list, and refreshes the
 * adapter and list state. On failure it steps the page counter back.
 */
package com.eltetix.business.inselect.findcars;

import com.alibaba.fastjson.JSON;
import com.eltetix.entity.FilterCarBean;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//列表回调
class FindResultListCallback extends com.lzy.okgo.callback.StringCallback {
    final FindResultActivity activity;

    FindResultListCallback(FindResultActivity findResultActivity) {
        this.activity = findResultActivity;
    }

    @Override
    public void onSuccess(String result, Call call, Response response) {
        try {
            JSONObject jsonObject = new JSONObject(result.toString());
            JSONArray rows = jsonObject.optJSONArray("rows");
            List<FilterCarBean> filterCarList = JSON.parseArray(rows.toString(), FilterCarBean.class);
            // Page 1 means a fresh query, so old rows are dropped; later pages append to them.
            if (activity.pageNo == 1) {
                activity.results.clear();
            }
            activity.results.addAll(filterCarList);

            // A short page marks the end: with pageSize 10 and 7 rows back, pull-to-load is turned
            // off.
            if (filterCarList != null && filterCarList.size() < activity.pageSize) {
                activity.resultList.setPullLoadEnable(false);
            } else {
                activity.resultList.setPullLoadEnable(true);
            }
            activity.resultAdapter.notifyDataSetChanged();
            activity.dismissLoading();
        } catch (JSONException e) {
            activity.dismissLoading();
            e.printStackTrace();
        } finally {
            // Runs on every outcome of the try, so the spinner and the refresh and load-more
            // indicators are always stopped.
            activity.dismissLoading();
            activity.resultList.stopRefresh();
            activity.resultList.stopLoadMore();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.dismissLoading();
        // Steps pageNo back so the next load-more asks for the same page again; it is not taken
        // below 1.
        if (activity.pageNo > 1) {
            activity.pageNo--;
        }
        activity.resultList.stopRefresh();
        activity.resultList.stopLoadMore();
        activity.showToast(e.getMessage());
    }

}
