package com.eltetix.business.my;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final MySettingSelectCityActivity activity;

    CityItemClickListener(MySettingSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes cityList directly, so the adapter rows must follow cityList
        // order. "定位失败" is the placeholder for a failed location. Any other row saves the position
        // in state and loads provinces.
        activity.cityName = activity.cityList.get(position);
        if (activity.cityName.equals("定位失败")) {
            activity.showToast("定位未成功，请稍后再试");
        } else {
            activity.state = position;
            activity.progressDialog.show();
            activity.loadProvinces();
        }
    }
}
