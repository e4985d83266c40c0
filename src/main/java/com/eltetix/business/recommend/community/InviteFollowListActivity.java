/*
 * Lists the users the current user follows, ten per page, so that one of them can be invited to
 * answer a blog question. page starts at 1: onRefresh resets it and onLoadMore increments it
 * before each request, and InviteFollowCallback handles the response. Row taps come back from
 * InviteListAdapter as positions. inviteUser posts that user's uid with the blog id and passes the
 * position to InviteFollowListCallback.
 */
package com.eltetix.business.recommend.community;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.entity.InviteBeen;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class InviteFollowListActivity extends BaseAppCompatActivity implements XListView.IXListViewListener, InviteListAdapter.InviteActionListener {


    XListView listView;
    InviteListAdapter adapter;
    List<InviteBeen> invitees = new ArrayList();
    /**
     * 1-based page number; the first request sends 1.
     */
    int page = 1;
    /**
     * Read from the "id" extra of the launching intent.
     */
    private int blogId;


    private void inviteUser(int clickId) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", invitees.get(clickId).uid);
        params.put("bid", blogId);
        com.lzy.okgo.request.BaseRequest request =
                OkGo.post("http://www.community-api.example/api/jiaoliutaolun/invite_answer.x");
        request.params(params);
        request.execute(new InviteFollowListCallback(this, clickId));
    }

    private void bindListeners() {
        listView.setXListViewListener(this);
        // Load-more starts disabled.
        listView.setPullLoadEnable(false);
    }

    private void bindViews() {
        listView = findView(R.id.invite_follow_list_listview);
    }

    private void loadInvitees() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("bid", blogId);
        // Asks for the follow list of the logged-in user, for this blog.
        params.put("uid", utilHelper.getUserId());
        params.put("page", page);
        params.put("pageSize", 10);
        OkGo.post("http://www.community-api.example/api/jiaoliutaolun/getUserFocusCoolByPageUid.x")
                .params(params)
                .execute(new InviteFollowCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_follow_list);
        blogId = getIntent().getIntExtra("id", 0);
        bindViews();
        bindListeners();

        adapter = new InviteListAdapter(context, invitees, this);
        listView.setAdapter(adapter);
        loadInvitees();

    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar bar) {
        toolbar.setTitle("我的关注");
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadInvitees();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the first load-more after the initial page asks for
        // page 2.
        page++;
        loadInvitees();
    }

    @Override
    public void onInviteClick(int clickId) {
        inviteUser(clickId);
    }
}
