/*
 * Builds AttentionActivity's following list from a reply in which info holds the followed users
 * and recommend holds a fallback list; both are parsed as AttentionBean arrays. On the signed-in
 * user's own page, an empty following list on page 1, or while loadState is 0, switches to
 * recommendation mode. In that mode a header with a message is shown, loadState becomes 0 and the
 * recommend items fill the list. Otherwise loadState becomes 1 and the followed users are shown.
 * The finally block hides loading and stops the list's refresh and load-more.
 */
package com.eltetix.business.my;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.eltetix.entity.AttentionBean;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

//关注列表
class AttentionFocusCallback extends BaseJsonCallback<BaseResponse<String>> {
  final AttentionActivity activity;

  AttentionFocusCallback(AttentionActivity activity) {

    this.activity = activity;
  }

  @Override public void onSuccess(BaseResponse<String> stringBaseResponse, Call call,
      Response response) {

    // Both arrays are parsed before the try, so the finally below covers only the list update, not
    // the parsing.
    activity.attentionItems =
        JSON.parseArray(stringBaseResponse.info.toString(), AttentionBean.class);
    activity.fansItems = JSON.parseArray(stringBaseResponse.recommend.toString(), AttentionBean.class);

    try {
      // The viewed userId is compared with the signed-in user's id from utilHelper. Only on the
      // user's own page can the recommendation header appear.
      if (activity.userId == activity.utilHelper.getUserId()) {
        // Example: on page 1 with no followed users, the header is shown and recommendations load.
        // On page 2, the loadState of 0 left by the first load keeps recommendation mode, so
        // further recommend items append.
        if (activity.attentionItems.size() == 0 && (activity.page == 1 || activity.loadState == 0)) {
          // Removing the header before adding it keeps it from being attached twice across
          // repeated loads.
          activity.listView.removeHeaderView(activity.headView);
          activity.listView.addHeaderView(activity.headView);
          activity.noCountText.setText("你还没有关注任何人");
          activity.loadState = 0;
          if (activity.page == 1) {
            activity.items.clear();
          }
          activity.items.addAll(activity.fansItems);
          // Paging in recommendation mode is judged on fansItems, the parsed recommend list,
          // against pageSize.
          if (activity.fansItems != null && activity.fansItems.size() < activity.pageSize) {
            activity.listView.setPullLoadEnable(false);
          } else {
            activity.listView.setPullLoadEnable(true);
          }
        } else {
          // Leaving recommendation mode removes the header and sets loadState to 1, so later empty
          // pages no longer switch back.
          activity.listView.removeHeaderView(activity.headView);
          activity.loadState = 1;
          if (activity.page == 1) {
            activity.items.clear();
          }
          activity.items.addAll(activity.attentionItems);
          if (activity.attentionItems != null && activity.attentionItems.size() < activity.pageSize) {
            activity.listView.setPullLoadEnable(false);
          } else {
            activity.listView.setPullLoadEnable(true);
          }
        }
      } else {
        // Another user's page never shows recommendations. An empty first page shows the empty
        // layout with a third-person message instead.
        if (activity.attentionItems.size() == 0 && activity.page == 1) {
          activity.emptyLayout.setVisibility(View.VISIBLE);
          activity.emptyText.setText("他还没有关注任何人");
        } else {
          activity.emptyLayout.setVisibility(View.GONE);
        }
        if (activity.headView != null) {
          activity.listView.removeHeaderView(activity.headView);
        }
        activity.loadState = 1;
        if (activity.page == 1) {
          activity.items.clear();
        }
        activity.items.addAll(activity.attentionItems);
        if (activity.attentionItems != null && activity.attentionItems.size() < activity.pageSize) {
          activity.listView.setPullLoadEnable(false);
        } else {
          activity.listView.setPullLoadEnable(true);
        }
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
    // When a page beyond the first fails, page steps back by one so it matches the data shown.
    // Page 1 is left as is.
    if (activity.page > 1) {
      activity.page--;
    }
    activity.dismissLoading();
    activity.listView.stopRefresh();
    activity.listView.stopLoadMore();
    activity.showToast(e.getMessage());
  }
}
