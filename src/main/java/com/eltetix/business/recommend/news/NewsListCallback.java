package com.eltetix.business.recommend.news;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.NewsAllBeen;
import com.eltetix.net.BaseJsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class NewsListCallback extends BaseJsonCallback<BaseResponse<List<NewsAllBeen>>> {
    final NewsListFragment fragment;

    NewsListCallback(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<List<NewsAllBeen>> response, Call call, Response response2) {
        List<NewsAllBeen> list = new ArrayList<NewsAllBeen>();
        // Copying the items means a null info would throw from addAll before any UI update.
        list.addAll(response.info);
        if (fragment.page == 1) {
            fragment.articles.clear();
        }
        // For example, 10 items enable load-more, while 4 items mark the end and disable it.
        if (list.size() == 10) {
            fragment.listView.setPullLoadEnable(true);
        } else {
            fragment.listView.setPullLoadEnable(false);
        }
        fragment.articles.addAll(list);
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Toast.makeText(fragment.context, e.getMessage(), Toast.LENGTH_LONG).show();
        // The page never drops below 1. For example, a failed page 3 leaves the counter at 2, and
        // a failed page 1 leaves it at 1.
        if (fragment.page > 1) {
            fragment.page--;
        }
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }
}
