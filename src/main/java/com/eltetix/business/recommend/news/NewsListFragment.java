/*
 * Fragment listing ranking news in an XListView, paged through POST requests whose responses go to
 * NewsListCallback. The first page loads through onRefresh when the view is created; refresh
 * restarts at page 1, and load-more, disabled at first, moves to the next page. Page-view
 * statistics start on view creation and on becoming visible, and end on becoming hidden or on
 * destroy.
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
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯-榜单-列表页
 */
public class NewsListFragment extends BaseV4Fragment implements XListView.IXListViewListener {

    XListView listView;

    NewsRankListAdapter adapter;

    /**
     * Page number sent with each request, counting from 1.
     */
    int page = 1;

    /**
     * Sent as the size parameter, 10 rows per request.
     */
    private int pageSize = 10;

    /**
     * The same list object the adapter displays.
     */
    List<NewsAllBeen> articles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        StatService.onPageStart(context, "资讯全视野-榜单:列表页");

        bindViews(view);
        configureListView();

        adapter = new NewsRankListAdapter(context, articles);
        listView.setAdapter(adapter);

        // Going through onRefresh sets page to 1 before the first load.
        onRefresh();

        return view;
    }

    @Override
    public void onDestroy() {
        StatService.onPageEnd(context, "资讯全视野-榜单:列表页");

        super.onDestroy();
    }

    private void bindViews(View view) {
        listView = findView(view, R.id.news_list_listview);
    }

    private void configureListView() {
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            StatService.onPageStart(context, "资讯全视野-榜单:列表页");
        } else {
            StatService.onPageEnd(context, "资讯全视野-榜单:列表页");
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadArticles();
    }

    @Override
    public void onLoadMore() {
        // Incremented before sending, e.g. from page 1 the next request asks for page 2.
        page++;
        loadArticles();
    }

    private void loadArticles() {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", pageSize);
        com.lzy.okgo.OkGo.post("http://www.autonews.example/news/getBangDan.x")
                .params(params)
                .execute(new NewsListCallback(this));
    }
}
