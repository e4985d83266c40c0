/*
 * Applies a page of user search results to SearchUserFragment. The first page replaces the list
 * and later pages append. A page with fewer than 10 users turns load-more off, while a full page
 * turns it on. Both outcomes stop the refresh and load-more indicators, and an error on a later
 * page steps the page number back.
 */
package com.eltetix.business.search;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.SearchUserBeen;
import com.eltetix.net.BaseJsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class SearchUserCallback extends BaseJsonCallback<BaseResponse<List<SearchUserBeen>>> {
    final SearchUserFragment fragment;

    SearchUserCallback(SearchUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<List<SearchUserBeen>> body, Call call, Response response) {
        List<SearchUserBeen> newData = new ArrayList<>();
        newData.addAll(body.info);
        // Only the first page clears; later pages are appended after the existing users.
        if (fragment.page == 1) {
            fragment.users.clear();
        }
        // 10 is the page size: 7 results end paging, while exactly 10 allow another load even if
        // that load returns nothing.
        if (newData.size() < 10) {
            fragment.listView.setPullLoadEnable(false);
        } else {
            fragment.listView.setPullLoadEnable(true);
        }
        fragment.users.addAll(newData);
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        if (fragment.page == 1) {
            fragment.listView.setSelection(1);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Toast.makeText(fragment.context, e.getMessage(), Toast.LENGTH_LONG).show();
        // Steps the page back after a failed later page, so 3 becomes 2; page 1 is never lowered.
        if (fragment.page > 1) {
            fragment.page--;
        }
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }
}
