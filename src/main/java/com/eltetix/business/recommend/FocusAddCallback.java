/*
 * Handles the reply to a follow request sent by RecommendUserAdapter.addFocus. On success it marks
 * the user at the saved list position as followed, shows a toast and redraws the list. On failure
 * it only toasts the exception message.
 */
package com.eltetix.business.recommend;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class FocusAddCallback extends BaseJsonCallback<BaseResponse<String >> {
    final int position;
    final RecommendUserAdapter outerAdapter;
    FocusAddCallback (RecommendUserAdapter outerAdapter, int position){
        this.outerAdapter = outerAdapter;
        this.position = position;
    }
    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
        // A fansId of 1 makes onBindViewHolder draw the "followed" button style, and makes
        // FollowClickListener send an unfollow on the next tap.
        outerAdapter.users.get(position).fansId = 1;
        Toast.makeText(outerAdapter.context, "关注成功", Toast.LENGTH_SHORT).show();
        outerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Toast.makeText(outerAdapter.context, e.getMessage(), Toast.LENGTH_LONG)
                .show();
    }
}
