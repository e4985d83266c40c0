/*
 * Shows one paged list of reviews in a RecyclerView inside a swipe layout, fetched from the review
 * list endpoint by source, type and page. Pull-to-refresh resets the page to 1 and load-more
 * raises it, both going through loadData and KankeAssessListPageCallback. A broadcast receiver
 * built with this fragment listens for the activity's sort action; it is registered in
 * onCreateView and unregistered in onDestroy. Refresh is enabled only while the activity's app bar
 * reports offset 0.
 */
package com.eltetix.business.recommend.kanke;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eltetix.R;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.entity.KankeAssessListContentBeen;
import com.eltetix.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class KankeAssessListFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener,AppBarLayout.OnOffsetChangedListener {
    private RecyclerView recyclerView;
    SwipeToLoadLayout swipeLayout;
    KankeAssessRecyclerAdapter adapter;
    List<KankeAssessListContentBeen> items = new ArrayList<>();
    /**
     * 1-based page sent with each request; onRefresh resets it to 1 and onLoadMore raises it
     * before requesting.
     */
    int page = 1;
    /**
     * Defaults to -1 until newInstance sets it; the activity passes -1 for every tab.
     */
    int source = -1;
    private int type;
    private BroadcastReceiver refreshReceiver = new KankeAssessListReceiver(this);

    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kanke.assess.list");
        context.registerReceiver(refreshReceiver, intentFilter);
    }

    private void setListeners() {
        swipeLayout.setLoadingMore(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
    }

    /**
     * Sends the current source, type and page with a page size of 10; the result is handled
     * asynchronously by KankeAssessListPageCallback, which is given this fragment.
     */
    public void loadData(){
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("source", source);
        params.put("type", type);
        params.put("page", page);
        params.put("pageSize", 10);

        OkGo.post("http://www.autoportal.example/app/kkreview_getlist.x")
                .params(params)
                .execute(new KankeAssessListPageCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kanke_assess_list, container,false);
        bindViews(view);
        setListeners();
        registerRefreshReceiver();
        adapter = new KankeAssessRecyclerAdapter(context, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        loadData();
        return view;
    }



    @Override
    public void onDestroy() {
        if (refreshReceiver != null) {
            context.unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();

    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();

    }

    /**
     * When shown while attached, subscribes to the activity's app bar and calls onOffsetChanged
     * with 1, so refresh starts disabled until the bar reports offset 0; when shown before it has
     * a context, it posts KankeAssessLoadTask to run later on the current thread's looper.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser&&getContext()!=null){
            if(((KankeAssessListActivity2)getActivity()).appBarLayout!=null){
                ((KankeAssessListActivity2)getActivity()).appBarLayout.addOnOffsetChangedListener(this);
                onOffsetChanged(((KankeAssessListActivity2)getActivity()).appBarLayout, 1);
            }
        }else if(isVisibleToUser&&getContext()==null){
            new Handler().post(new KankeAssessLoadTask(this));
        }
    }

    /**
     * Sets source and type straight on the new instance; the activity uses source -1 with types 0,
     * 1 and 2.
     */
    public static KankeAssessListFragment newInstance(int s, int t) {
        KankeAssessListFragment fragment = new KankeAssessListFragment();
        fragment.source = s;
        fragment.type = t;
        return fragment;
    }

    private void bindViews(View parent) {
        recyclerView = findView(parent, R.id.swipe_target);
        swipeLayout = findView(parent, R.id.swipetoloadlayout);
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData();
    }


    /**
     * Offset 0 means the app bar is fully expanded, and refresh is enabled only then; the 1 passed
     * from setUserVisibleHint therefore disables it.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        LogUtils.log("my","========="+offset+"=========");
        swipeLayout.setRefreshEnabled(offset == 0);

    }
}
