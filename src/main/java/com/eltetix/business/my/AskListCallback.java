/*
 * Parses a question-and-answer list reply with fastjson into AskFragment's askListBean and merges
 * its items into the shared items list. Paging is keyed by the lastId and indexT pair rather than
 * a page number. type picks which of two adapters is refreshed. The finally block stops the swipe
 * layout's spinners. onError does the same after toasting the exception message and leaves the
 * paging fields unchanged.
 */
package com.eltetix.business.my;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.eltetix.entity.AskListBean;

import okhttp3.Call;
import okhttp3.Response;

class AskListCallback extends com.lzy.okgo.callback.StringCallback {
    final AskFragment fragment;

    AskListCallback(AskFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {

        fragment.dismissLoading();
        try {
            // The parsed bean is stored on the fragment, so its fields remain readable after this
            // callback returns.
            fragment.askListBean = JSON.parseObject(s, AskListBean.class);
            Log.e("haha", "size == " + fragment.askListBean.info.size());
            // The empty image appears only when a first load, lastId 0 with indexT -1, returns no
            // items.
            if (fragment.lastId == 0 && fragment.indexT == -1 && fragment.askListBean.info.size() == 0) {
                fragment.emptyImage.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyImage.setVisibility(View.GONE);
            }
            // The list is reset only on a first load, which is lastId 0 with indexT -1. Any other
            // pair appends.
            if (fragment.lastId == 0 && fragment.indexT == -1) {
                fragment.items.clear();
            }
            fragment.items.addAll(fragment.askListBean.info);
            // For example, with pageSize 10 a reply of 3 items disables load-more, while 10 items
            // keeps it on.
            if (fragment.askListBean.info != null && fragment.askListBean.info.size() < fragment.pageSize) {
                fragment.swipeLayout.setLoadingMore(false);
                fragment.swipeLayout.setLoadMoreEnabled(false);
            } else {
                fragment.swipeLayout.setLoadMoreEnabled(true);
                fragment.swipeLayout.setLoadingMore(false);
            }
            // type 0 refreshes answerAdapter and passes it serverTime through setKeyword. type 1
            // refreshes questionAdapter. Any other type refreshes neither, although items has
            // still grown.
            if (fragment.type == 0) {
                fragment.answerAdapter.notifyDataSetChanged();
                fragment.answerAdapter.setKeyword(fragment.askListBean.serverTime);
            }
            if (fragment.type == 1) {
                fragment.questionAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        } finally {
            fragment.swipeLayout.setRefreshing(false);
            fragment.swipeLayout.setLoadingMore(false);
        }

    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        fragment.dismissLoading();
        Toast.makeText(fragment.context, e.getMessage(), Toast.LENGTH_LONG).show();
        fragment.swipeLayout.setRefreshing(false);
        fragment.swipeLayout.setLoadingMore(false);
    }
}
