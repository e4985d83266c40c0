/*
 * Lists a user's items of one of two kinds, chosen by a radio tab, and fetches them page by page
 * from the getReview endpoint. onCreateView reads the uid and two counts from the arguments,
 * labels the tabs, wires the listeners and adapter, then calls onRefresh. onRefresh sets
 * reviewType from the checked tab, resets the page to 1 and posts the request; onLoadMore raises
 * the page instead. Replies go to AppraisalCallback, which is given this fragment.
 */
package com.eltetix.business.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eltetix.R;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.business.my.adapter.AppraisalRecyclerAdapter;
import com.eltetix.business.my.adapter.KanwenAdapter;
import com.eltetix.entity.AppraisalBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * -我的测评Fragment -
 */
public class AppraisalFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {

    SwipeToLoadLayout swipeLayout;
    //数据是否为空时显示的图片
    ImageView emptyImage;
    private String userId;
    RecyclerView recyclerView;
    private RadioGroup tabGroup;
    private RadioButton appraisalRadio;
    private RadioButton kanwenRadio;
    AppraisalRecyclerAdapter adapter;
    KanwenAdapter listAdapter;
    private String appraisalNum;
    private String kanwenNum;
    List<AppraisalBean> appraisalList = new ArrayList<>();
    List<AppraisalBean> cachedList = new ArrayList<>();
    //分页,第几页
    int page = 1;
    //每页15条
    int pageSize = 15;
    //测评为0，侃闻为1
    int reviewType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(context, R.layout.appraisal_pager, null);
        // getArguments must be non-null, so the fragment has to be created with a bundle. If
        // appraisalNum or kanwenNum is missing, string concatenation puts the text null into the
        // tab labels.
        userId = getArguments().getString("uid");
        appraisalNum = getArguments().getString("appraisalNum");
        kanwenNum = getArguments().getString("kanwenNum");
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipetoloadlayout);
        emptyImage = (ImageView) view.findViewById(R.id.iv_nodata);
        tabGroup = (RadioGroup) view.findViewById(R.id.rg_appraisal);
        appraisalRadio = (RadioButton) view.findViewById(R.id.rb_appraisal);
        kanwenRadio = (RadioButton) view.findViewById(R.id.rb_kanwen);
        appraisalRadio.setText("测评 " + appraisalNum);
        kanwenRadio.setText("侃闻 " + kanwenNum);
        //默认先显示测评数据
        tabGroup.check(R.id.rb_appraisal);
        // The tab row is hidden when the signed-in user's kk_uid is 0. In that case only the
        // default first tab's data can be reached.
        if (utilHelper.getUserInfo().kk_uid == 0) {
            tabGroup.setVisibility(View.GONE);
        } else {
            tabGroup.setVisibility(View.VISIBLE);
        }
        initListeners();
        adapter = new AppraisalRecyclerAdapter(context,appraisalList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // onRefresh has to come after the tab check and adapter setup, because it reads
        // kanwenRadio's state to choose reviewType.
        onRefresh();
        return view;
    }

    @Override
    public void onRefresh() {
        if (kanwenRadio.isChecked()) {
            reviewType = 1;
        } else {
            reviewType = 0;
        }
        page = 1;
        requestAppraisals();
    }

    private void initListeners() {
        // Pull refresh and load more both start disabled. Only the listeners are registered here,
        // so the gestures do nothing until something enables them.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadingMore(false);
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
    }

    private void requestAppraisals() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", userId);
        // page counts from 1: onRefresh resets it to 1 and each onLoadMore asks for the next one.
        // For example, after two loads the request carries page 3 with size 15.
        params.put("page", page);
        params.put("size", pageSize);
        params.put("type", reviewType);
        OkGo.post("http://www.appserver.example/dzkc/login/getReview.x")
                .params(params)
                .execute(new AppraisalCallback(this));
    }

    @Override
    public void onLoadMore() {
        page++;
        requestAppraisals();
    }

}
