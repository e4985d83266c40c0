/*
 * Builds ConfigurationFragment's configuration table from a list of groups, each with a title t
 * and entries x made of a key k and a value v. Every entry becomes one CarSetBean row tagged with
 * its group title and appended to allCarSets, and differentCarSets is given the same rows. The
 * left and right adapters then share allCarSets, and each adapter also acts as its own list's
 * scroll listener.
 */
package com.eltetix.business.inselect;

import android.view.LayoutInflater;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CarSetBean;
import com.eltetix.entity.ConfigurationBean;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback for configuration list.
 */
class ConfigListCallback extends BaseJsonCallback<BaseResponse<List<ConfigurationBean>>> {

    private final ConfigurationFragment fragment;

    ConfigListCallback(ConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<List<ConfigurationBean>> listBaseResponse, Call call, Response response) {
        List<ConfigurationBean> carSetBeans1 = listBaseResponse.info;

        // Groups [{t: A, x: [k1, k2]}, {t: B, x: [k3]}] give rows k1 and k2 with prefix A, then k3
        // with prefix B.
        for (int i = 0; i < carSetBeans1.size(); i++) {
            String t = carSetBeans1.get(i).t;
            for (int j = 0; j < carSetBeans1.get(i).x.size(); j++) {
                CarSetBean carSetBean = new CarSetBean();
                carSetBean.setK(carSetBeans1.get(i).x.get(j).k);
                carSetBean.setV(carSetBeans1.get(i).x.get(j).v);
                carSetBean.setPrefix(t);
                fragment.allCarSets.add(carSetBean);
            } // 配置list
        } // 分组

        fragment.differentCarSets.clear();
        fragment.differentCarSets.addAll(fragment.allCarSets);

        fragment.leftAdapter = new com.eltetix.business.inselect.adapter.LeftSettingAdapter(fragment.context, fragment.allCarSets);
        fragment.leftListView.setOnScrollListener(fragment.leftAdapter);
        fragment.leftListView.setAdapter(fragment.leftAdapter);
        fragment.leftListView.setPinnedHeaderView(LayoutInflater.from(fragment.getActivity())
            .inflate(R.layout.car_set_left_listview_head, fragment.leftListView, false));

        // Unlike the left adapter, the right one is given the left list view as well as its own.
        fragment.rightAdapter = new com.eltetix.business.inselect.adapter.RightSettingAdapter(fragment.getActivity(),
            fragment.allCarSets, fragment.rightListView, fragment.leftListView);
        fragment.rightListView.setAdapter(fragment.rightAdapter);
        fragment.rightListView.setOnScrollListener(fragment.rightAdapter);
        fragment.rightListView.setPinnedHeaderView(LayoutInflater.from(fragment.getActivity())
            .inflate(R.layout.car_set_right_listview_head, fragment.rightListView, false));

        // Loading is hidden only after both lists are set up; on failure, onError hides it
        // instead.
        fragment.dismissLoading();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        fragment.dismissLoading();
        fragment.showToast(e.getMessage());
    }
}
