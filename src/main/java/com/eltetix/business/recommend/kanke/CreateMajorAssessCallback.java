/*
 * Network callback for the major-assessment create request; both outcomes close the loading
 * indicator first.
 */
package com.eltetix.business.recommend.kanke;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;

/**
 * Create-assessment response handler. The response body is not read; success shows a toast and
 * hands off to finishWithoutDraft.
 */
class CreateMajorAssessCallback extends BaseJsonCallback<BaseResponse<String>> {

    /**
     * Activity that owns the loading indicator, the toast and the finish step used by both
     * outcomes.
     */
    final CreateKankeMajorAssessActivity activity;

    CreateMajorAssessCallback(CreateKankeMajorAssessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, okhttp3.Response raw) {
        activity.dismissLoading();
        activity.showToast("创建测评成功");
        activity.finishWithoutDraft();
    }

    @Override
    public void onError(Call call, okhttp3.Response response, Exception e) {
        activity.dismissLoading();
        // On failure the activity stays open and the exception message is shown as a long toast.
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }

}
