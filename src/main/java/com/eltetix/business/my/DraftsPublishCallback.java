/*
 * Completes a draft publish request from DraftsActivity. Success dismisses the loading dialog,
 * shows a toast and deletes the draft at position from the adapter. An error only dismisses the
 * dialog and shows the exception message, so the draft is still there to send again.
 */
package com.eltetix.business.my;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class DraftsPublishCallback extends BaseJsonCallback<BaseResponse<String>> {

    private final DraftsActivity activity;
    /**
     * Which draft to remove; the caller sets it for each request.
     */
    private final int position;

    DraftsPublishCallback(DraftsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(BaseResponse<String> baseResponse, Call call, Response response) {
        activity.dismissLoading();
        activity.showToast("发布成功");
        activity.adapter.removeDraft(position);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // The base onError is not called here. Only the dialog and a long toast respond.
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
