/*
 * Shows either the accounts a user follows or that user's fans in a paged XListView, and lets each
 * row add or cancel a follow. The type extra chooses the list: "11" means follows and any other
 * value means fans. Refresh and load more set the page number and post to the matching endpoint,
 * with replies going to AttentionFocusCallback or FansCallback. Row taps go through onItemAction
 * to AddFocusCallback or CancelFocusCallback, which receive the row position and its status views.
 */
package com.eltetix.business.my;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.my.adapter.AttentionAdapter;
import com.eltetix.entity.AttentionBean;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class AttentionActivity extends BaseAppCompatActivity implements XListView.IXListViewListener,
        AttentionAdapter.OnItemActionListener {

    XListView listView;
    AttentionAdapter adapter;
    View headView;
    List<AttentionBean> attentionItems;
    List<AttentionBean> fansItems;
    TextView noCountText;
    LinearLayout emptyLayout;
    TextView emptyText;
    private Toolbar toolbar2;
    private String type;
    /**
     * Compared with the signed-in user's id to choose between the own-account and other-person
     * titles. It is 0 when the uid extra is missing.
     */
    int userId;

    int page = 1;
    int pageSize = 10;
    List<AttentionBean> items = new ArrayList<>();
    int loadState = 0;

    private void setAdapterListener() {
        adapter.setOnItemActionListener(this);
    }

    private View createHeadView() {
        View headView = View.inflate(context, R.layout.attention_headview, null);
        noCountText = (TextView) headView.findViewById(R.id.tv_no_count_des);
        return headView;
    }

    private void requestFocusList() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", userId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        OkGo.post("http://www.appserver.example/zsmc2/userFocus/getUserFocusCoolByPageUid.x")
                .params(params)
                .execute(new AttentionFocusCallback(this));
    }

    private void requestFansList() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", userId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        OkGo.post("http://www.appserver.example/zsmc2/userFans/getUserFansByPageUid.x")
                .params(params)
                .execute(new FansCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        type = getIntent().getStringExtra("type");
        userId = getIntent().getIntExtra("uid", 0);
        // toolbar2 is assigned only in onToolbarReady, so that callback must have run before this
        // point; otherwise these setTitle calls throw.
        if (userId == utilHelper.getUserId()) {
            if ("11".equals(type)) {
                toolbar2.setTitle("我的关注");
            } else {
                toolbar2.setTitle("我的粉丝");
            }
        } else {
            if ("11".equals(type)) {
                toolbar2.setTitle("他的关注");
            } else {
                toolbar2.setTitle("他的粉丝");
            }
        }
        listView = findView(R.id.xlv_attention);
        emptyLayout = findView(R.id.ll_bg_no_count);
        emptyText = findView(R.id.tv_bg_no_count_des);
        emptyLayout.setVisibility(View.GONE);
        // Load more starts disabled and pull refresh enabled. Page 1 is requested further down
        // through onRefresh.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        adapter = new AttentionAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        headView = createHeadView();
        // The first request for the chosen type is sent only after the list view, adapter and
        // empty views have been looked up.
        onRefresh();
        setAdapterListener();
    }

    @Override
    public void onRefresh() {
        // Refresh resets to page 1 and load more adds one each time. With pageSize 10, page 3
        // covers positions 21 to 30 in the server's order.
        page = 1;
        if ("11".equals(type)) {
            requestFocusList();
        } else {
            requestFansList();
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        if ("11".equals(type)) {
            requestFocusList();
        } else {
            requestFansList();
        }
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        this.toolbar2 = toolbar;
    }

    /**
     * 删除或者添加关注
     */
    @Override
    public void onItemAction(int position, ImageView statusImage, TextView statusText) {
        //0未关注，1已关注
        if (items.get(position).status == 0) {
            // Status 0 leads to addFocus; any other value, not only 1, leads to cancelFocus. Both
            // send the row's focus_uid and pass along the position and status views to their
            // callbacks.
            addFocus(items.get(position).focus_uid, statusImage, statusText, position);
        } else {
            cancelFocus(items.get(position).focus_uid, statusImage, statusText, position);
        }
    }

    private void cancelFocus(int focus_uid, ImageView statusImage, TextView statusText, int position) {
        // Unlike the list requests, the follow requests carry only focus_uid and no uid parameter.
        showLoading();
        HttpParams params = new HttpParams();
        params.put("focus_uid", focus_uid);
        OkGo.post("http://www.appserver.example/zsmc2/userFocus/cancelFocusCool.x")
                .params(params)
                .execute(new CancelFocusCallback(this, position, statusImage, statusText));
    }

    private void addFocus(int focus_uid, ImageView statusImage, TextView statusText, int position) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("focus_uid", focus_uid);
        OkGo.post("http://www.appserver.example/zsmc2/userFocus/addUserFocusCool.x")
                .params(params)
                .execute(new AddFocusCallback(this, statusImage, statusText, position));
    }
}
