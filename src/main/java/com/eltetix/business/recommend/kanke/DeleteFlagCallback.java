/*
 * Finishes deleting the flag at a given list position once the server confirms. It updates both of
 * the activity's flag lists and the confirmation dialog, and on failure it only reports the error.
 */
package com.eltetix.business.recommend.kanke;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class DeleteFlagCallback extends BaseJsonCallback<BaseResponse<String>> {

    final CreateFlagActivity activity;

    /**
     * Index into activity.allFlags that was captured when the delete was requested; the success
     * path assumes the list has not shifted since.
     */
    final int position;

    DeleteFlagCallback(CreateFlagActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(BaseResponse<String> rst, Call call, Response response) {

        activity.dismissLoading();

        // The flag is removed from checkedFlags first because it is looked up through
        // allFlags.get(position); removing from allFlags first would shift the indices and uncheck
        // the wrong flag.
        activity.checkedFlags.remove(activity.allFlags.get(position));
        activity.allFlags.remove(position);
        activity.adapter.notifyDataSetChanged();

        // The dialog may already be gone, so it is dismissed only when it exists and is still
        // showing.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {

        activity.dismissLoading();

        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
