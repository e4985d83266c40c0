/*
 * Applies an alias name fetched from the server to QuestionsNextActivity in the same way
 * AliasNameReceiver applies one from a broadcast. It sets carName, shows the name in flagView and
 * swaps the add-flag row for the flag row. On error it dismisses loading and toasts the message.
 */
package com.eltetix.business.recommend.community;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class QuestionsNextAliasCallback extends BaseJsonCallback<BaseResponse<String>> {

    private final QuestionsNextActivity activity;

    QuestionsNextAliasCallback(QuestionsNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response resp) {
        activity.dismissLoading();

        // A null or empty info leaves carName and both rows as they were.
        if (!TextUtils.isEmpty(response.info)) {
            activity.carName = response.info;
            activity.flagView.setText(activity.carName);
            activity.flagLayout.setVisibility(View.VISIBLE);
            activity.addFlagLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
