/*
 * Handles the response to inviting one user from InviteListActivity. Success hides loading, toasts
 * "邀请成功", marks the user at the captured position with status 1 and redraws the list; failure
 * hides loading and toasts the error.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.InviteBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class InviteListFollowCallback extends BaseJsonCallback<BaseResponse<String>> {
    final InviteListActivity activity;
    final int position;

    InviteListFollowCallback(InviteListActivity activity, int i) {
        super();
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response arg2) {
        this.activity.dismissLoading();
        this.activity.showToast("邀请成功");
        // Status 1 makes InviteListAdapter show the invited state. position must still point at
        // the same user in inviteList.
        this.activity.inviteList.get(this.position).status = 1;
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Call call, Response arg1, Exception e) {
        this.activity.dismissLoading();
        Toast.makeText(this.activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
