/*
 * Fills SelectCarsBrandActivity's sale list from a response whose info holds JSON with a saleList
 * array of arrays. It then attaches a fresh SeriesListAdapter, a pinned header and a
 * CarItemClickListener to the list view. Failure only shows a no-data message.
 */
package com.eltetix.business.inselect;

import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CarDescriptionSaleBean;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback for car sale list.
 */
class CarSaleListCallback extends BaseJsonCallback<BaseResponse<String>> {

    /**
     * Package-visible because CarItemClickListener reaches all activity state through this field.
     */
    final SelectCarsBrandActivity activity;

    CarSaleListCallback(SelectCarsBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
        // Cleared first so that a repeated load replaces the rows instead of appending to them.
        activity.saleCarList.clear();

        JSONObject jsonObject = JSON.parseObject(stringBaseResponse.info.toString());
        JSONArray saleList = jsonObject.getJSONArray("saleList");
        // Flattens the nested groups in order: groups [[a, b], [c]] give saleCarList a, b, c.
        for (int i = 0; i < saleList.size(); i++) {
            JSONArray array = saleList.getJSONArray(i);
            for (int j = 0; j < array.size(); j++) {
                CarDescriptionSaleBean fj = JSON.parseObject(
                    array.getJSONObject(j).toString(),
                    CarDescriptionSaleBean.class);
                activity.saleCarList.add(fj);
            }
        }

        activity.saleListView.setVisibility(View.VISIBLE);
        activity.saleListAdapter = new com.eltetix.business.inselect.adapter.SeriesListAdapter(activity.context,
            activity.saleCarList, activity.saleListView);
        activity.saleListView.setAdapter(activity.saleListAdapter);

        View listViewHead = LayoutInflater.from(activity).inflate(R.layout.fragment_find_cover_listview_head,
            activity.saleListView, false);
        activity.saleListView.setPinnedHeaderView(listViewHead);
        // The listener reads saleCarList by row index, so it sees the list filled above.
        activity.saleListView.setOnItemClickListener(new CarItemClickListener(this));
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.showToast("暂无数据");
    }
}
