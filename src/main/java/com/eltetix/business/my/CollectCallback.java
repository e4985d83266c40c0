/*
 * Loads one page of the user's collected items into PersonalDetailsActivity, keyed by collectPage.
 * Page 1 replaces collectItems and later pages append to it. The xlvShoucang list's pull-to-load
 * stays enabled only while full pages arrive. The finally block hides loading and stops refresh
 * and load-more. onError steps collectPage back and shows the error.
 */
package com.eltetix.business.my;

import android.view.View;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CollectListBean;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class CollectCallback extends BaseJsonCallback<BaseResponse<List<CollectListBean>>> {
  final PersonalDetailsActivity activity;

  CollectCallback(PersonalDetailsActivity activity) {

    this.activity = activity;
  }

  @Override public void onSuccess(BaseResponse<List<CollectListBean>> listBaseResponse, Call call,
      Response response) {

    // serverTime reaches the adapter before the try, so it is set even if the list update below
    // throws.
    activity.collectAdapter.setNowTime(listBaseResponse.serverTime);
    try {
      List<CollectListBean> info = listBaseResponse.info;
      if (info.size() == 0) {
        activity.ivNoData.setVisibility(View.VISIBLE);
      } else {
        activity.ivNoData.setVisibility(View.GONE);
      }

      if (activity.collectPage == 1) {
        activity.collectItems.clear();
      }

      activity.collectItems.addAll(info);
      // With pageSize 10, a page of 10 items keeps pull-to-load on, while 9 items turns it off.
      if (listBaseResponse.info != null && listBaseResponse.info.size() < activity.pageSize) {
        activity.xlvShoucang.setPullLoadEnable(false);
      } else {
        activity.xlvShoucang.setPullLoadEnable(true);
      }
      activity.collectAdapter.notifyDataSetChanged();
    } catch (Exception e) {
    } finally {
      activity.dismissLoading();
      activity.xlvShoucang.stopRefresh();
      activity.xlvShoucang.stopLoadMore();
    }
  }

  @Override public void onError(Call call, Response response, Exception e) {
    super.onError(call, response, e);
    // When a page beyond the first fails, collectPage steps back so it matches the items actually
    // shown. It never drops below 1 here.
    if (activity.collectPage > 1) {
      activity.collectPage--;
    }
    activity.dismissLoading();
    activity.xlvShoucang.stopRefresh();
    activity.xlvShoucang.stopLoadMore();
    activity.showToast(e.getMessage());
  }
}
