/*
 * Turns the comparison response into flat rows and builds the two linked lists of the comparison
 * screen. On success it writes into the activity's carSets, selectedCarSets and adapters, so it
 * relies on the activity having found its list views first. On failure it only hides the loading
 * state and shows the error message.
 */
package com.eltetix.business.inselect;

import android.view.LayoutInflater;

import com.eltetix.R;
import com.eltetix.business.inselect.adapter.LeftSettingAdapter;
import com.eltetix.business.inselect.adapter.RightSettingAdapter;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CarSetBean;
import com.eltetix.entity.ConfigurationBean;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class CarPkResultCallback extends BaseJsonCallback<BaseResponse<List<ConfigurationBean>>> {
    CarPkResultCallback(MyCarPkResultAction action) {
        this.action = action;
    }

    final MyCarPkResultAction action;

    @Override
    public void onSuccess(BaseResponse<List<ConfigurationBean>> carSetting, Call call, Response response) {
        // Each entry is one group, where t is its tag and x its parameter rows. A group tagged A
        // with three rows yields three beans, each with prefix A, in the same order.
        List<ConfigurationBean> configurationBeanList = carSetting.info;
        for (int i = 0; i < configurationBeanList.size(); i++) {
            String tag = configurationBeanList.get(i).t; // Tag
            for (int j = 0; j < configurationBeanList.get(i).x.size(); j++) {
                CarSetBean bean = new CarSetBean();
                bean.setK(configurationBeanList.get(i).x.get(j).k); // 配置参数名称
                bean.setV(configurationBeanList.get(i).x.get(j).v); // 各车型的参数值
                bean.setPrefix(tag);
                action.carSets.add(bean);
            }
        }
        // The selection starts as the full row list, which is the state the all-rows radio choice
        // restores.
        action.selectedCarSets.clear();
        action.selectedCarSets.addAll(action.carSets);
        // Both adapters are built over the same carSets list; the right one also receives both
        // list views.
        action.leftAdapter = new LeftSettingAdapter(action.context, action.carSets);
        action.leftListView.setOnScrollListener(action.leftAdapter);
        action.leftListView.setAdapter(action.leftAdapter);
        // The header is inflated against the list only for its layout params; passing false keeps
        // it from being added as a child.
        action.leftListView.setPinnedHeaderView(LayoutInflater.from(action.context)
                .inflate(R.layout.car_set_left_listview_head, action.leftListView, false));
        action.rightAdapter = new RightSettingAdapter(action.context, action.carSets, action.rightListView,
                action.leftListView);
        action.rightListView.setAdapter(action.rightAdapter);
        action.rightListView.setOnScrollListener(action.rightAdapter);
        action.rightListView.setPinnedHeaderView(LayoutInflater.from(action.context)
                .inflate(R.layout.car_set_right_listview_head, action.rightListView, false));
        action.dismissLoading();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        action.dismissLoading();
        action.showToast(e.getMessage());
    }
}
