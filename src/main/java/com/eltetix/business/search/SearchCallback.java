/*
 * Receives the parsed result of a search request and writes it straight into SearchFragment's
 * shared state: its page counter, result list, adapter and pull-to-refresh list view. On success,
 * page 1 replaces the list and later pages append to it. On error the page counter is rolled back.
 */
package com.eltetix.business.search;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.SearchBeen;
import com.eltetix.net.BaseJsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class SearchCallback extends BaseJsonCallback<BaseResponse<List<SearchBeen>>> {
    final SearchFragment fragment;

    SearchCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<List<SearchBeen>> baseResponse, Call call, Response response) {
        fragment.dismissLoading();
        List<SearchBeen> newsList = new ArrayList<>();
        newsList.addAll(baseResponse.info);

        if (fragment.page == 1) {
            fragment.results.clear();
        }

        // A page shorter than ten items is taken as the last one: 7 results turn pull-to-load off,
        // while 10 leave it on.
        if (newsList.size() < 10) {
            fragment.listView.setPullLoadEnable(false);
        } else {
            fragment.listView.setPullLoadEnable(true);
        }

        fragment.results.addAll(newsList);
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();

        if (fragment.page == 1 && fragment.loadingMore) {
            fragment.listView.setSelection(1);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        fragment.dismissLoading();
        Toast.makeText(fragment.context, e.getMessage(), Toast.LENGTH_LONG).show();
        // Undoing the increment makes the next load-more ask for the same page again; page 1 is
        // never lowered.
        if (fragment.page > 1) {
            fragment.page--;
        }
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }
}
