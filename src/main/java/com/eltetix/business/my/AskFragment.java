/*
 * Lists a user's answers or questions from the getInterlocution endpoint, using a cursor of lastId
 * and index_t rather than page numbers. onCreateView reads the uid and two counts from the
 * arguments, starts on the answer tab with an AskRecyclerAdapter over the shared items list, and
 * calls onRefresh. Switching tabs clears items, installs the matching adapter and refreshes again.
 * Each request is handled by AskListCallback, and onLoadMore continues from the cursor held in
 * askListBean.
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
import com.eltetix.business.my.adapter.AskDiscussionAdapter;
import com.eltetix.business.my.adapter.AskRecyclerAdapter;
import com.eltetix.entity.AskListBean;
import com.eltetix.entity.AskListItemBean;
import com.eltetix.entity.LastBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * -我的问答Fragment -
 */
public class AskFragment extends BaseV4Fragment implements RadioGroup.OnCheckedChangeListener,OnRefreshListener,OnLoadMoreListener{

    private String userId;
    private RecyclerView recyclerView;
    private RadioGroup tabGroup;
    private RadioButton answerRadio;
    private RadioButton questionRadio;
    AskListBean askListBean;
    AskRecyclerAdapter answerAdapter;
    AskDiscussionAdapter questionAdapter;
    SwipeToLoadLayout swipeLayout;
    ImageView emptyImage;


    /**
     * lastId 0 with indexT -1 is the cursor sent for a first page. onLoadMore replaces both values
     * with those in askListBean.last.
     */
    int lastId=0;
    int indexT=-1;
    //回答为0，提问为1
    int type=0;
    int pageSize=15;
    List<AskListItemBean> items=new ArrayList<>();
    private String answerNum="";
    private String questionsNum="";

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.rb_ask_answer:
                // Both adapters are built over the same items list, so the list is cleared before
                // the new adapter is set; this drops the rows of the previous tab.
                items.clear();
                answerAdapter=new AskRecyclerAdapter(context,items);
                recyclerView.setAdapter(answerAdapter);
                type=0;
                // Load more is turned off on every tab switch before the refresh. This way no
                // gesture can ask for a next page while the new tab's first page is pending.
                swipeLayout.setLoadMoreEnabled(false);
                onRefresh();
                break;
            case R.id.rb_ask_question:
                items.clear();
                questionAdapter=new AskDiscussionAdapter(context,items);
                recyclerView.setAdapter(questionAdapter);
                type=1;
                swipeLayout.setLoadMoreEnabled(false);
                onRefresh();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ask_pager2, container, false);
        userId = getArguments().getString("uid");
        answerNum=getArguments().getString("answerNum");
        questionsNum=getArguments().getString("questionsNum");
        tabGroup = (RadioGroup) view.findViewById(R.id.rg_ask);
        answerRadio = (RadioButton) view.findViewById(R.id.rb_ask_answer);
        questionRadio = (RadioButton) view.findViewById(R.id.rb_ask_question);
        emptyImage = (ImageView) view.findViewById(R.id.iv_nodata);
        answerRadio.setText("回答 "+answerNum);
        questionRadio.setText("提问 "+questionsNum);
        // The tab is checked before initListeners registers this fragment as the listener. As a
        // result, this first check does not reach onCheckedChanged and start a second request;
        // onCreateView sends the single first refresh itself.
        tabGroup.check(R.id.rb_ask_answer);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipetoloadlayout);
        initSwipeLayout();
        answerAdapter=new AskRecyclerAdapter(context,items);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(answerAdapter);
        type=0;
        onRefresh();
        initListeners();
        return view;
    }

    @Override
    public void onRefresh() {
        lastId=0;
        indexT=-1;
        requestList();
    }

    @Override
    public void onLoadMore() {
        // askListBean must already hold a reply when load more fires, or this dereference throws.
        // Its last field supplies the lastId and index_t sent with the next request.
        LastBean last=askListBean.last;
        lastId =last.lastId;
        indexT=last.index_t;
        requestList();
    }

    private void initListeners() {
        tabGroup.setOnCheckedChangeListener(this);
    }
    private void requestList(){
        showLoading();
        HttpParams params=new HttpParams();
        params.put("uid",userId);
        params.put("lastId",lastId);
        params.put("index_t",indexT);
        params.put("type",type);
        params.put("size",pageSize);
        com.lzy.okgo.request.BaseRequest request=OkGo.post("http://www.appserver.example/dzkc/login/getInterlocution.x");
        request.params(params);
        request.execute(new AskListCallback(this));
    }

    private void initSwipeLayout(){
        // All gestures start disabled, and this method only registers the listeners.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadingMore(false);
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
    }
}
