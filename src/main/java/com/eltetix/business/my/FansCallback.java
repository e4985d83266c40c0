/*
 * Loads one page of fans into AttentionActivity's shared items list and adapter, keyed by page.
 * Page 1 replaces the list and later pages append to it. A page shorter than pageSize stops
 * pull-to-load. The finally block hides loading and stops refresh and load-more. onError lowers
 * page for any page past the first and shows the error.
 */
package com.eltetix.business.my;

import android.view.View;

import com.eltetix.entity.AttentionBean;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class FansCallback extends BaseJsonCallback<BaseResponse<List<AttentionBean>>> {
  final AttentionActivity activity;

  FansCallback(AttentionActivity activity) {

    this.activity = activity;
  }

  @Override public void onSuccess(BaseResponse<List<AttentionBean>> listBaseResponse, Call call,
      Response response) {

    List<AttentionBean> info = listBaseResponse.info;
    try {
      // The empty layout appears only for an empty first page. Its text is chosen by whether the
      // viewed userId equals the signed-in user's id.
      if (info.size() == 0 && activity.page == 1) {
        activity.emptyLayout.setVisibility(View.VISIBLE);
        if (activity.userId == activity.utilHelper.getUserId()) {
          activity.emptyText.setText("你还没有粉丝");
        } else {
          activity.emptyText.setText("他还没有粉丝");
        }
      } else {
        activity.emptyLayout.setVisibility(View.GONE);
      }

      if (activity.page == 1) {
        activity.items.clear();
      }

      activity.items.addAll(listBaseResponse.info);

      // With pageSize 10, 10 fans keeps pull-to-load enabled, while fewer marks the end of the
      // list.
      if (listBaseResponse.info != null && listBaseResponse.info.size() < activity.pageSize) {
        activity.listView.setPullLoadEnable(false);
      } else {
        activity.listView.setPullLoadEnable(true);
      }

      activity.adapter.notifyDataSetChanged();
    } catch (Exception e) {
    } finally {
      activity.dismissLoading();
      activity.listView.stopRefresh();
      activity.listView.stopLoadMore();
    }
  }

  @Override public void onError(Call call, Response response, Exception e) {
    super.onError(call, response, e);
    if (activity.page > 1) {
      activity.page--;
    }
    activity.dismissLoading();
    activity.listView.stopRefresh();
    activity.listView.stopLoadMore();
    activity.showToast(e.getMessage());
  }
}
