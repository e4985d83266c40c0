/*
 * Parses the raw brand-list JSON with fastjson, flattens the grouped brands into one list, and
 * wires up the brand list view, its adapter, the pinned header and the side bar. The parsed
 * response, the flat list and the adapter are all kept on SelectCarsBrandActivity, where
 * BrandItemClickListener later reads allBrands by position. Any exception during parsing or setup
 * is logged and the remaining setup is skipped; a network error only shows a toast.
 */
package com.eltetix.business.inselect;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.business.inselect.adapter.BrandListAdapter;
import com.eltetix.entity.AllBrandBean;
import com.eltetix.entity.BrandListResponse;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

class BrandListStringCallback extends StringCallback {
    final SelectCarsBrandActivity activity;

    BrandListStringCallback(SelectCarsBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        try {
            activity.brandResponse = JSON.parseObject(s, BrandListResponse.class);
            // Groups are flattened in order: with two groups of 3 and 2 brands, allBrands gets 5
            // entries with the first group's brands first, and list position p below the header
            // maps to index p-1.
            activity.allBrands = new ArrayList<AllBrandBean>();
            for (int i = 0; i < activity.brandResponse.pinpai.size(); i++) {
                for (int j = 0; j < activity.brandResponse.pinpai.get(i).getValue().size(); j++) {
                    activity.allBrands.add(activity.brandResponse.pinpai.get(i).getValue().get(j));
                }
            }

            activity.brandAdapter = new BrandListAdapter(activity.context, activity.allBrands, activity.brandResponse.hot, activity);
            activity.brandListView.setAdapter(activity.brandAdapter);
            // The adapter is also passed as the scroll listener, so it receives the list's scroll
            // events alongside the pinned header view set next.
            activity.brandListView.setOnScrollListener(activity.brandAdapter);
            activity.brandListView.setPinnedHeaderView(LayoutInflater.from(activity.context).inflate(R.layout.fragment_find_brand_listview_head, activity.brandListView, false));
            // The side bar is shown only after the adapter is in place, and it is handed the
            // reminder text view and the brand list view.
            activity.sideBar.setVisibility(View.VISIBLE);
            activity.sideBar.setTextView(activity.remindView);
            activity.sideBar.setListView(activity.brandListView);


        } catch (Exception e) {
            Log.e("haha", e.toString());
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.showToast(e.getMessage());
    }
}
