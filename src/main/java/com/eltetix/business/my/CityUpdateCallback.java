/*
 * Applies the server's answer to a city change on MyDataActivity, keeping the chosen id and name
 * from construction so the stored user can be updated once the server accepts.
 */
package com.eltetix.business.my;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.UserBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @description 修改城市响应回调
 */
class CityUpdateCallback extends BaseJsonCallback<BaseResponse<String>> {

    final MyDataActivity activity;
    final int cityId;
    final String cityName;

    CityUpdateCallback(MyDataActivity activity, int cityId, String cityName) {
        this.activity = activity;
        this.cityId = cityId;
        this.cityName = cityName;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response httpResponse) {
        activity.dismissLoading();
        // Result 1 sets the address label from the activity's cityName and saves this callback's
        // id and name into the stored user; result 0 only shows a toast; any other value changes
        // nothing.
        int result = response.result;
        if (result == 1) {
            activity.addressText.setText(activity.cityName);
            UserBeen userInfo = activity.utilHelper.getUserInfo();
            userInfo.cityId = cityId;
            userInfo.cityName = cityName;
            activity.utilHelper.saveUserInfo(userInfo);
        } else if (result == 0) {
            activity.showToast("修改成功");
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.dismissLoading();
        activity.showToast(e.getMessage());
    }
}
