/*
 * Handles one image upload's response. On success it inserts the image into the answer editor
 * under the id given at construction, along with the response's info string. On failure it toasts
 * the exception message.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class AnswerImageUploadCallback extends BaseJsonCallback<BaseResponse<String>> {
    final AnswerActivity activity;
    final String id;

    AnswerImageUploadCallback(AnswerActivity activity, String str) {
        super();
        this.activity = activity;
        id = str;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response response2) {
        // Loading is dismissed on both paths, so each finished upload clears the indicator whether
        // it worked or not.
        this.activity.dismissLoading();
        String data = response.info;
        this.activity.contentEditor.insertImage(id, data);
    }

    @Override
    public void onError(Call call, Response arg1, Exception e) {
        this.activity.dismissLoading();
        Toast.makeText(this.activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
