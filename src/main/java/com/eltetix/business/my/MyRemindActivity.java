/*
 * Shows a paged list of reminder messages whose kind comes from the type extra, and the values "0"
 * to "3" pick the title. onRefresh and onLoadMore set the startId cursor. loadRemindList posts
 * that cursor with the user id, page size and type, and RemindListCallback takes the reply. A
 * receiver for the TO_UPDATA_REMIND action is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.eltetix.business.my;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.my.adapter.RemindAdapter;
import com.eltetix.entity.RemindBean;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class MyRemindActivity extends BaseAppCompatActivity implements XListView.IXListViewListener{

    /**
     * Cursor sent as the id parameter: -1 asks for the first page, otherwise it holds the endId
     * copied in by onLoadMore.
     */
    int startId = -1;
    int pageSize = 15;
    /**
     * This class only reads this value, as the next cursor in onLoadMore; it starts at 0.
     */
    int endId;
    List<RemindBean> remindList = new ArrayList<RemindBean>();
    XListView listView;
    RemindAdapter adapter;
    private LinearLayout backLayout;
    private TextView titleView;
    private TextView saveView;
    private String type;
    private ImageView noDataImage;
    LinearLayout noDataLayout;
    /**
     * Created together with the field, so registerRemindReceiver and unregisterRemindReceiver work
     * on the same instance.
     */
    private BroadcastReceiver receiver = new RemindRefreshReceiver(this);

    private void unregisterRemindReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    private void setClickListeners() {
        backLayout.setOnClickListener(this);
        saveView.setOnClickListener(this);
    }

    @Override
    public void onToolbarReady(Toolbar toolBar, android.support.v7.app.ActionBar actionBar) {
        toolBar.setTitle("提醒");
    }

    private void loadRemindList() {
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("id", startId);
        params.put("pageSize", pageSize);
        params.put("type", type);

        OkGo

                .post("http://www.autoapp.example/app/message_list_new.x")

                .params(params)

                .execute(new RemindListCallback(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_remind);
        registerRemindReceiver();
        hideToolbarLine();
        hideActionBar();
        // The switch below dereferences type, so the intent must carry a type extra; any value
        // other than "0" to "3" leaves the layout's title text.
        type = getIntent().getStringExtra("type");
        listView = findView(R.id.xlv_remind);
        backLayout = findView(R.id.ll_title_back);
        titleView = findView(R.id.tv_personalized_title);
        saveView = findView(R.id.tv_title_baocun);
        noDataImage = findView(R.id.iv_remind_no_data);
        noDataLayout = findView(R.id.ll_remind_no_data);

        switch (type) {
            case "0":
                titleView.setText("我的评论");
                break;
            case "1":
                titleView.setText("我的收藏");
                break;
            case "2":
                titleView.setText("我的粉丝");
                break;
            case "3":
                titleView.setText("我的通知");
                break;
        }

        // Only pull-to-refresh is enabled at first; load-more starts off.
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);

        adapter = new RemindAdapter(context, remindList,utilHelper.getUserInfo().head);
        listView.setAdapter(adapter);
        // Loads the first page only after the adapter is attached to the list.
        onRefresh();
        setClickListeners();
    }

    private void registerRemindReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("TO_UPDATA_REMIND");
        // Maximum priority puts this receiver first when the broadcast is delivered in order.
        intentFilter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerRemindReceiver in onCreate, so the same receiver is removed from the
        // context.
        unregisterRemindReceiver();
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor to -1 restarts paging from the first page.
        startId = -1;
        loadRemindList();
    }

    @Override
    public void onLoadMore() {
        startId = endId;
        loadRemindList();
    }
}
