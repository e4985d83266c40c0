/*
 * Handles a reply that lists provinces with their cities. It finds the id of the activity's
 * cityName, saves the choice through utilHelper, sets the activity's result, broadcasts
 * REFRESH_CITY and closes the activity. On error it hides the progress dialog and shows the
 * exception message.
 */
package com.eltetix.business.my;

import android.app.Activity;
import android.content.Intent;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CityBean;
import com.eltetix.net.BaseJsonCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

class CitySaveCallback extends BaseJsonCallback<BaseResponse<ArrayList<CityBean>>> {
    final MySettingSelectCityActivity activity;

    CitySaveCallback(MySettingSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<ArrayList<CityBean>> arrayListBaseResponse, Call call, Response response) {
        ArrayList<CityBean> info = arrayListBaseResponse.info;
        // Checks the cities of every province for an exact name match. A later match overwrites an
        // earlier one. With no match, selectedIndex keeps its previous value.
        for (int j = 0; j < info.size(); j++) {
            for (int k = 0; k < info.get(j).citys.size(); k++) {
                if (activity.cityName.equals(info.get(j).citys.get(k).name)) {
                    activity.selectedIndex = info.get(j).citys.get(k).id;
                }
            }
        }
        Intent intent = new Intent();
        intent.setAction("REFRESH_CITY");
        if (activity.type != null) {
            // The profile path puts the code and name on the intent, saves them as cityCode and
            // selectCity, and returns the intent as the result. Every other type, including null,
            // saves selectCity, selectCityCode and the clicked position as click, and returns no
            // data.
            if (activity.type.equals("MyProfileActivity_city")) {
                intent.putExtra("cityCode", activity.selectedIndex);
                intent.putExtra("selectCity", activity.cityName);

                activity.utilHelper.putInt("cityCode", activity.selectedIndex);
                activity.utilHelper.putString("selectCity", activity.cityName);
                activity.setResult(Activity.RESULT_OK, intent);
            } else {
                activity.utilHelper.putString("selectCity", activity.cityName);
                activity.utilHelper.putInt("selectCityCode", activity.selectedIndex);
                activity.utilHelper.putInt("click", activity.state);
                activity.setResult(Activity.RESULT_OK);
            }
        } else {
            activity.utilHelper.putString("selectCity", activity.cityName);
            activity.utilHelper.putInt("selectCityCode", activity.selectedIndex);
            activity.utilHelper.putInt("click", activity.state);
            activity.setResult(Activity.RESULT_OK);
        }
        // The broadcast is sent on every path, but only the profile path adds extras to it.
        activity.sendBroadcast(intent);
        activity.finish();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.progressDialog.dismiss();
        activity.showToast(e.getMessage());
    }
}
