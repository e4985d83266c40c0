/*
 * Handles the reply to creating a new flag. On success it broadcasts the created flag under the
 * "com.new.flag" action, which FlagCreatedReceiver listens for, and closes the screen.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Intent;
import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.FlagBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class NewFlagCallback extends BaseJsonCallback<BaseResponse<FlagBeen>> {

    final NewFlagActivity activity;

    NewFlagCallback(NewFlagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<FlagBeen> flagBeenBaseResponse, Call call, Response response) {

        activity.dismissLoading();

        activity.showToast("添加标签成功");

        // The action string and the "flag" extra name must match what FlagCreatedReceiver reads;
        // the flag is sent as a Serializable.
        Intent intent = new Intent("com.new.flag");
        intent.putExtra("flag", flagBeenBaseResponse.info);
        activity.sendBroadcast(intent);

        // The activity closes only after the broadcast is sent; on error it stays open so the user
        // can try again.
        activity.finish();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {

        activity.dismissLoading();

        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
