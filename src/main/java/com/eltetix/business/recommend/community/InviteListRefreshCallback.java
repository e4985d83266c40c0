/*
 * Handles a refresh of InviteListActivity's list. Success drops headerView when two headers are
 * present, then replaces inviteList with the returned items and redraws; failure hides loading and
 * toasts the error.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.InviteBeen;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class InviteListRefreshCallback extends BaseJsonCallback<BaseResponse<List<InviteBeen>>> {
    final InviteListActivity activity;

    InviteListRefreshCallback(InviteListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<List<InviteBeen>> response, Call call, Response arg2) {
        this.activity.dismissLoading();
        // Once headerView is removed the count falls below 2, so later refreshes leave the
        // remaining header alone.
        if (this.activity.listView.getHeaderViewsCount() == 2) {
            this.activity.listView.removeHeaderView(this.activity.headerView);
        }
        // Clearing before addAll makes a refresh replace the data rather than append to it.
        this.activity.inviteList.clear();
        this.activity.inviteList.addAll(response.info);
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Call call, Response arg1, Exception e) {
        this.activity.dismissLoading();
        Toast.makeText(this.activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
