/*
 * Publish request callback. On success it closes loading, shows a success toast and calls
 * onPublishSuccess; on failure it closes loading and shows the exception message.
 */
package com.eltetix.business.recommend.kanke;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;

class PublishCallback extends BaseJsonCallback<BaseResponse<String>> {

    final CreateKankeBriefAssessActivity activity;

    PublishCallback(CreateKankeBriefAssessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, okhttp3.Response raw) {
        activity.dismissLoading();
        activity.showToast("发布成功");
        activity.onPublishSuccess();
    }

    @Override
    public void onError(Call call, okhttp3.Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }

}
