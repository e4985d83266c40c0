/*
 * Applies one page of news list results to NewsAllListFragment, changing its items, page, list
 * view and adapter directly. Page 1 replaces the list and later pages are appended. On an error
 * the page counter steps back, so a retry asks for the same page.
 */
package com.eltetix.business.recommend.news;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.NewsAllBeen;
import com.eltetix.net.BaseJsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class NewsAllListCallback extends BaseJsonCallback<BaseResponse<List<NewsAllBeen>>> {
    final NewsAllListFragment fragment;

    NewsAllListCallback(final NewsAllListFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onSuccess(BaseResponse<List<NewsAllBeen>> listBaseResponse, Call call, Response response) {
        fragment.dismissLoading();
        List<NewsAllBeen> newsAllBeenList = new ArrayList<>();
        newsAllBeenList.addAll(listBaseResponse.info);
        if (fragment.page == 1) {
            fragment.items.clear();
        }
        // Exactly 10 items is taken to mean more may exist, so load-more is enabled; any other
        // count disables it. For example, 10 items turns paging on and 7 turns it off.
        if (newsAllBeenList.size() == 10) {
            fragment.listView.setPullLoadEnable(true);
        } else {
            fragment.listView.setPullLoadEnable(false);
        }
        // This append follows the clear above, so page 1 replaces the old rows and later pages
        // extend them.
        fragment.items.addAll(newsAllBeenList);
        fragment.listAdapter.notifyDataSetChanged();
        // Both stop calls are made so that whichever indicator started the request, refresh or
        // load-more, is ended.
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        fragment.dismissLoading();
        Toast.makeText(fragment.context, e.getMessage(), Toast.LENGTH_LONG).show();
        // Steps the page back so the failed page is requested again; page 1 is never decremented.
        if (fragment.page > 1) {
            fragment.page--;
        }
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }
}
