/*
 * Parses a Q&A list reply with fastjson into PersonalDetailsActivity's askListBean and merges its
 * items into askItems, which both Q&A adapters share. As in AskListCallback, lastId 0 with indexT
 * -1 marks a first load that clears the list. askType chooses whether askAdapter or pendingAdapter
 * is refreshed. The finally block hides loading and stops xlvWenda's spinners. onError does the
 * same and shows the error, leaving lastId and indexT unchanged.
 */
package com.eltetix.business.my;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.eltetix.entity.AskListBean;

import okhttp3.Call;
import okhttp3.Response;

class InterlocutionCallback extends com.lzy.okgo.callback.StringCallback {
  final PersonalDetailsActivity activity;

  InterlocutionCallback(PersonalDetailsActivity activity) {

    this.activity = activity;
  }

  @Override public void onSuccess(String s, Call call, Response response) {

    try {
      activity.askListBean = JSON.parseObject(s, AskListBean.class);
      // The no-data image is set from the page size here, and the askType 0 and 1 branches below
      // set it again on the same condition.
      if (activity.askListBean.info.size() == 0) {
        activity.ivNoData.setVisibility(View.VISIBLE);
      } else {
        activity.ivNoData.setVisibility(View.GONE);
      }

      if (activity.lastId == 0 && activity.indexT == -1) {
        activity.askItems.clear();
      }
      activity.askItems.addAll(activity.askListBean.info);
      // For example, pageSize 10 with 7 items returned disables pull-to-load.
      if (activity.askListBean.info != null && activity.askListBean.info.size() < activity.pageSize) {
        activity.xlvWenda.setPullLoadEnable(false);
      } else {
        activity.xlvWenda.setPullLoadEnable(true);
      }

      if (activity.askType == 0) {
        if (activity.askListBean.info.size() == 0) {
          activity.ivNoData.setVisibility(View.VISIBLE);
        } else {
          activity.ivNoData.setVisibility(View.GONE);
        }
        activity.askAdapter.notifyDataSetChanged();
        // askAdapter receives serverTime through setDateFormat after the refresh call.
        // pendingAdapter receives no time value.
        activity.askAdapter.setDateFormat(activity.askListBean.serverTime);
      }

      if (activity.askType == 1) {
        if (activity.askListBean.info.size() == 0) {
          activity.ivNoData.setVisibility(View.VISIBLE);
        } else {
          activity.ivNoData.setVisibility(View.GONE);
        }
        activity.pendingAdapter.notifyDataSetChanged();
      }
    } catch (Exception e) {
    } finally {
      activity.dismissLoading();
      activity.xlvWenda.stopRefresh();
      activity.xlvWenda.stopLoadMore();
    }
  }

  @Override public void onError(Call call, Response response, Exception e) {
    activity.dismissLoading();
    activity.xlvWenda.stopRefresh();
    activity.xlvWenda.stopLoadMore();
    Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
  }
}
