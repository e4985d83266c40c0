package com.eltetix.business.recommend.news;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.NewsKankeBeen;
import com.eltetix.net.BaseJsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class NewsKankeCallback extends BaseJsonCallback<BaseResponse<List<NewsKankeBeen>>> {
    final NewsKankeFragment fragment;

    NewsKankeCallback(NewsKankeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<List<NewsKankeBeen>> response, Call call, Response response2) {
        // The items are copied into a fresh list before use. A null info would throw
        // NullPointerException from addAll.
        List<NewsKankeBeen> list = new ArrayList<>();
        list.addAll(response.info);
        if (fragment.page == 1) {
            fragment.articles.clear();
        }
        // Exactly 10 counts as a full page: 10 items enable load-more, while 7 (or 12) disable it.
        if (list.size() == 10) {
            fragment.listView.setPullLoadEnable(true);
        } else {
            fragment.listView.setPullLoadEnable(false);
        }
        fragment.articles.addAll(list);
        fragment.adapter.notifyDataSetChanged();
        // Both spinners are stopped, because this callback does not know whether a refresh or a
        // load-more started it.
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Toast.makeText(fragment.context, e.getMessage(), Toast.LENGTH_LONG).show();
        // A failed load-more leaves the page it asked for still to be fetched next time.
        if (fragment.page > 1) {
            fragment.page--;
        }
        // Both spinners stop on failure too, so the list does not stay stuck in a loading state.
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }
}
