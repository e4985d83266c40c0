/*
 * Applies a page of comments returned for CommentListActivity: it merges the rows into the shared
 * list, advances the lastId cursor, and turns load-more on or off. Both success and error stop the
 * list's refresh and load-more indicators.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CommentListBeen;
import com.eltetix.net.BaseJsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class CommentListCallback extends BaseJsonCallback<BaseResponse<List<CommentListBeen>>> {
    final CommentListActivity activity;

    CommentListCallback(CommentListActivity commentListActivity) {
        activity = commentListActivity;
    }

    @Override
    public void onSuccess(BaseResponse<List<CommentListBeen>> commentListBaseResponse, Call call, Response response) {
        activity.dismissLoading();
        List<CommentListBeen> tmp = new ArrayList();
        tmp.addAll(commentListBaseResponse.info);
        // A cursor of 0 means this response answers a refresh, so the old rows are dropped before
        // the new ones are appended.
        if (activity.lastId == 0) {
            activity.comments.clear();
        }
        if (tmp.size() != 0) {
            // An empty page leaves the previous cursor in place.
            activity.lastId = tmp.get(tmp.size() - 1).id;
        }
        // A page with fewer rows than the page size of 10 is treated as the end. For example, 7
        // rows disable load-more, while exactly 10 enable it.
        if (tmp.size() < 10) {
            activity.listView.setPullLoadEnable(false);
        } else {
            activity.listView.setPullLoadEnable(true);
        }
        activity.comments.addAll(tmp);
        activity.adapter.notifyDataSetChanged();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        // The list is left unchanged on error; only the message is shown.
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
