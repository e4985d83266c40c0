/*
 * Handles the reply to an invitee list request by reading and changing the activity's page,
 * invitees, adapter and list view. A result for page 1 replaces the list and later pages append to
 * it. A failure steps page back by one, so the same page number is asked for again next time.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.InviteBeen;
import com.eltetix.net.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class InviteFollowCallback extends JsonCallback<BaseResponse<List<InviteBeen>>> {
    final InviteFollowListActivity activity;

    InviteFollowCallback(InviteFollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<List<InviteBeen>> response, Call call, Response res) {
        activity.dismissLoading();
        List<InviteBeen> datas = new ArrayList<>();
        datas.addAll(response.info);
        // Clearing only on page 1 makes a refresh drop the old rows before the new ones are added.
        if (activity.page == 1) {
            activity.invitees.clear();
        }
        // Fewer than 10 results is taken as the last page and turns pull-to-load off; for example,
        // 7 results disable it and 10 keep it on.
        if (datas.size() < 10) {
            activity.listView.setPullLoadEnable(false);
        } else {
            activity.listView.setPullLoadEnable(true);
        }
        activity.invitees.addAll(datas);
        activity.adapter.notifyDataSetChanged();

        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

    @Override
    public void onError(Call call, Response res, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
        // Page never drops below 1, so a failed first page keeps page 1.
        if (activity.page > 1) {
            activity.page--;
        }

        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
