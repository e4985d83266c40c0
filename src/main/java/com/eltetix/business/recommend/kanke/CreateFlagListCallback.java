/*
 * Handles the server reply that loads every flag for the flag-creation screen. On success it
 * replaces the contents of the activity's flag list and redraws the list; on error it shows the
 * exception message.
 */
package com.eltetix.business.recommend.kanke;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.FlagBeen;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class CreateFlagListCallback extends BaseJsonCallback<BaseResponse<List<FlagBeen>>> {

    final CreateFlagActivity activity;

    CreateFlagListCallback(CreateFlagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<List<FlagBeen>> listBaseResponse, Call call, Response response) {

        activity.dismissLoading();

        // The list is cleared and refilled in place instead of being replaced, so the adapter,
        // which reads activity.allFlags, sees the new contents after notifyDataSetChanged.
        activity.allFlags.clear();
        activity.allFlags.addAll(listBaseResponse.info);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {

        // The loading indicator is dismissed on both paths, so a failed request never leaves it
        // spinning.
        activity.dismissLoading();

        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
