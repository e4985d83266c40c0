/*
 * Counterpart of FollowCallback for unfollow requests. On success it toasts, sets fansId to 0 for
 * the user at the captured position and redraws, so SearchUserAdapter shows the follow state
 * again. On failure it shows the exception message as a long toast.
 */
package com.eltetix.business.search;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.SearchUserBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class UnfollowCallback extends BaseJsonCallback<BaseResponse<String>> {
    final SearchUserFragment fragment;
    final int position;

    UnfollowCallback(SearchUserFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(BaseResponse<String> body, Call call, Response response) {
        fragment.showToast("取消关注成功");
        // The adapter treats any nonzero fansId as followed, so 0 is the only unfollowed value.
        fragment.users.get(position).fansId = 0;
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Toast.makeText(fragment.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
