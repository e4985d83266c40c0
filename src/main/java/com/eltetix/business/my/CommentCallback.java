/*
 * Loads one page of the user's comment replies into PersonalDetailsActivity's xlvHuifu list, keyed
 * by commentPage. Page 1 replaces commentItems and later pages append to it. A short page turns
 * pull-to-load off. The finally block hides loading and stops refresh and load-more. onError steps
 * commentPage back by one and toasts the exception message.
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

class CommentCallback extends BaseJsonCallback<BaseResponse<List<CommentListBean>>> {
  final PersonalDetailsActivity activity;

  CommentCallback(PersonalDetailsActivity activity) {

    this.activity = activity;
  }

  @Override public void onSuccess(BaseResponse<List<CommentListBean>> listBaseResponse, Call call,
      Response response) {

    // info is read outside the try, but every use of it is inside the try, so a missing list ends
    // in the finally cleanup.
    List<CommentListBean> info = listBaseResponse.info;
    try {
      if (info.size() == 0) {
        activity.ivNoData.setVisibility(View.VISIBLE);
      } else {
        activity.ivNoData.setVisibility(View.GONE);
      }

      // serverTime is set as the adapter's reference time before notifyDataSetChanged, so the rows
      // redrawn by that refresh use it.
      activity.commentAdapter.setReferenceTime(listBaseResponse.serverTime);

      if (activity.commentPage == 1) {
        activity.commentItems.clear();
      }

      activity.commentItems.addAll(info);
      // With pageSize 10, a page of 6 replies is treated as the last one.
      if (listBaseResponse.info != null && listBaseResponse.info.size() < activity.pageSize) {
        activity.xlvHuifu.setPullLoadEnable(false);
      } else {
        activity.xlvHuifu.setPullLoadEnable(true);
      }
      activity.commentAdapter.notifyDataSetChanged();
    } catch (Exception e) {
    } finally {
      activity.dismissLoading();
      activity.xlvHuifu.stopRefresh();
      activity.xlvHuifu.stopLoadMore();
    }
  }

  @Override public void onError(Call call, Response response, Exception e) {
    super.onError(call, response, e);
    // When a page beyond the first fails, commentPage is lowered so it does not run ahead of the
    // data shown.
    if (activity.commentPage > 1) {
      activity.commentPage--;
    }
    activity.dismissLoading();
    activity.xlvHuifu.stopRefresh();
    activity.xlvHuifu.stopLoadMore();
    Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_SHORT).show();
  }
}
