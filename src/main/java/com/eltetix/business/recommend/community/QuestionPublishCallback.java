/*
 * Completes publishing a question from QuestionsNextActivity. On success it toasts, broadcasts
 * "com.questions.finish" and finishes the activity. On error it dismisses loading and toasts the
 * exception message.
 */
package com.eltetix.business.recommend.community;

import android.content.Intent;
import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class QuestionPublishCallback extends BaseJsonCallback<BaseResponse<String>> {

    private final QuestionsNextActivity activity;

    QuestionPublishCallback(QuestionsNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response resp) {
        activity.dismissLoading();

        activity.showToast("发布成功");
        // The broadcast is sent before finish so that receivers registered for this action can
        // react to the publish.
        Intent intent = new Intent("com.questions.finish");
        activity.sendBroadcast(intent);
        activity.finish();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
