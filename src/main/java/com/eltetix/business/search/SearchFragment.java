/*
 * Lists content search results page by page in an XListView. newInstance stores the keyword on the
 * instance, and onCreateView builds the adapter over results and loads the first page only when a
 * keyword exists. Pull-to-refresh resets to page 1 and load-more advances the page, and both go
 * through loadSearchResults, whose SearchCallback handles the response. A receiver for
 * com.search.content is registered in onCreateView and unregistered in onDestroy.
 */
package com.eltetix.business.search;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltetix.R;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.entity.SearchBeen;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseV4Fragment implements XListView.IXListViewListener {
    XListView listView;
    SearchResultAdapter adapter;
    String keyword;
    boolean loadingMore;
    List<SearchBeen> results = new ArrayList<SearchBeen>();
    /**
     * 1-based page number sent with each request; onRefresh resets it to 1.
     */
    int page = 1;
    private BroadcastReceiver contentReceiver = new ContentSearchKeywordReceiver(this);

    private void registerContentReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.search.content");
        context.registerReceiver(contentReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        bindViews(view);
        setupListView();
        registerContentReceiver();
        adapter = new SearchResultAdapter(context, results);
        listView.setAdapter(adapter);
        // Without a keyword no request is sent and the list stays empty.
        if (!TextUtils.isEmpty(keyword)) {
            loadSearchResults();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        if (contentReceiver != null) {
            context.unregisterReceiver(contentReceiver);
        }
        super.onDestroy();
    }

    /**
     * Load-more starts disabled, and this fragment becomes the listener for both refresh and
     * load-more.
     */
    private void setupListView() {
        //初始化XListView控件
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
    }

    private void bindViews(View view) {
        listView = (XListView) view.findViewById(R.id.search_listview);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from the first page: after pages 1 to 3 have loaded, the next
        // request asks for page 1 again.
        loadingMore = false;
        page = 1;
        loadSearchResults();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request; SearchCallback rolls it back if the request fails.
        page++;
        loadSearchResults();
    }

    final void loadSearchResults() {
        showLoading();
        HttpParams params = new HttpParams();
        // Each request sends the keyword, the user id, the current page and a fixed page size of
        // 10.
        params.put("key", keyword, new boolean[0]);
        params.put("uid", utilHelper.getUserId(), new boolean[0]);
        params.put("page", page, new boolean[0]);
        params.put("pageSize", 10, new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.app.example/api/search_content_list.x")
                .params(params)
                .execute(new SearchCallback(this));
    }

    /**
     * Stores keyword on the new instance; onCreateView reads it to decide whether to load right
     * away.
     */
    public static SearchFragment newInstance(String keyword) {
        SearchFragment f = new SearchFragment();
        f.keyword = keyword;
        return f;
    }
}
