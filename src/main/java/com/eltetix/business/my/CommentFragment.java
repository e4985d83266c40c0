/*
 * Shows a paged list of comments for the user id passed in the fragment arguments. The comments go
 * into a shared list that backs a RecyclerView adapter, which also receives the head and nick
 * arguments. Every fetch goes through requestComments, which posts uid, page and size and hands
 * the response to a callback that holds this fragment. onRefresh resets to page 1, and onLoadMore
 * advances one page.
 */
package com.eltetix.business.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eltetix.R;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.business.my.adapter.CommentRecyclerAdapter;
import com.eltetix.entity.CommentListBean;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseV4Fragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.aspsine.swipetoloadlayout.OnLoadMoreListener {

    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * page starts at 1 and is sent as it is; pageSize stays at 10.
     */
    int page = 1,  pageSize = 10;
    CommentRecyclerAdapter commentAdapter;
    /**
     * This list is passed to the adapter at creation, so assigning a new list to this field later
     * would not change what the adapter shows.
     */
    List<CommentListBean> comments = new ArrayList<>();
    private RecyclerView commentRecyclerView;
    private String uid, headUrl, nickName;
    ImageView noDataImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comment, container, false);
        // With no arguments, getArguments() returns null and the resulting exception is caught,
        // which leaves uid, headUrl and nickName null.
        try {
            uid = getArguments().getString("uid");
            headUrl = getArguments().getString("head");
            nickName = getArguments().getString("nick");
        } catch (Exception e) {
            // 没有传入参数时保持为空
        }
        commentRecyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipetoloadlayout);
        noDataImage = (ImageView) rootView.findViewById(R.id.iv_nodata);

        initSwipeLayout();
        commentAdapter = new CommentRecyclerAdapter(context, comments, headUrl, nickName);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        commentRecyclerView.setAdapter(commentAdapter);

        onRefresh();
        return rootView;
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestComments();
    }

    private void initSwipeLayout() {
        // Both the pull-to-refresh and load-more gestures are disabled, so the first load comes
        // from the direct onRefresh call in onCreateView.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }


    private void requestComments() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("page", page);
        params.put("size", pageSize);
        com.lzy.okgo.OkGo.post("http://www.appserver.example/dzkc/login/getCommentList.x")
                .params(params)
                .execute(new CommentListCallback(this));
    }


    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so after page 1 the next call asks for page 2.
        page++;
        requestComments();
    }
}
