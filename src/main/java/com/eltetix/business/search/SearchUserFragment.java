/*
 * Lists users matching a search keyword and lets each be followed or unfollowed. The first request
 * runs on view creation only if newInstance set a non-empty keyword; later queries arrive through
 * the "com.search.content" broadcast handled by SearchContentReceiver. Each request posts keyword,
 * user id and page, and SearchUserCallback gets the reply.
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
import com.eltetix.entity.SearchUserBeen;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 找人
 */
public class SearchUserFragment extends BaseV4Fragment implements
        XListView.IXListViewListener, SearchUserAdapter.FollowListener {

    XListView listView;
    List<SearchUserBeen> users = new ArrayList<>();
    SearchUserAdapter adapter;
    String keyword;
    /**
     * Page sent with each request: onRefresh resets it to 1 and onLoadMore increments first, so
     * load-more after page 1 asks for page 2.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_user, container, false);
        // Must run before setupListView, which calls methods on listView and would fail while it
        // is null.
        bindListView(view);
        setupListView();
        registerSearchReceiver();
        // The adapter gets the fragment's users list and this fragment as follow listener, so
        // follow taps come back to onFollowClick.
        adapter = new SearchUserAdapter(context, users, this);
        listView.setAdapter(adapter);
        if (!TextUtils.isEmpty(keyword)) {
            requestUserList();
        }
        return view;
    }

    private void setupListView() {
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(false);
    }

    private void registerSearchReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.search.content");
        // Registered each time the view is created; onDestroy unregisters it.
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    private void bindListView(View view) {
        listView = findView(view, R.id.search_user_listview);
    }

    /**
     * Built when the fragment is constructed, so it exists before onCreateView registers it.
     */
    private BroadcastReceiver receiver = new SearchContentReceiver(this);

    public static SearchUserFragment newInstance(String keyword) {
        SearchUserFragment fragment = new SearchUserFragment();
        fragment.keyword = keyword;
        return fragment;
    }

    private void requestUserList() {
        String url = "http://www.app.example/api/search_user_list.x";
        HttpParams params = new HttpParams();
        params.put("key", keyword);
        params.put("uid", utilHelper.getUserId());
        params.put("page", page);
        // Fixed page size of 10, so page 3 covers results 21 to 30.
        params.put("pageSize", 10);
        com.lzy.okgo.OkGo.post(url).params(params).execute(new SearchUserCallback(this));
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestUserList();
    }

    @Override
    public void onLoadMore() {
        page++;
        requestUserList();
    }

    @Override
    public void onFollowClick(int position) {
        SearchUserBeen been = users.get(position);
        // A non-zero fansId marks an already-followed user: fansId 5 sends a cancel request,
        // fansId 0 sends a follow request.
        if (been.fansId != 0) {
            //已关注
            requestCancelFocus(been.uid, position);
        } else {
            requestFollow(been.uid, position);
        }
    }

    private void requestFollow(int uid, int position) {
        String url = "http://www.app.example/api2/userFocus/addUserFocusCool.x";
        HttpParams params = new HttpParams();
        params.put("focus_uid", uid);
        // The row position travels with the callback, alongside this fragment.
        com.lzy.okgo.OkGo.post(url).params(params).execute(new FollowCallback(this, position));
    }

    private void requestCancelFocus(int uid, int position) {
        String url = "http://www.app.example/api2/userFocus/cancelFocusCool.x";
        HttpParams params = new HttpParams();
        params.put("focus_uid", uid);
        com.lzy.okgo.OkGo.post(url).params(params).execute(new UnfollowCallback(this, position));
    }

}
