/*
 * Shows the user's answers or questions in one list, switched by two radio buttons, and pages
 * through them with a server cursor. Each request posts uid, the cursor pair lastId and index_t,
 * the tab type and size. The pair (0, -1) asks for the first page, and onLoadMore takes the next
 * pair from the last parsed response. Both tab adapters read the same askListItemBeen list, so a
 * tab switch clears it, installs that tab's adapter, resets the cursor and fetches again. The
 * success callback notifies only the adapter that matches type.
 */
package com.eltetix.business.my;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.base.BasePager;
import com.eltetix.business.my.adapter.AskAdapter;
import com.eltetix.business.my.adapter.AskQustionAdapter;
import com.eltetix.entity.AskListBean;
import com.eltetix.entity.AskListItemBean;
import com.eltetix.view.DisplayCompleteCustomXListView;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
 * Description：我的问答
 */
public class AskPager extends BasePager implements XListView.IXListViewListener, RadioGroup.OnCheckedChangeListener {
    private DisplayCompleteCustomXListView xListView;
    private RadioButton tvAskAnswer;
    private RadioButton tvQuestion;
    private RadioGroup rgAsk;
    private AskAdapter adapter;
    private AskQustionAdapter mAdapter;
    /**
     * lastId and index_t form the paging cursor; 0 and -1 mean start from the first page.
     */
    private int lastId = 0;
    private int index_t = -1;
    /**
     * 0 is the answers tab with AskAdapter and 1 is the questions tab with AskQustionAdapter. The
     * value is sent to the server and picks which adapter to notify.
     */
    private int type = 0;
    private int pageSize = 15;
    /**
     * Last parsed response. onLoadMore reads its cursor, so a load-more needs a successful
     * response before it.
     */
    private AskListBean bean;
    /**
     * Shared by both adapters, so it is cleared and refilled in place.
     */
    private List<AskListItemBean> askListItemBeen = new ArrayList<>();
    private String answerNum = "";
    private String questionsNum = "";
    private int uid;

    public AskPager(Context mContext, String answerNum, String questionsNum, int uid) {
        super(mContext);
        this.answerNum = answerNum;
        this.questionsNum = questionsNum;
        this.uid = uid;
        initData();
    }

    @Override
    public void initData() {
        View view = View.inflate(mContext, R.layout.ask_pager, null);
        xListView = (DisplayCompleteCustomXListView) view.findViewById(R.id.xlv_enshrine_pager);
        rgAsk = (RadioGroup) view.findViewById(R.id.rg_ask);
        tvAskAnswer = (RadioButton) view.findViewById(R.id.rb_ask_answer);
        tvQuestion = (RadioButton) view.findViewById(R.id.rb_ask_question);
        tvAskAnswer.setText("回答 " + answerNum);
        tvQuestion.setText("提问 " + questionsNum);
        // Checked before clickListener registers the listener, so this first selection does not
        // fire onCheckedChanged and its fetch.
        rgAsk.check(R.id.rb_ask_answer);
        xListView.setPullRefreshEnable(false);
        type = 0;
        adapter = new AskAdapter(mContext, askListItemBeen);
        xListView.setAdapter(adapter);
        xListView.setXListViewListener(this);
        onRefresh();
        getDataFromNet();
        clickListener();
        flContent.addView(view);
    }

    /**
     * 点击事件
     */
    private void clickListener() {
        rgAsk.setOnCheckedChangeListener(this);
    }

    private void getDataFromNet() {
        showProcessDilaog();
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("lastId", lastId);
        params.put("index_t", index_t);
        params.put("type", type);
        params.put("size", pageSize);
        OkGo.<String>post("http://www.carreview.example/dzkc/login/getInterlocution.x")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            bean = JSON.parseObject(s, AskListBean.class);
                            // Only a first-page cursor clears the list; load-more responses are
                            // appended.
                            if (lastId == 0 && index_t == -1) {
                                askListItemBeen.clear();
                            }
                            askListItemBeen.addAll(bean.info);
                            // A response shorter than pageSize (15) marks the last page and turns
                            // load-more off.
                            if(bean.info != null && bean.info.size() < pageSize) {
                                xListView.setPullLoadEnable(false);
                            }else {
                                xListView.setPullLoadEnable(true);
                            }
                            // Only AskAdapter receives serverTime. mAdapter exists whenever type
                            // is 1, since only the questions-tab branch sets both.
                            if (type == 0) {
                                adapter.notifyDataSetChanged();
                                adapter.setServerTime(bean.serverTime);
                            }
                            if (type == 1) {
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        } finally {
                            dismissDialog();
                            xListView.stopRefresh();
                            xListView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The cursor is not rolled back here. onLoadMore rebuilds it from bean,
                        // which a failure leaves unchanged, so a retried load-more posts the same
                        // pair.
                        dismissDialog();
                        xListView.stopRefresh();
                        xListView.stopLoadMore();
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onRefresh() {
        lastId = 0;
        index_t = -1;
        getDataFromNet();
    }

    @Override
    public void onLoadMore() {
        // Example: if the last response's last holds lastId 120 and index_t 3, the next request
        // posts those two values.
        lastId = bean.last.lastId;
        index_t = bean.last.index_t;
        getDataFromNet();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_ask_answer:
                // Clearing before swapping adapters keeps the new tab from showing the other tab's
                // rows while its request runs.
                askListItemBeen.clear();
                adapter = new AskAdapter(mContext, askListItemBeen);
                xListView.setAdapter(adapter);
                type = 0;
                lastId = 0;
                index_t = -1;
                getDataFromNet();
                break;
            case R.id.rb_ask_question:
                askListItemBeen.clear();
                mAdapter = new AskQustionAdapter(mContext, askListItemBeen);
                xListView.setAdapter(mAdapter);
                type = 1;
                lastId = 0;
                index_t = -1;
                getDataFromNet();
                break;
        }
    }
}
