/*
 * Handles the server reply for a saved image on MajorTypeActivity. The key given at construction
 * is passed with the reply's info string to the editor.
 */
package com.eltetix.business.recommend.kanke;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class MajorTypeSaveCallback extends BaseJsonCallback<BaseResponse<String>> {

    final MajorTypeActivity activity;

    /**
     * Supplied by the caller and passed unchanged to editor.insertImage, so this reply is applied
     * under the key it was requested for.
     */
    final String key;

    MajorTypeSaveCallback(MajorTypeActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {

        activity.dismissLoading();

        String name = stringBaseResponse.info;
        // The server's info string is passed to editor.insertImage with key. On error nothing is stored.
        activity.editor.insertImage(key, name);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {

        activity.dismissLoading();

        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
