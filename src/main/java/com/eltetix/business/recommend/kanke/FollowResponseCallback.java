/*
 * Completes a follow request from FavorListAdapter. On success it marks the entry at the stored
 * position as followed and redraws the list; on failure it shows the error and leaves the status
 * unchanged.
 */
package com.eltetix.business.recommend.kanke;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class FollowResponseCallback extends BaseJsonCallback<BaseResponse<String>> {

    final FavorListAdapter adapter;
    final int position;

    FollowResponseCallback(FavorListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
        Toast.makeText(adapter.context, "关注成功", Toast.LENGTH_LONG).show();
        // Setting status to 1 makes getView show the followed style and makes the next click
        // unfollow.
        adapter.favors.get(position).status = 1;

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Toast.makeText(adapter.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
