/*
 * Shows a paged news list for one car series, chosen by the cppDetailId argument, and opens the
 * detail screen for a tapped item. Pull-to-refresh resets page to 1 and load-more advances it.
 * Both go through loadData, which posts cppDetailId, page and pageSize and hands the reply to
 * InfoListCallback along with this fragment. Creating the view also triggers the first load,
 * retitles the host activity with the alias_name argument and hides its other title widgets.
 */
package com.eltetix.business.inselect;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.entity.InfoListBean;
import com.eltetix.entity.InfoListItemBean;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class InfoFragment extends BaseV4Fragment implements XListView.IXListViewListener {
    XListView listView;
    com.eltetix.business.inselect.adapter.InfoListAdapter adapter;
    InfoListBean infoBean;
    /**
     * One-based page number sent with each request; onRefresh sets it to 1 and onLoadMore adds
     * one.
     */
    int page = 1;
    int pageSize = 20;
    List<InfoListItemBean> items = new ArrayList<>();
    ImageView noDataView;
    private int cppDetailId;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        StatService.onPageStart(context, "车系卡片-资讯:列表页");
        // A missing argument gives 0, which is still sent as cppDetailId.
        cppDetailId = getArguments().getInt("cppDetailId", 0);
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        listView = findView(view, R.id.xlv_info);
        noDataView = findView(view, R.id.iv_nodata);
        listView.setXListViewListener(this);
        // Load-more starts off, so only pull-to-refresh is active when the view is created.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        adapter = new com.eltetix.business.inselect.adapter.InfoListAdapter(context, items);
        listView.setAdapter(adapter);
        onRefresh();
        aliasName = getArguments().getString("alias_name");
        activity.titleBigView.setText(aliasName);
        activity.smallTitleView.setVisibility(View.GONE);
        activity.arrowDownLayout.setVisibility(View.GONE);
        activity.titleRightLayout.setVisibility(View.GONE);
        activity.collectLayout.setVisibility(View.GONE);
        activity.pkLayout.setVisibility(View.GONE);
        activity.titleLayout.setOnClickListener(new InfoClickListener(this));
        bindItemClick();
        return view;
    }

    private String aliasName;

    @Override
    public void onDestroy() {
        StatService.onPageEnd(context, "车系卡片-资讯:列表页");
        super.onDestroy();
    }

    CarsInformationsActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(context, NewsDetailActivity.class);
        // position counts one row ahead of items, so the row at position 1 opens items.get(0).
        intent.putExtra("id", items.get(position - 1).id);
        startActivity(intent);
    }

    /**
     * 加载网络数据
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    private void bindItemClick() {
        listView.setOnItemClickListener(this);
    }


    /**
     * Ends both the refresh and the load-more indicators, whichever one was running.
     */
    final void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    private void loadData() {
        // Loading is shown before the request, and the request's outcome is handled by
        // InfoListCallback.
        showLoading();
        HttpParams params = new HttpParams();
        params.put("cppDetailId", cppDetailId, new boolean[0]);
        params.put("page", page, new boolean[0]);
        params.put("pageSize", pageSize, new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.autoviewer.example/api/cppdetail_zixun.x")
                .params(params)
                .execute(new InfoListCallback(this));
    }

    @Override
    public void onLoadMore() {
        // The next page number is set before loading; from page 1 this requests page 2.
        page = page + 1;
        loadData();
    }

    private String title = "";

}
