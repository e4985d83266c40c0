/*
 * Shows a paged news list in an XListView. Each page is requested with a POST carrying page and
 * size, and the response goes to NewsAllListCallback, which is built with this fragment. onRefresh
 * starts again from page 1 and onLoadMore asks for the next page. Page-view stats start in
 * onCreateView and end in onDestroy, and also toggle with the pager's visibility hint.
 */
package com.eltetix.business.recommend.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.entity.NewsAllBeen;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class NewsAllListFragment extends BaseV4Fragment
        implements XListView.IXListViewListener {

    XListView listView;
    /**
     * Page numbers start at 1. The field is shared by onRefresh and onLoadMore and read by
     * loadPage when it builds the request.
     */
    int page = 1;
    private int pageSize = 10;  // 每页显示数目
    List<NewsAllBeen> items = new ArrayList<>();
    NewsAllAdapter listAdapter;


    @Override
    public void onLoadMore() {
        // The page is incremented before the request, so after a refresh (page 1) the first
        // load-more sends page 2.
        page++;
        loadPage();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPage();
    }


    private void setupListView() {
        listView.setXListViewListener(this);
        // Load-more starts disabled here, so only pull-to-refresh is offered at first.
        listView.setPullLoadEnable(false);
    }

    private void loadPage() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", pageSize);
        OkGo.post("http://www.carnews.example/news/getPage.x")
                .params(params)
                .execute(new NewsAllListCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_all_list,
                container, false);
        StatService.onPageStart(context, "资讯全视野-精选:列表页");
        bindViews(view);
        setupListView();
        listAdapter = new NewsAllAdapter(context, items);
        // The adapter is attached before the first load, so the results have a list to bind into.
        listView.setAdapter(listAdapter);
        // The first request goes through onRefresh, so it always asks for page 1.
        onRefresh();
        return view;
    }


    @Override
    public void onDestroy() {
        StatService.onPageEnd(context, "资讯全视野-精选:列表页");
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Toggling page start and end with visibility counts time only while this tab is the
        // visible page.
        if (isVisibleToUser) {
            StatService.onPageStart(context, "资讯全视野-精选:列表页");
        } else {
            StatService.onPageEnd(context, "资讯全视野-精选:列表页");
        }
    }

    private void bindViews(View view) {
        listView = findView(view, R.id.news_all_list_listview);
    }
}
