/*
 * Handles the paged comment-list reply for CommentFragment. On success it sets the empty image,
 * replaces or extends the fragment's comment list by page, turns load-more on only after a full
 * page, and refreshes the adapter. On error it steps the page back.
 */
package com.eltetix.business.my;

import android.view.View;
import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CommentListBean;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class CommentListCallback extends BaseJsonCallback<BaseResponse<List<CommentListBean>>> {

    private final CommentFragment fragment;

    CommentListCallback(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<List<CommentListBean>> commentListBeenInfo, Call call, Response response) {
        fragment.dismissLoading();
        try {
            // The empty image shows only for an empty first page; an empty later page leaves the
            // items already loaded on screen.
            if (fragment.page == 1 && commentListBeenInfo.info.size() == 0) {
                fragment.noDataImage.setVisibility(View.VISIBLE);
            } else {
                fragment.noDataImage.setVisibility(View.GONE);
            }
            fragment.commentAdapter.setReferenceTime(commentListBeenInfo.serverTime);
            if (fragment.page == 1) {
                fragment.comments.clear();
            }
            //是否还有下一页
            if (commentListBeenInfo.info != null && commentListBeenInfo.info.size() < fragment.pageSize) {
                fragment.swipeToLoadLayout.setLoadingMore(false);
                fragment.swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                fragment.swipeToLoadLayout.setLoadMoreEnabled(true);
                fragment.swipeToLoadLayout.setLoadingMore(false);
            }
            fragment.comments.addAll(commentListBeenInfo.info);
            fragment.commentAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        } finally {
            // This always runs, even after an exception. It stops both indicators.
            fragment.swipeToLoadLayout.setRefreshing(false);
            fragment.swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // Stepping page back lets the next load-more ask for the same page again; page 1 is never
        // lowered.
        if (fragment.page > 1) {
            fragment.page--;
        }
        fragment.dismissLoading();
        fragment.swipeToLoadLayout.setRefreshing(false);
        fragment.swipeToLoadLayout.setLoadingMore(false);
        Toast.makeText(fragment.context, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
