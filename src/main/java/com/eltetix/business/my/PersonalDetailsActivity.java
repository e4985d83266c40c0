/*
 * Shows one user's profile page. It has a header with counts, a horizontal list of cars, and four
 * lists the user can switch between: collections, comments, Q&A and reviews. Each list has its own
 * item list and adapter. onCreate binds the views, shows the collections list, calls onRefresh to
 * fetch its first page and then calls loadPersonalData for the profile. Every request is sent with
 * OkGo and handed to a callback object that receives this activity. currentTab (0 to 3) is the
 * state that onRefresh and onLoadMore switch on, so each tab click sets it before loading; the Q&A
 * list pages by a lastId/indexT cursor instead of a page number.
 */
package com.eltetix.business.my;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.base.BasePager;
import com.eltetix.business.my.adapter.AppraisalAdapter;
import com.eltetix.business.my.adapter.AskListAdapter;
import com.eltetix.business.my.adapter.AskQuestionListAdapter;
import com.eltetix.business.my.adapter.CarsAdapter;
import com.eltetix.business.my.adapter.CollectListAdapter;
import com.eltetix.business.my.adapter.CommentListAdapter;
import com.eltetix.business.my.adapter.PersonalListAdapter;
import com.eltetix.entity.AppraisalBean;
import com.eltetix.entity.AskListBean;
import com.eltetix.entity.AskListItemBean;
import com.eltetix.entity.CarsBean;
import com.eltetix.entity.CollectListBean;
import com.eltetix.entity.CommentListBean;
import com.eltetix.entity.LastBean;
import com.eltetix.entity.PersonalDetailsBean;
import com.eltetix.view.DisplayCompleteCustomXListView;
import com.eltetix.view.ObservableScrollView;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity behind the profile screen. It implements ObservableScrollView.ScrollViewListener so
 * that scrolling can show the sticky tab strip and the title, and XListView.IXListViewListener so
 * that refresh and load-more requests from the four lists arrive at onRefresh and onLoadMore.
 */
public/*
 个人详情
 */class PersonalDetailsActivity extends BaseAppCompatActivity implements ObservableScrollView.ScrollViewListener, XListView.IXListViewListener {


    /**
     * Page counters for the collection, comment and review lists. Each starts at 1, is set back to
     * 1 by onRefresh and goes up by one in onLoadMore before the request, and back down when that
     * request fails.
     */
    int collectPage = 1;
    int commentPage = 1;
    int reviewPage = 1;
    /**
     * Cursor for the Q&A list. The value 0, together with indexT at -1, requests the first batch;
     * onRefresh restores both values, and onLoadMore copies them from askListBean.last.
     */
    int lastId = 0;
    /**
     * Second part of the Q&A cursor; it is sent as "index_t" next to lastId.
     */
    int indexT = -1;
    /**
     * A new dialog is built each time showMoreDialog runs and is kept here.
     */
    Dialog moreDialog;
    /**
     * Read by showMoreDialog. A value of 0 attaches the follow action to the dialog item, and any
     * other value attaches the unfollow action.
     */
    int followState;
    /**
     * Id of the profile being shown, read from the "uid" intent extra with 0 as default. It is
     * sent with every profile and list request and passed on to AttentionActivity.
     */
    int uid;
    /**
     * Sent as "size" with each list request, so one page of collections, comments or reviews asks
     * for up to 20 entries.
     */
    int pageSize = 20;
    /**
     * Backing lists for the four tabs. A tab click builds a new adapter over the same list object,
     * so loaded items stay in the list when the user switches tabs.
     */
    List<CollectListBean> collectItems = new ArrayList<>();
    List<CommentListBean> commentItems = new ArrayList<>();
    List<AskListItemBean> askItems = new ArrayList<>();
    List<AppraisalBean> appraisalItems = new ArrayList<>();
    AppraisalAdapter appraisalAdapter;
    AskListAdapter askAdapter;
    CommentListAdapter commentAdapter;
    CollectListAdapter collectAdapter;
    PersonalListAdapter personalListAdapter;
    AskQuestionListAdapter pendingAdapter;
    boolean isSpeed;
    /**
     * Latest Q&A response. onLoadMore takes the next cursor from its last field, so it must be set
     * by an earlier Q&A load before load-more runs on tab 2.
     */
    AskListBean askListBean;
    /**
     * Each count appears twice: once in the header row (tvDetails…) and once in the sticky strip
     * (tvTop…). Every tab click recolors both sets so the two rows always highlight the same tab.
     */
    TextView tvDetailsGuanzhuCount;
    TextView tvDetailsFensiCount;
    TextView tvDetailsShoucangCount;
    TextView tvDetailsHuifuCount;
    TextView tvDetailsWendaCount;
    TextView tvDetailsCepingCount;
    TextView tvTopShoucangCount;
    TextView tvTopHuifuCount;
    TextView tvTopHuidaCount;
    TextView tvTopCepingCount;
    private TextView tvJubao;
    private TextView tvIsGuanzhu;
    private TextView tvPersonalCancle;
    TextView tvPersonalName;
    TextView tvPersonalDes;
    TextView tvInCount;
    private RadioGroup rgAsk;
    private RadioButton rbAskAnswer;
    private RadioButton rbAskQuestion;
    RecyclerView rvPersonalCar;
    ImageView headImage;
    LinearLayout llIsGuanzhu;
    DisplayCompleteCustomXListView xlvShoucang;
    DisplayCompleteCustomXListView xlvHuifu;
    DisplayCompleteCustomXListView xlvWenda;
    DisplayCompleteCustomXListView xlvCeping;
    ImageView ivNoData;
    /**
     * 0 is collections, 1 comments, 2 Q&A, 3 reviews. It starts at 0, which matches the
     * collections list onCreate makes visible.
     */
    private int currentTab;
    private List<BasePager> listeners = new ArrayList();
    /**
     * Stays null until the profile has loaded. Every read of it in this class checks for null
     * first.
     */
    PersonalDetailsBean personalDetails;
    private int askPage = 1;
    private List<CollectListBean> collectList = new ArrayList<>();
    List<CarsBean> carItems = new ArrayList<>();
    CarsAdapter carAdapter;
    private View line;
    /**
     * Created with the activity, so registerRemindReceiver in onCreate and
     * unregisterRemindReceiver in onDestroy work on the same instance.
     */
    private BroadcastReceiver remindReceiver = new PersonalRemindReceiver(this);
    private LinearLayout llDetailsTop;
    private LinearLayout llBodyTop;
    private LinearLayout llDetailsHead;
    private ObservableScrollView scrollView;
    private LinearLayout llPersonalDetailsHuifu;
    private TextView tvDetailsHuifu;
    private LinearLayout llPersonalDetailsWenda;
    private TextView tvDetailsWenda;

    private LinearLayout llPersonalDetailsGuanzhu;
    private LinearLayout llPersonalDetailsFensi;

    private LinearLayout llPersonalDetailsCeping;
    private TextView tvDetailsCeping;
    private LinearLayout llPersonalDetailsShoucang;
    private TextView tvDetailsShoucang;

    private LinearLayout llTopShoucang;
    private LinearLayout llTopHuifu;
    private LinearLayout llTopWenda;
    private LinearLayout llTopCeping;
    private TextView tvTopShoucang;
    private TextView tvTopHuifu;
    private TextView tvTopWenda;
    private TextView tvTopCeping;
    private LinearLayout llTitleBack;
    private TextView tvPersonalizedTitle;
    LinearLayout llDetailsRight;
    View vwLine;
    /**
     * Read from the "type" intent extra with 0 as default. Only loadPersonalData checks it,
     * against 5.
     */
    private int type;
    /**
     * Sent as "type" with the Q&A request. Both Q&A tab cases set it to 0 along with checking the
     * answer radio button, so the selected button and the request agree.
     */
    int askType = 0;


    /**
     * Handles every click registered in initClickListeners. The back row closes the screen and the
     * right-hand row opens the follow/report dialog. The eight tab cases come in pairs, one from
     * the sticky strip and one from the header row, and both cases in a pair do the same thing:
     * color the chosen label and count red_check in both rows and the rest text_color, show only
     * the chosen list, set currentTab, attach a new adapter and start a load.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.ll_details_right:
                showMoreDialog();
                break;
            case R.id.ll_top_shoucang:
                tvDetailsShoucang.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvDetailsShoucangCount.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvDetailsHuifu.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsHuifuCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsWenda.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsWendaCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsCeping.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsCepingCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopShoucang.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvTopShoucangCount.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvTopHuifu.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopHuifuCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopWenda.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopHuidaCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopCeping.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopCepingCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));

                // The answer/question switch belongs only to the Q&A tab, so the other tabs hide
                // it.
                rgAsk.setVisibility(View.GONE);
                // Set before any load starts, because onRefresh and onLoadMore pick the list to
                // page by this value.
                currentTab = 0;
                xlvShoucang.setVisibility(View.VISIBLE);
                xlvCeping.setVisibility(View.GONE);
                xlvWenda.setVisibility(View.GONE);
                xlvHuifu.setVisibility(View.GONE);
                // Pull-to-refresh is turned off on this list; paging reaches the activity through
                // the XListView listener set below.
                xlvShoucang.setPullRefreshEnable(false);
                // The new adapter wraps the existing collectItems, so items loaded on an earlier
                // visit are shown again at once.
                collectAdapter = new CollectListAdapter(context, collectItems);
                xlvShoucang.setAdapter(collectAdapter);
                // Sends this list's load-more calls to onLoadMore, which routes them by
                // currentTab.
                xlvShoucang.setXListViewListener(this);
                xlvShoucang.reset();
                // Fetches with the current value of collectPage; only onRefresh resets it to 1.
                loadCollections();
                break;
            case R.id.ll_top_huifu:
                tvDetailsHuifu.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvDetailsHuifuCount.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvDetailsShoucang.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsShoucangCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsWenda.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsWendaCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsCeping.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsCepingCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopHuifu.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvTopHuifuCount.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvTopShoucang.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopShoucangCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopWenda.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopHuidaCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopCeping.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopCepingCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));

                rgAsk.setVisibility(View.GONE);
                xlvShoucang.setVisibility(View.GONE);
                xlvCeping.setVisibility(View.GONE);
                xlvWenda.setVisibility(View.GONE);
                xlvHuifu.setVisibility(View.VISIBLE);

                // Tab 1 means onLoadMore increments commentPage and onRefresh resets it.
                currentTab = 1;
                xlvHuifu.setPullRefreshEnable(false);
                // The comment adapter takes the profile's head and nick, which stay null until
                // personalDetails has loaded.
                commentAdapter = new CommentListAdapter(context, commentItems, personalDetails == null ? null : personalDetails.head, personalDetails == null ? null : personalDetails.nick);
                xlvHuifu.setAdapter(commentAdapter);
                xlvHuifu.setXListViewListener(this);
                xlvHuifu.reset();
                // Uses the current commentPage, like the other paged loaders.
                loadComments();
                break;
            case R.id.ll_top_wenda:
                tvDetailsWenda.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvDetailsWendaCount.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvDetailsShoucang.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsShoucangCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsHuifu.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsHuifuCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsCeping.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsCepingCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopWenda.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvTopHuidaCount.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvTopShoucang.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopShoucangCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopHuifu.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopHuifuCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopCeping.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopCepingCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                // The radio labels are built from the profile's answer and question counts, and
                // show no count while personalDetails is not loaded.
                rbAskAnswer.setText("回答 " + (personalDetails == null ? "" : personalDetails.answerNum));
                rbAskQuestion.setText("提问 " + (personalDetails == null ? "" : personalDetails.questionsNum));

                // Only the Q&A tab shows the answer/question switch above its list.
                rgAsk.setVisibility(View.VISIBLE);
                xlvShoucang.setVisibility(View.GONE);
                xlvCeping.setVisibility(View.GONE);
                xlvWenda.setVisibility(View.VISIBLE);
                xlvHuifu.setVisibility(View.GONE);

                // Tab 2 means onLoadMore reads the cursor from askListBean instead of incrementing
                // a page number.
                currentTab = 2;
                // Selects the answer button to match the askType 0 that is set a few lines below.
                rgAsk.check(R.id.rb_ask_answer);
                xlvWenda.setPullRefreshEnable(false);
                askAdapter = new AskListAdapter(context, askItems);
                xlvWenda.setAdapter(askAdapter);

                xlvWenda.setXListViewListener(this);
                // The request goes out with whatever lastId and indexT hold at this point; only
                // onRefresh sets them back to 0 and -1.
                askType = 0;
                loadInterlocutions();

                // Attached after the check above. Each visit replaces the previous listener with a
                // new instance bound to this activity.
                rgAsk.setOnCheckedChangeListener(new PersonalDetailsRadioListener(this));

                break;
            case R.id.ll_top_ceping:
                tvDetailsCeping.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvDetailsCepingCount.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvDetailsShoucang.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsShoucangCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsHuifu.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsHuifuCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsWenda.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsWendaCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopCeping.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvTopCepingCount.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvTopShoucang.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopShoucangCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopHuifu.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopHuifuCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopWenda.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopHuidaCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));

                rgAsk.setVisibility(View.GONE);
                xlvShoucang.setVisibility(View.GONE);
                xlvCeping.setVisibility(View.VISIBLE);
                xlvWenda.setVisibility(View.GONE);
                xlvHuifu.setVisibility(View.GONE);

                // Tab 3 means onLoadMore increments reviewPage and onRefresh resets it.
                currentTab = 3;
                xlvCeping.setPullRefreshEnable(false);
                appraisalAdapter = new AppraisalAdapter(context, appraisalItems);
                xlvCeping.setAdapter(appraisalAdapter);
                xlvCeping.setXListViewListener(this);
                xlvCeping.reset();
                // Uses the current reviewPage.
                loadReviews();
                break;

            // The following and fans rows open AttentionActivity for this uid. They differ only in
            // the "type" string extra, "11" here and "22" for fans.
            case R.id.ll_personal_details_guanzhu:
                Intent intent = new Intent(context, AttentionActivity.class);
                intent.putExtra("type", "11");
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;
            case R.id.ll_personal_details_fensi:
                Intent intent1 = new Intent(context, AttentionActivity.class);
                intent1.putExtra("type", "22");
                intent1.putExtra("uid", uid);
                startActivity(intent1);
                break;
            // Header-row counterpart of the ll_top_shoucang case above, with the same effect.
            case R.id.ll_personal_details_shoucang:
                tvDetailsShoucang.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvDetailsShoucangCount.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvDetailsHuifu.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsHuifuCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsWenda.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsWendaCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsCeping.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsCepingCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopShoucang.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvTopShoucangCount.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvTopHuifu.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopHuifuCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopWenda.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopHuidaCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopCeping.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopCepingCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));

                rgAsk.setVisibility(View.GONE);
                currentTab = 0;
                xlvShoucang.setVisibility(View.VISIBLE);
                xlvCeping.setVisibility(View.GONE);
                xlvWenda.setVisibility(View.GONE);
                xlvHuifu.setVisibility(View.GONE);
                xlvShoucang.setPullRefreshEnable(false);
                collectAdapter = new CollectListAdapter(context, collectItems);
                xlvShoucang.setAdapter(collectAdapter);
                xlvShoucang.setXListViewListener(this);
                xlvShoucang.reset();
                loadCollections();
                break;
            // Header-row counterpart of ll_top_huifu. The comment adapter again gets the profile's
            // head and nick, or null for both.
            case R.id.ll_personal_details_huifu:
                tvDetailsHuifu.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvDetailsHuifuCount.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvDetailsShoucang.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsShoucangCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsWenda.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsWendaCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsCeping.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsCepingCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopHuifu.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvTopHuifuCount.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvTopShoucang.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopShoucangCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopWenda.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopHuidaCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopCeping.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopCepingCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));

                rgAsk.setVisibility(View.GONE);
                xlvShoucang.setVisibility(View.GONE);
                xlvCeping.setVisibility(View.GONE);
                xlvWenda.setVisibility(View.GONE);
                xlvHuifu.setVisibility(View.VISIBLE);

                currentTab = 1;
                xlvHuifu.setPullRefreshEnable(false);
                commentAdapter = new CommentListAdapter(context, commentItems, personalDetails == null ? null : personalDetails.head, personalDetails == null ? null : personalDetails.nick);
                xlvHuifu.setAdapter(commentAdapter);
                xlvHuifu.setXListViewListener(this);
                xlvHuifu.reset();
                loadComments();
                break;
            // Header-row counterpart of ll_top_wenda. It resets askType to 0, checks the answer
            // button, loads, and then installs a new radio listener.
            case R.id.ll_personal_details_wenda:
                tvDetailsWenda.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvDetailsWendaCount.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvDetailsShoucang.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsShoucangCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsHuifu.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsHuifuCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsCeping.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsCepingCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopWenda.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvTopHuidaCount.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvTopShoucang.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopShoucangCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopHuifu.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopHuifuCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopCeping.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopCepingCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));

                // Same label setup as the top-strip Q&A case. No count is shown while
                // personalDetails is not loaded.
                rbAskAnswer.setText("回答 " + (personalDetails == null ? "" : personalDetails.answerNum));
                rbAskQuestion.setText("提问 " + (personalDetails == null ? "" : personalDetails.questionsNum));
                rgAsk.setVisibility(View.VISIBLE);
                xlvShoucang.setVisibility(View.GONE);
                xlvCeping.setVisibility(View.GONE);
                xlvWenda.setVisibility(View.VISIBLE);
                xlvHuifu.setVisibility(View.GONE);

                currentTab = 2;
                rgAsk.check(R.id.rb_ask_answer);
                xlvWenda.setPullRefreshEnable(false);
                askAdapter = new AskListAdapter(context, askItems);
                xlvWenda.setAdapter(askAdapter);

                xlvWenda.setXListViewListener(this);
                askType = 0;
                loadInterlocutions();

                rgAsk.setOnCheckedChangeListener(new PersonalDetailsRadioListener(this));
                break;
            // Header-row counterpart of ll_top_ceping. It sets tab 3 and loads reviews at the
            // current reviewPage.
            case R.id.ll_personal_details_ceping:
                tvDetailsCeping.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvDetailsCepingCount.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvDetailsShoucang.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsShoucangCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsHuifu.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsHuifuCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsWenda.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvDetailsWendaCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopCeping.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvTopCepingCount.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                tvTopShoucang.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopShoucangCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopHuifu.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopHuifuCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopWenda.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tvTopHuidaCount.setTextColor(ContextCompat.getColor(context, R.color.text_color));

                rgAsk.setVisibility(View.GONE);
                xlvShoucang.setVisibility(View.GONE);
                xlvCeping.setVisibility(View.VISIBLE);
                xlvWenda.setVisibility(View.GONE);
                xlvHuifu.setVisibility(View.GONE);

                currentTab = 3;
                xlvCeping.setPullRefreshEnable(false);
                appraisalAdapter = new AppraisalAdapter(context, appraisalItems);
                xlvCeping.setAdapter(appraisalAdapter);
                xlvCeping.setXListViewListener(this);
                xlvCeping.reset();
                loadReviews();
                break;


        }
    }

    /**
     * Sets up the screen in a fixed order. The receiver is registered and uid and type are read
     * before anything is requested; every view is looked up; the collections tab is made the
     * visible starting state; its first page is fetched; the car list is set up; the profile is
     * requested; and click handling is wired last, once every view field is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details);

        // Page statistics start here under a name that onDestroy passes unchanged to onPageEnd, so
        // the two calls pair up.
        StatService.onPageStart(context, "个人详情页");

        hideActionBar();

        hideToolbarLine();


        registerRemindReceiver();
        // Read before onRefresh and loadPersonalData, because both send uid with their requests.
        uid = getIntent().getIntExtra("uid", 0);

        type = getIntent().getIntExtra("type", 0);
        llDetailsTop = findView(R.id.ll_details_top);
        llBodyTop = findView(R.id.ll_body_top);
        llDetailsHead = findView(R.id.ll_details_head);
        scrollView = findView(R.id.osv_personal_details);
        headImage = findView(R.id.iv_personal_details_head);
        tvPersonalName = findView(R.id.tv_personal_details_name);
        tvPersonalDes = findView(R.id.tv_personal_details_des);
        llPersonalDetailsGuanzhu = findView(R.id.ll_personal_details_guanzhu);
        tvDetailsGuanzhuCount = findView(R.id.tv_details_guanzhu_count);
        llPersonalDetailsFensi = findView(R.id.ll_personal_details_fensi);
        tvDetailsFensiCount = findView(R.id.tv_details_fensi_count);
        rvPersonalCar = findView(R.id.rv_personal_car);
        llPersonalDetailsShoucang = findView(R.id.ll_personal_details_shoucang);
        tvDetailsShoucang = findView(R.id.tv_details_shoucang);
        tvDetailsShoucangCount = findView(R.id.tv_details_shoucang_count);
        llPersonalDetailsHuifu = findView(R.id.ll_personal_details_huifu);
        tvDetailsHuifu = findView(R.id.tv_details_huifu);
        tvDetailsHuifuCount = findView(R.id.tv_details_huifu_count);
        llPersonalDetailsWenda = findView(R.id.ll_personal_details_wenda);
        tvDetailsWenda = findView(R.id.tv_details_wenda);
        tvDetailsWendaCount = findView(R.id.tv_details_wenda_count);
        llPersonalDetailsCeping = findView(R.id.ll_personal_details_ceping);
        tvDetailsCeping = findView(R.id.tv_details_ceping);
        tvDetailsCepingCount = findView(R.id.tv_details_ceping_count);
        tvInCount = findView(R.id.tv_in_count);
        llTopShoucang = findView(R.id.ll_top_shoucang);
        llTopHuifu = findView(R.id.ll_top_huifu);
        llTopWenda = findView(R.id.ll_top_wenda);
        llTopCeping = findView(R.id.ll_top_ceping);
        tvTopShoucangCount = findView(R.id.tv_top_shoucang_count);
        tvTopHuifuCount = findView(R.id.tv_top_huifu_count);
        tvTopHuidaCount = findView(R.id.tv_top_huida_count);
        tvTopCepingCount = findView(R.id.tv_top_ceping_count);
        tvTopShoucang = findView(R.id.tv_top_shoucang);
        tvTopHuifu = findView(R.id.tv_top_huifu);
        tvTopWenda = findView(R.id.tv_top_wenda);
        tvTopCeping = findView(R.id.tv_top_ceping);
        llIsGuanzhu = findView(R.id.ll_is_guanzhu);
        llTitleBack = findView(R.id.ll_title_back);
        tvPersonalizedTitle = findView(R.id.tv_personalized_title);
        llDetailsRight = findView(R.id.ll_details_right);
        vwLine = findView(R.id.vw_line);
        line = findView(R.id.line);
        xlvShoucang = findView(R.id.xlv_shoucang);
        xlvHuifu = findView(R.id.xlv_huifu);
        xlvWenda = findView(R.id.xlv_wenda);
        xlvCeping = findView(R.id.xlv_ceping);
        rgAsk = findView(R.id.rg_ask);
        rbAskAnswer = findView(R.id.rb_ask_answer);
        rbAskQuestion = findView(R.id.rb_ask_question);
        ivNoData = findView(R.id.iv_nodata);
        // Pre-selects the answer button while the switch is still hidden, matching askType's
        // starting value of 0.
        rgAsk.check(R.id.rb_ask_answer);
        // Starting state matches currentTab 0: only the collections list is visible.
        xlvShoucang.setVisibility(View.VISIBLE);
        xlvCeping.setVisibility(View.GONE);
        xlvWenda.setVisibility(View.GONE);
        xlvHuifu.setVisibility(View.GONE);
        rgAsk.setVisibility(View.GONE);
        xlvShoucang.setPullRefreshEnable(false);
        collectAdapter = new CollectListAdapter(context, collectItems);
        xlvShoucang.setAdapter(collectAdapter);
        xlvShoucang.setXListViewListener(this);
        // currentTab is still 0 here, so this sets collectPage to 1 and fetches the first page of
        // collections.
        onRefresh();
        // The title stays empty until onScrollChanged finds the page scrolled past the divider.
        tvPersonalizedTitle.setText("");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // The car list scrolls sideways, one row of cars.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPersonalCar.setLayoutManager(layoutManager);
        carAdapter = new CarsAdapter(context, carItems);
        rvPersonalCar.setAdapter(carAdapter);
        loadPersonalData();
        initClickListeners();
    }

    /**
     * Ends the page statistics started in onCreate and then removes the receiver registered there.
     */
    @Override
    public void onDestroy() {
        StatService.onPageEnd(context, "个人详情页");
        super.onDestroy();
        unregisterRemindReceiver();

    }

    /**
     * Resets the paging state of the visible tab only and reloads it. The other tabs keep their
     * counters; for example, refreshing on tab 3 sets reviewPage to 1 and leaves collectPage at
     * whatever it had reached. A currentTab outside 0 to 3 does nothing.
     */
    @Override
    public void onRefresh() {
        switch (currentTab) {
            case 0:
                collectPage = 1;
                loadCollections();
                break;
            case 1:
                commentPage = 1;
                loadComments();
                break;
            case 2:
                // 0 and -1 are the same values the fields start with, so the next Q&A request asks
                // for the first batch again.
                lastId = 0;
                indexT = -1;
                loadInterlocutions();
                break;
            case 3:
                reviewPage = 1;
                loadReviews();
                break;
        }
    }


    /**
     * Requests the profile for uid. PersonalDetailsLoadCallback receives the response with a
     * reference to this activity.
     */
    final void loadPersonalData() {
        HttpParams params = new HttpParams();
        if (type == 5) {
            params.put("uid", uid);
        } else {
            params.put("uid", uid);
        }
        com.lzy.okgo.OkGo.post("https://www.carapp.example/app/login/getPersonalData.x")
                .params(params)
                .execute(new PersonalDetailsLoadCallback(this));
    }

    /**
     * Asks the server to add a follow of uid, sent as "focus_uid". The reply goes to
     * PersonalDetailsActionCallback.
     */
    final void follow() {
        HttpParams params = new HttpParams();
        params.put("focus_uid", uid);
        com.lzy.okgo.OkGo.post("https://www.carapp.example/zsmc2/userFocus/addUserFocusCool.x")
                .params(params)
                .execute(new PersonalDetailsActionCallback(this));
    }

    /**
     * Counterpart of follow(): it sends the same "focus_uid" to the cancel endpoint and hands the
     * reply to PersonalDetailsResultCallback.
     */
    final void unfollow() {
        HttpParams params = new HttpParams();
        params.put("focus_uid", uid);
        com.lzy.okgo.OkGo.post("https://www.carapp.example/zsmc2/userFocus/cancelFocusCool.x")
                .params(params)
                .execute(new PersonalDetailsResultCallback(this));
    }

    /**
     * Posts an empty parameter set and leaves the reply to FollowCountCallback.
     */
    final void loadFansCount() {
        HttpParams params = new HttpParams();
        com.lzy.okgo.OkGo.post("https://www.carapp.example/zsmc2/userFocus/getFansNum.x")
                .params(params)
                .execute(new FollowCountCallback(this));
    }


    /**
     * Routes every clickable row to onClick and the scroll view to onScrollChanged. It runs at the
     * end of onCreate, after all of these views have been found.
     */
    private void initClickListeners() {
        llTitleBack.setOnClickListener(this);
        llDetailsRight.setOnClickListener(this);
        llTopShoucang.setOnClickListener(this);
        llTopHuifu.setOnClickListener(this);
        llTopWenda.setOnClickListener(this);
        llTopCeping.setOnClickListener(this);
        // Registering this listener is what makes the sticky strip and the title react to
        // scrolling.
        scrollView.setScrollViewListener(this);
        llPersonalDetailsGuanzhu.setOnClickListener(this);
        llPersonalDetailsFensi.setOnClickListener(this);
        llPersonalDetailsShoucang.setOnClickListener(this);
        llPersonalDetailsHuifu.setOnClickListener(this);
        llPersonalDetailsWenda.setOnClickListener(this);
        llPersonalDetailsCeping.setOnClickListener(this);
    }

    /**
     * Builds a new dialog each time it is called. The text and action of the follow item are
     * chosen from followState at the moment the dialog opens, so a change to followState takes
     * effect the next time it is opened.
     */
    private void showMoreDialog() {
        moreDialog = new Dialog(context, R.style.Theme_Light_Dialog);
        View dialogView = View.inflate(context, R.layout.dialog_personal_details, null);
        tvJubao = (TextView) dialogView.findViewById(R.id.tv_jubao);
        tvIsGuanzhu = (TextView) dialogView.findViewById(R.id.tv_is_guanzhu);
        tvPersonalCancle = (TextView) dialogView.findViewById(R.id.tv_personal_cancle);
        // The report and cancel items always get the same listeners; only the follow item depends
        // on followState.
        tvJubao.setOnClickListener(new ReportClickListener(this));
        tvPersonalCancle.setOnClickListener(new DismissClickListener(this));
        // A followState of 0 gives the "关注" label with ConfirmClickListener; any other value gives
        // "取消关注" with UnfollowClickListener.
        if (followState == 0) {
            tvIsGuanzhu.setText("关注");
            tvIsGuanzhu.setOnClickListener(new ConfirmClickListener(this));

        } else {
            tvIsGuanzhu.setText("取消关注");
            tvIsGuanzhu.setOnClickListener(new UnfollowClickListener(this));

        }
        Window dialogWindow = moreDialog.getWindow();
        // Anchors the dialog to the bottom of the screen and animates it with dialogStyleToTop.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogStyleToTop);
        // Clearing the decor view's padding lets the MATCH_PARENT width set below reach both
        // screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The window attributes are applied before the content is set and the dialog is shown.
        dialogWindow.setAttributes(lp);
        moreDialog.setContentView(dialogView);
        moreDialog.show();
    }

    void getList(PersonalDetailsBean personalDetails) {

    }

    /**
     * Undoes registerRemindReceiver, and is guarded by a null check on the receiver field.
     */
    private void unregisterRemindReceiver() {
        if (remindReceiver != null) {
            context.unregisterReceiver(remindReceiver);
        }
    }


    /**
     * Shows the loading indicator, then asks for one page of uid's reviews. With reviewPage 3 and
     * pageSize 20 the request carries page=3 and size=20, so it asks for the third batch of
     * twenty. AppraisalListCallback receives the result.
     */
    private void loadReviews() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("page", reviewPage);
        params.put("size", pageSize);
        com.lzy.okgo.OkGo.post("https://www.carapp.example/app/login/getReview.x")
                .params(params)
                .execute(new AppraisalListCallback(this));
    }

    /**
     * Same request shape as loadReviews, with page taken from collectPage; CollectCallback
     * receives the result.
     */
    private void loadCollections() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("page", collectPage);
        params.put("size", pageSize);
        com.lzy.okgo.OkGo.post("https://www.carapp.example/app/login/getCollection.x")
                .params(params)
                .execute(new CollectCallback(this));
    }

    /**
     * Same request shape as loadReviews, with page taken from commentPage; CommentCallback
     * receives the result.
     */
    private void loadComments() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("page", commentPage);
        params.put("size", pageSize);
        com.lzy.okgo.OkGo.post("https://www.carapp.example/app/login/getCommentList.x")
                .params(params)
                .execute(new CommentCallback(this));
    }

    /**
     * Pages by cursor rather than by page number. It sends lastId and index_t from the fields,
     * askType as "type", and pageSize. Unlike the three paged loaders, it does not call
     * showLoading before the request.
     */
    final void loadInterlocutions() {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("lastId", lastId);
        params.put("index_t", indexT);
        params.put("type", askType);
        params.put("size", pageSize);
        com.lzy.okgo.OkGo.post("https://www.carapp.example/app/login/getInterlocution.x")
                .params(params)
                .execute(new InterlocutionCallback(this));
    }

    /**
     * Listens for the "TO_UPDATA_REMIND" action. The maximum priority puts this receiver ahead of
     * lower-priority receivers when that action is sent as an ordered broadcast.
     */
    private void registerRemindReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("TO_UPDATA_REMIND");
        filter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(remindReceiver, filter);
    }

    /**
     * Advances the visible tab's position before loading. On tab 0 with collectPage at 1, the
     * counter becomes 2 first, so the request asks for page 2. On tab 2 there is no counter: the
     * next cursor is copied from the last entry of the previous Q&A response.
     */
    @Override
    public void onLoadMore() {
        switch (currentTab) {
            case 0:
                collectPage++;
                loadCollections();
                break;
            case 1:
                commentPage++;
                loadComments();
                break;
            case 2:
                // Requires askListBean and its last field to be set by an earlier Q&A response.
                LastBean last = askListBean.last;
                lastId = last.lastId;
                indexT = last.index_t;
                loadInterlocutions();
                break;
            case 3:
                reviewPage++;
                loadReviews();
                break;
        }
    }


    /**
     * Runs on every scroll of the page. It measures the head section with UNSPECIFIED specs to get
     * its natural height, and shows the sticky tab strip once the scroll offset passes that
     * height. For example, with a head 300 px tall the strip shows at y = 301 and hides at y =
     * 300.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring here, instead of reading a stored height, keeps the threshold correct if the
        // head's content has changed since the last scroll.
        llDetailsHead.measure(width, hight);
        if (y > llDetailsHead.getMeasuredHeight()) {
            llDetailsTop.setVisibility(View.VISIBLE);
        } else {
            llDetailsTop.setVisibility(View.GONE);
        }
        // Uses the top of the divider view "line" as the second threshold. Past it,
        // personalDetails.nick goes into the title, or an empty title while personalDetails is
        // not loaded.
        if (y > line.getTop()) {
            tvPersonalizedTitle.setText(personalDetails == null ? "" : personalDetails.nick);
        } else {
            tvPersonalizedTitle.setText("");
        }
    }
}
