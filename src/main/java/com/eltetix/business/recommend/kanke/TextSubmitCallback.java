/*
 * Upload callback: it inserts the returned URL into the content editor together with the content
 * string captured when the request was made.
 */
package com.eltetix.business.recommend.kanke;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;

class TextSubmitCallback extends BaseJsonCallback<BaseResponse<String>> {

    final CreateKankeBriefAssessActivity activity;
    /**
     * Stored at construction and passed unchanged to insertImage with the URL.
     */
    final String content;

    TextSubmitCallback(CreateKankeBriefAssessActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, okhttp3.Response raw) {
        activity.dismissLoading();
        // response.info holds the URL string used for the inserted image.
        String url = response.info;
        activity.contentEditor.insertImage(content, url);
    }

    @Override
    public void onError(Call call, okhttp3.Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }

}
