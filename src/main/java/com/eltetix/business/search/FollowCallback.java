/*
 * Handles the result of a follow request for the user at a given position in SearchUserFragment's
 * list. On success it toasts, sets that user's fansId to 1 and redraws, which SearchUserAdapter
 * shows as the followed state. On failure it shows the exception message as a long toast.
 */
package com.eltetix.business.search;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.SearchUserBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class FollowCallback extends BaseJsonCallback<BaseResponse<String>> {
    final SearchUserFragment fragment;
    final int position;

    FollowCallback(SearchUserFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(BaseResponse<String> body, Call call, Response response) {
        fragment.showToast("关注成功");
        // Indexes users by the position captured when the request was made.
        fragment.users.get(position).fansId = 1;
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Toast.makeText(fragment.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
