/*
 * Loads one page of the user's appraisal items into PersonalDetailsActivity, keyed by reviewPage.
 * Page 1 replaces appraisalItems and later pages append to it. The xlvCeping list's pull-to-load
 * stays enabled only while pages come back full. The finally block hides loading and stops both
 * refresh and load-more. onError also steps reviewPage back by one.
 */
package com.eltetix.business.my;

import android.view.View;
import android.widget.Toast;

import com.eltetix.entity.AppraisalBean;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class AppraisalListCallback extends BaseJsonCallback<BaseResponse<List<AppraisalBean>>> {
  final PersonalDetailsActivity activity;

  AppraisalListCallback(PersonalDetailsActivity activity) {

    this.activity = activity;
  }

  @Override public void onSuccess(BaseResponse<List<AppraisalBean>> listBaseResponse, Call call,
      Response response) {

    try {
      List<AppraisalBean> info = listBaseResponse.info;
      // Unlike AppraisalFragment's check, this shows the no-data image for an empty page at any
      // page number, including later pages.
      if (info.size() == 0) {
        activity.ivNoData.setVisibility(View.VISIBLE);
      } else {
        activity.ivNoData.setVisibility(View.GONE);
      }

      if (activity.reviewPage == 1) {
        activity.appraisalItems.clear();
      }

      activity.appraisalItems.addAll(info);
      // A page with fewer than pageSize items, e.g. 4 of 10, is treated as the last one and
      // pull-to-load is switched off.
      if (listBaseResponse.info != null && listBaseResponse.info.size() < activity.pageSize) {
        activity.xlvCeping.setPullLoadEnable(false);
      } else {
        activity.xlvCeping.setPullLoadEnable(true);
      }
      activity.appraisalAdapter.notifyDataSetChanged();
    } catch (Exception e) {
    } finally {
      activity.dismissLoading();
      activity.xlvCeping.stopRefresh();
      activity.xlvCeping.stopLoadMore();
    }
  }

  @Override public void onError(Call call, Response response, Exception e) {
    super.onError(call, response, e);
    if (activity.reviewPage > 1) {
      activity.reviewPage--;
    }
    activity.dismissLoading();
    activity.xlvCeping.stopRefresh();
    activity.xlvCeping.stopLoadMore();
    Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_SHORT).show();
  }
}
