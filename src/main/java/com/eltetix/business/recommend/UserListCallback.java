/*
 * Replaces one recommend row's user list with a new page from the server and redraws the
 * horizontal user strip; on failure it shows the error as a long toast.
 */
package com.eltetix.business.recommend;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.RecommendUsersBeen;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class UserListCallback extends BaseJsonCallback<BaseResponse<List<RecommendUsersBeen>>> {
    final RecommendAdapter adapter;
    final int position;

    UserListCallback(RecommendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(BaseResponse<List<RecommendUsersBeen>> response, Call call, Response okResponse) {
        // The list is refilled in place because userAdapter received this same list object when
        // the row was bound; userAdapter is the one from the user row bound most recently.
        adapter.recommendList.get(position).userList.clear();
        adapter.recommendList.get(position).userList.addAll(response.info);
        adapter.userAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Toast.makeText(adapter.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
