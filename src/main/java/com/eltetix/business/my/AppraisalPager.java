/*
 * Shows the user's appraisal list with page-based loading. Each request posts uid, page and size,
 * and the returned items go into appraisalBeen, which the adapter displays. onRefresh resets page
 * to 1 and onLoadMore advances it before calling netWork. The success callback clears the list
 * only for page 1, and the error callback undoes a page advance. Pull-to-refresh is turned off on
 * the list view.
 */
package com.eltetix.business.my;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.base.BasePager;
import com.eltetix.business.my.adapter.AppraisalAdapter;
import com.eltetix.entity.AppraisalBean;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.JsonCallback;
import com.eltetix.view.DisplayCompleteCustomXListView;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
 * Description：我的鉴定
 */
public class AppraisalPager extends BasePager implements XListView.IXListViewListener {
    private DisplayCompleteCustomXListView xListView;
    /**
     * The adapter reads this same list, so it is cleared and filled in place rather than replaced.
     */
    private List<AppraisalBean> appraisalBeen = new ArrayList<>();
    private int page = 1;//获取数据的页码数
    private int pageSize = 10;//获取数据的量
    private int uid;
    private AppraisalAdapter adapter;

    public AppraisalPager(Context mContext, int uid) {
        super(mContext);
        this.uid = uid;
        initData();
    }

    @Override
    public void initData() {
        View view = View.inflate(mContext, R.layout.appraisal_pager, null);
        xListView = (DisplayCompleteCustomXListView) view.findViewById(R.id.xlv_enshrine_pager);
        xListView.setPullRefreshEnable(false);
        adapter = new AppraisalAdapter(mContext, appraisalBeen);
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
        OkGo.<BaseResponse<List<AppraisalBean>>>post("http://www.carreview.example/dzkc/login/getReview.x")
                .params(params)
                .execute(new JsonCallback<BaseResponse<List<AppraisalBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<AppraisalBean>> listBaseResponse, Call call, Response response) {
                        try {
                            List<AppraisalBean> bean = listBaseResponse.info;
                            // A page-1 response replaces the list; later pages are appended to it.
                            if (page == 1) {
                                appraisalBeen.clear();
                            }
                            appraisalBeen.addAll(bean);
                            // A short page marks the end and turns load-more off; for example, 7
                            // items with a size of 10. A full page keeps load-more on.
                            if (listBaseResponse.info != null && listBaseResponse.info.size() < pageSize) {
                                xListView.setPullLoadEnable(false);
                            } else {
                                xListView.setPullLoadEnable(true);
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        } finally {
                            // Runs after every success, including one whose handling threw, so the
                            // dialog and both list indicators are stopped.
                            dismissDialog();
                            xListView.stopRefresh();
                            xListView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page. For example, a failed page 3 sets page back to 2, and the
                        // next onLoadMore requests 3 again.
                        if (page > 1) {
                            page--;
                        }
                        dismissDialog();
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
