package com.eltetix.business.issue;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * On success, the toast is shown before onFinish runs. On error, the exception message is shown
 * and the activity stays open.
 */
class PublishKanwenCallback extends BaseJsonCallback<BaseResponse<String>> {
    final CreateKanwenActivity activity;
    PublishKanwenCallback(CreateKanwenActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(BaseResponse<String> baseResponse, Call call, Response response) {
        activity.dismissLoading();
        activity.showToast("发布成功");
        activity.onFinish();
    }
    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context,e.getMessage(),Toast.LENGTH_LONG).show();
    }
}
