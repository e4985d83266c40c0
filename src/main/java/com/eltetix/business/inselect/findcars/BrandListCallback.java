/*
 * Turns the raw brand list reply into the fragment's brand index. The JSON string is parsed into a
 * BrandListResponse, and its grouped brands are flattened into one list. That list and the hot
 * brands feed a new BrandListAdapter set on the list view. The adapter also listens to scrolling
 * for the pinned header, and the side bar is shown and linked to the list and the reminder text
 * view.
 */
package com.eltetix.business.inselect.findcars;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.business.inselect.adapter.BrandListAdapter;
import com.eltetix.entity.AllBrandBean;
import com.eltetix.entity.BrandListResponse;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

class BrandListCallback extends com.lzy.okgo.callback.StringCallback{

    final BrandFindCarFragment fragment;

    BrandListCallback(BrandFindCarFragment pFragment){
        this.fragment = pFragment;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        try {

            fragment.brandResponse = JSON.parseObject(s, BrandListResponse.class);

            // Groups are walked in order and each group's value list is appended in order, so two
            // groups of 2 and 3 brands give 5 entries in the same sequence.
            fragment.allBrands = new ArrayList<AllBrandBean>();
            for(int i=0;i<fragment.brandResponse.pinpai.size();i++){
                for(int j=0;j<fragment.brandResponse.pinpai.get(i).getValue().size();j++){
                    fragment.allBrands.add(fragment.brandResponse.pinpai.get(i).getValue().get(j));
                }
            }

            fragment.brandAdapter = new BrandListAdapter(fragment.context, fragment.allBrands, fragment.brandResponse.hot, fragment);
            fragment.brandListView.setAdapter(fragment.brandAdapter);
            fragment.brandListView.setOnScrollListener(fragment.brandAdapter);
            fragment.brandListView.setPinnedHeaderView(LayoutInflater.from(fragment.context).inflate(R.layout.fragment_find_brand_listview_head, fragment.brandListView, false));
            //选择框
            fragment.sideBar.setVisibility(View.VISIBLE);
            fragment.sideBar.setTextView(fragment.remindView);
            fragment.sideBar.setListView(fragment.brandListView);
        }catch (Exception e){
            Log.e("haha",e.toString());
        }

    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        fragment.showToast(e.getMessage());
    }
}
