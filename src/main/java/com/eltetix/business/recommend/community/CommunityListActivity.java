/*
 * Shows the community question list in pages of ten, with pull-to-refresh and load-more, and opens
 * question creation or search from a button and the menu. onCreate wires the views, registers
 * CommunityReceiver for the "com.questions.finish" action, and calls onRefresh. onRefresh resets
 * the paging fields and calls loadCommunities, whose response goes to CommunityListCallback.
 * StatService records the page start in onCreate, paired with the page end in onDestroy, and
 * records click events.
 */
package com.eltetix.business.recommend.community;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.recommend.CommunityListAdapter;
import com.eltetix.business.search.SearchActivity;
import com.eltetix.entity.CommunityBeen;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 交流社区
 */
public class CommunityListActivity extends BaseAppCompatActivity implements XListView.IXListViewListener {
    private ImageView createButton;
    ImageView defaultImage;
    CommunityListAdapter adapter;
    XListView listView;
    /**
     * Backing list of the adapter, shared with CommunityListCallback.
     */
    List<CommunityBeen> communities = new ArrayList();
    private BroadcastReceiver receiver = new CommunityReceiver(this);
    /**
     * Sent as index_t; onRefresh sets it back to -1.
     */
    int indexType = -1;
    /**
     * Sent as "id"; onRefresh sets it back to 0. onLoadMore does not change either paging field,
     * so the next request uses their current values.
     */
    int pageId = 0;

    private void unregisterCommunityReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private void bindClickListeners() {
        createButton.setOnClickListener(this);
        // Load-more starts disabled.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
    }

    private void registerCommunityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.questions.finish");
        // Priority affects only ordered broadcasts, where it places this receiver first.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(receiver, filter);
    }

    private void bindViews() {
        createButton = findView(R.id.community_create);
        listView = findView(R.id.community_listview);
        defaultImage = findView(R.id.community_default);
    }


    /**
     * Posts the page cursor, a page size of 10 and index_t, and hands the response to
     * CommunityListCallback.
     */
    private void loadCommunities() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("id", pageId);
        params.put("pageSize", 10);
        params.put("index_t", indexType);
        com.lzy.okgo.request.BaseRequest request =
                OkGo.post("http://www.community-api.example/api/jiaoliutaolun/getbloglist.x");
        request.params(params);
        request.execute(new CommunityListCallback(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.community_create) {
            StatService.onEvent(context, "QA_creatQ", "点击创建问题");
            startActivity(new Intent(context, QuestionsActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_list);
        StatService.onPageStart(context, "交流社区");
        bindViews();
        bindClickListeners();
        registerCommunityReceiver();

        adapter = new CommunityListAdapter(context, communities);
        listView.setAdapter(adapter);
        // The first load goes through onRefresh so that the paging fields start exactly as after a
        // pull-to-refresh.
        onRefresh();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the search and write items handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.news_communicate_menu, menu);
        return true;
    }


    @Override
    protected void onDestroy() {
        StatService.onPageEnd(context, "交流社区");
        unregisterCommunityReceiver();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.news_communicate_search:
                startActivity(new Intent(context, SearchActivity.class));
                return true;
            case R.id.news_communicate_write:
                // Opens the same screen as the create button but records a different event.
                StatService.onEvent(context, "Comm_quiz", "移动端-交流社区-提问编辑");
                startActivity(new Intent(context, QuestionsActivity.class));
                return true;
        }
        // Any other item falls through to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar bar) {
        toolbar.setTitle("交流社区");
    }

    @Override
    public void onRefresh() {
        pageId = 0;
        indexType = -1;
        loadCommunities();
    }

    @Override
    public void onLoadMore() {
        loadCommunities();
    }
}
