/*
 * Shows a paged list of one user's collected items, requesting each page by POST and feeding it
 * into a list shared with CollectListAdapter. initData sets up the list view and starts loading;
 * onRefresh (page 1) and onLoadMore (next page) both go through getCollectData. Its callbacks
 * replace or extend the shared list, switch load-more on or off and, on failure, roll back the
 * page counter so a retry asks for the same page.
 */
package com.eltetix.business.my;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.eltetix.R;
import com.eltetix.base.BasePager;
import com.eltetix.business.my.adapter.CollectListAdapter;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CollectListBean;
import com.eltetix.net.JsonCallback;
import com.eltetix.view.DisplayCompleteCustomXListView;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class EnshrinePager extends BasePager implements XListView.IXListViewListener {
    private DisplayCompleteCustomXListView xListView;
    /**
     * Handed to the adapter as the same instance, so edits here followed by notifyDataSetChanged
     * update the rows.
     */
    private List<CollectListBean> collectListBeen = new ArrayList<>();
    private CollectListAdapter adapter;
    private int uid;
    /**
     * Page number sent with the next request; starts at 1 and is reset to 1 by onRefresh.
     */
    private int page = 1;
    private int pageSize = 10;

    public EnshrinePager(Context mContext, int uid) {
        super(mContext);
        this.uid = uid;
        initData();
    }

    @Override
    public void initData() {
        View view = View.inflate(mContext, R.layout.enshrine_pager, null);
        flContent.removeAllViews();
        xListView = (DisplayCompleteCustomXListView) view.findViewById(R.id.xlv_enshrine_pager);
        // On every touch the list lets its parent intercept again, so an enclosing scrolling
        // container keeps its gestures; returning false leaves the event to the list's own
        // handling.
        xListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                xListView.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        // Only load-more at the bottom is available; pull-to-refresh is disabled.
        xListView.setPullRefreshEnable(false);
        adapter = new CollectListAdapter(mContext, collectListBeen);
        xListView.setAdapter(adapter);
        xListView.setXListViewListener(this);
        onRefresh();
        getCollectData();
        flContent.addView(view);
    }

    private void getCollectData() {
        showProcessDilaog();
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("page", page);
        params.put("size", pageSize);
        OkGo.post("http://www.carsite.example/app/login/getCollection.x").params(params).execute(new JsonCallback<BaseResponse<List<CollectListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<CollectListBean>> listBaseResponse, Call call, Response response) {
                adapter.setNowTime(listBaseResponse.serverTime);
                try {
                    // The first page clears earlier rows so a refresh shows fresh data instead of
                    // appending duplicates.
                    if (page == 1) {
                        collectListBeen.clear();
                    }
                    collectListBeen.addAll(listBaseResponse.info);
                    // With pageSize 10, a page of 4 items means no further pages and hides
                    // load-more; a full page of 10 keeps it enabled.
                    if (listBaseResponse.info != null && listBaseResponse.info.size() < pageSize) {
                        xListView.setPullLoadEnable(false);
                    } else {
                        xListView.setPullLoadEnable(true);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                } finally {
                    // Cleanup is in finally, so the dialog and both loading indicators stop even
                    // when processing the reply throws.
                    dismissDialog();
                    xListView.stopRefresh();
                    xListView.stopLoadMore();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissDialog();
                // Reverses the page++ from onLoadMore: if page 2 fails, page goes back to 1 and
                // the next load-more asks for 2 again.
                if (page > 1) {
                    page--;
                }
                xListView.stopRefresh();
                xListView.stopLoadMore();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        getCollectData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getCollectData();
    }
}
