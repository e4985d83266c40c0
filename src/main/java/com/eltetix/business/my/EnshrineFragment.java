/*
 * Shows the user's collected items in a paged list, fetched from the collection endpoint for the
 * uid passed in the fragment arguments. page and pageSize drive each request: onRefresh resets to
 * page 1 and onLoadMore advances it, and both go through loadCollections, whose
 * EnshrineListCallback receives this fragment. The collections list is the same instance the
 * adapter displays.
 */
package com.eltetix.business.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eltetix.R;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.business.my.adapter.CollectListAdapter2;
import com.eltetix.entity.CollectListBean;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class EnshrineFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {

    SwipeToLoadLayout swipeToLoadLayout;

    private RecyclerView recyclerView;
    ImageView emptyImageView;

    List<CollectListBean> collections;
    CollectListAdapter2 adapter;

    /**
     * page is 1-based and pageSize stays 10; after a refresh and two load-more calls, the request
     * sends page 3 with size 10.
     */
    int page;
    int pageSize;

    private String uid;

    public EnshrineFragment() {
        collections = new ArrayList<>();
        page = 1;
        pageSize = 10;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enshrine, container, false);
        // The fragment must be given arguments holding a uid string; with no arguments,
        // getArguments() returns null and this line throws.
        uid = getArguments().getString("uid");
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipetoloadlayout);
        emptyImageView = (ImageView) view.findViewById(R.id.iv_nodata);
        initSwipeLayout();

        adapter = new CollectListAdapter2(context, collections);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The first page is fetched as soon as the view exists, through the same reset path a
        // refresh uses.
        onRefresh();
        return view;
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadCollections();
    }

    private void loadCollections() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("page", page);
        params.put("size", pageSize);
        com.lzy.okgo.OkGo.post("http://www.carforum.example/app/login/getCollection.x")
                .params(params)
                .execute(
                new EnshrineListCallback(this));
    }

    private void initSwipeLayout() {
        // Refresh and load-more start disabled, so swipes do nothing until they are enabled
        // elsewhere; the listeners are registered now so they are in place when that happens.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore() {
        page ++;
        loadCollections();
    }
}
