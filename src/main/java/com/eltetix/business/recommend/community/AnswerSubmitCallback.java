/*
 * Handles the answer-submit response. On success it hides loading, toasts, sets RESULT_OK and
 * closes through onFinish. On failure it hides loading and shows the exception message.
 */
package com.eltetix.business.recommend.community;

import android.app.Activity;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class AnswerSubmitCallback extends BaseJsonCallback<BaseResponse<String>> {
    final AnswerActivity activity;

    AnswerSubmitCallback(AnswerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response response2) {
        this.activity.dismissLoading();
        this.activity.showToast("回答成功");
        // The result is set before onFinish so the starting activity can receive RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.onFinish();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        this.activity.dismissLoading();
        this.activity.showToast(e.getMessage());
    }
}
