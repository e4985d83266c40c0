/*
 * Shows a paged list of one user's comments, fetching each page by POST and appending it to a list
 * that CommentAdapter shares. initData builds the view and starts loading, onRefresh resets to
 * page 1, and onLoadMore moves to the next page; all three lead to netWork. On success, the shared
 * list is cleared only for page 1, the page is appended and load-more is switched on or off. On
 * error, the page counter is rolled back.
 */
package com.eltetix.business.my;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.base.BasePager;
import com.eltetix.business.my.adapter.CommentAdapter;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CommentListBean;
import com.eltetix.net.JsonCallback;
import com.eltetix.view.DisplayCompleteCustomXListView;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CommentPager extends BasePager implements XListView.IXListViewListener {
    private DisplayCompleteCustomXListView xListView;
    private CommentAdapter adapter;
    /**
     * Next page to request, starting at 1; onLoadMore raises it before the request and onError
     * lowers it again, so after a failure it still names the last page that loaded.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * The adapter is given this same list instance, so filling it and calling notifyDataSetChanged
     * is how new rows reach the screen.
     */
    private List<CommentListBean> commentListBeanList = new ArrayList<>();
    private int uid;
    private String head, nick;

    public CommentPager(Context mContext, int uid, String head, String nick) {
        super(mContext);
        this.uid = uid;
        this.head = head;
        this.nick = nick;
        initData();
    }

    @Override
    public void initData() {
        View view = View.inflate(mContext, R.layout.comment_pager, null);
        flContent.removeAllViews();
        xListView = (DisplayCompleteCustomXListView) view.findViewById(R.id.xlv_enshrine_pager);
        adapter = new CommentAdapter(mContext, commentListBeanList, head, nick);
        // Pull-to-refresh is off, so only scrolling to the bottom triggers onLoadMore.
        xListView.setPullRefreshEnable(false);
        xListView.setAdapter(adapter);
        xListView.setXListViewListener(this);
        onRefresh();
        netWork();
        flContent.addView(view);
    }

    private void netWork() {
        showProcessDilaog();
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("page", page);
        params.put("size", pageSize);
        OkGo.post("http://www.carsite.example/app/login/getCommentList.x").params(params).execute(new JsonCallback<BaseResponse<List<CommentListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<CommentListBean>> listBaseResponse, Call call, Response response) {
                List<CommentListBean> commentListBean = listBaseResponse.info;
                try {
                    adapter.setServerTime(listBaseResponse.serverTime);
                    // Page 1 replaces the rows so a refresh does not duplicate earlier ones; later
                    // pages append.
                    if (page == 1) {
                        commentListBeanList.clear();
                    }
                    commentListBeanList.addAll(commentListBean);
                    // A short page marks the end: with pageSize 10, a reply of 7 items turns
                    // load-more off, while a reply of 10 keeps it on.
                    if (listBaseResponse.info != null && listBaseResponse.info.size() < pageSize) {
                        xListView.setPullLoadEnable(false);
                    } else {
                        xListView.setPullLoadEnable(true);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                } finally {
                    // The finally block also runs when handling the reply throws, so the progress
                    // dialog and both loading indicators are cleared on that path too.
                    dismissDialog();
                    xListView.stopRefresh();
                    xListView.stopLoadMore();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissDialog();
                // Undoes the increment from onLoadMore: a failed page 3 falls back to 2, so the
                // next onLoadMore asks for page 3 again; a failed page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                xListView.stopRefresh();
                xListView.stopLoadMore();
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        netWork();
    }

    @Override
    public void onLoadMore() {
        page++;
        netWork();
    }
}
