/*
 * Lists the users who liked an item, for one of three item kinds chosen by the intent's type
 * extra. onRefresh and onLoadMore set the page, then dispatch on type to the matching loader; each
 * loader posts to its own endpoint and hands the response to its own callback class. The intent's
 * id is sent as rid, cid or aid depending on the kind, and bid is sent only for forum items.
 */
package com.eltetix.business.recommend.kanke;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.entity.KankeFavorBeen;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class KankeFavorActivity extends BaseAppCompatActivity implements XListView.IXListViewListener {

    XListView listView;
    FavorListAdapter adapter;
    List<KankeFavorBeen> items = new ArrayList<>();
    /**
     * 1-based; onRefresh resets it to 1 and onLoadMore raises it before the matching loader runs.
     */
    int page=1;
    private String articleId;
    private String blogId;
    private int type;
    private void setupListeners() {
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(false);
    }

    private void bindViews() {
        listView = findView(R.id.kanke_favor_listview);
    }


    private void loadUserLikes() {
        showLoading();
        HttpParams param = new HttpParams();
        param.put("uid", utilHelper.getUserId());
        param.put("rid", articleId);
        param.put("page", page);
        param.put("pageSize", 10);
        OkGo.post("http://www.autoportal.example/app/kkreview_user_zan_list.x")
                .params(param)
                .execute(new FavorListResponseCallback(this));
    }


    /**
     * Unlike the other two loaders, this one sends no uid and names the page size size instead of
     * pageSize.
     */
    private void loadNewsLikes() {
        showLoading();
        HttpParams param = new HttpParams();
        param.put("aid", articleId);
        param.put("page", page);
        param.put("size", 10);
        OkGo.post("http://www.autoportal.example/news/zanList.x")
                .params(param)
                .execute(new FavorLoadMoreCallback(this));
    }

    private void loadForumLikes() {
        showLoading();
        HttpParams param = new HttpParams();
        param.put("uid", utilHelper.getUserId());
        param.put("bid", blogId);
        param.put("cid", articleId);
        param.put("page", page);
        param.put("pageSize", 10);
        OkGo.post("http://www.autoportal.example/app/jiaoliutaolun/jiaoliu_user_zan_list.x")
                .params(param)
                .execute(new FavorRefreshCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanke_favor);
        // The id extra goes out as rid, cid or aid depending on type, bid is only read by the
        // forum loader, and type falls back to 0 when the extra is absent.
        articleId = getIntent().getStringExtra("id");
        blogId = getIntent().getStringExtra("bid");

        //type=0,侃客评测详情
        //type=1,论坛讨论详情
        //type=2,新闻资讯详情

        type = getIntent().getIntExtra("type", 0);
        bindViews();
        setupListeners();
        adapter = new FavorListAdapter(context, items);
        listView.setAdapter(adapter);
        // The first load reuses onRefresh, so it starts on page 1.
        onRefresh();

    }

    @Override
    public void onRefresh() {
        page = 1;
        // A type other than 0, 1 or 2 matches no case, so no request is sent.
        switch (type) {
            case 0:
                loadUserLikes();
                break;
            case 1:
                loadForumLikes();
                break;
            case 2:
                loadNewsLikes();
                break;
        }


    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        toolbar.setTitle("所有点赞");
    }


    @Override
    public void onLoadMore() {
        page++;
        switch (type) {
            case 0:
                loadUserLikes();
                break;
            case 1:
                loadForumLikes();
                break;
            case 2:
                loadNewsLikes();
                break;
        }
    }
}
