/*
 * Handles an invite-list load for InviteListActivity. Success appends the returned items to
 * inviteList and redraws; failure hides loading and toasts the error.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.InviteBeen;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class InviteListLoadCallback extends BaseJsonCallback<BaseResponse<List<InviteBeen>>> {
    final InviteListActivity activity;

    InviteListLoadCallback(InviteListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<List<InviteBeen>> response, Call call, Response arg2) {
        this.activity.dismissLoading();
        // Items are appended to the existing ones, unlike InviteListRefreshCallback, which clears
        // the list first.
        this.activity.inviteList.addAll(response.info);
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Call call, Response arg1, Exception e) {
        this.activity.dismissLoading();
        Toast.makeText(this.activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
