/*
 * Shows another user's profile page. onCreate reads the "uid" and "type" extras and wires the
 * views. If a user is logged in, it requests the profile from the server; if not, it opens
 * LoginActivity and closes. Server replies arrive in separate callback objects built with this
 * activity, which reach package-visible members such as setupPages, followState and the count
 * views. Four header tabs and a ViewPager stay in step: onClick colors the tapped tab and selects
 * the matching page index, and setupPages adds the four fragments in that same order. A bottom
 * "more" dialog offers report plus follow or unfollow, and a broadcast receiver lives from
 * onCreate to onDestroy.
 */
package com.eltetix.business.my;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.business.my.adapter.CarsAdapter;
import com.eltetix.business.search.SearchViewPagerAdapter;
import com.eltetix.entity.CarsBean;
import com.eltetix.entity.PersonalDetailsBean;
import com.eltetix.util.AppPreferences;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class PersonalDetailsActivity2 extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    TextView titleView;
    Dialog moreDialog;
    private TextView cancelView;
    private TextView reportView;
    private TextView followActionView;
    /**
     * Read only by showMoreDialog: 0 offers the follow action, any other value offers unfollow.
     */
    int followState;
    LinearLayout rightLayout;
    private ViewPager contentPager;
    ImageView headImage;
    private LinearLayout followLayout;
    TextView followCountView;
    private LinearLayout fansLayout;
    TextView fansCountView;
    RecyclerView carList;
    CarsAdapter carAdapter;
    TextView inCountView;
    /**
     * Backs the horizontal car strip; this list is passed to CarsAdapter in onCreate.
     */
    List<CarsBean> cars = new ArrayList<>();
    /**
     * Uid of the profile being viewed, from the "uid" extra with 0 when absent; sent as uid or
     * focus_uid by the requests that carry a parameter, and forwarded to the follow and fans
     * lists.
     */
    int userId;
    TextView nameView;
    TextView desView;
    LinearLayout isFollowLayout;
    private AppBarLayout appBarLayout;
    Toolbar toolbar;
    View dividerLine;
    private ImageView authView;
    private LinearLayout collectLayout;
    TextView collectTab;
    TextView collectCountView;
    private LinearLayout replyLayout;
    TextView replyTab;
    TextView replyCountView;
    private LinearLayout askLayout;
    TextView askTab;
    TextView askCountView;
    private LinearLayout appraisalLayout;
    TextView appraisalTab;
    TextView appraisalCountView;
    PersonalDetailsBean detailsBean;
    /**
     * Source of the logged-in user's info; setupPages reads its kk_uid to choose the badge and the
     * fourth tab label.
     */
    private AppPreferences userManager = AppPreferences.getInstance();

    /** 页面类型 */
    private int pageType;

    @Override
    public void onClick(View v) {
        // Each tab case paints its own label and count red_check, resets the other three to
        // text_color, then selects the pager page at the same index as its fragment in setupPages
        // (0 collect, 1 reply, 2 ask, 3 appraisal). Adding a tab means extending all four cases
        // and the fragment list together.
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.ll_personal_details_shoucang:
                collectTab.setTextColor(ContextCompat.getColor(this, R.color.red_check));
                collectCountView.setTextColor(ContextCompat.getColor(this, R.color.red_check));
                replyTab.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                replyCountView.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                askTab.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                askCountView.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                appraisalTab.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                appraisalCountView.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                contentPager.setCurrentItem(0);
                break;
            case R.id.ll_personal_details_huifu:
                replyTab.setTextColor(ContextCompat.getColor(this, R.color.red_check));
                replyCountView.setTextColor(ContextCompat.getColor(this, R.color.red_check));
                collectTab.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                collectCountView.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                askTab.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                askCountView.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                appraisalTab.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                appraisalCountView.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                contentPager.setCurrentItem(1);
                break;
            case R.id.ll_personal_details_wenda:
                askTab.setTextColor(ContextCompat.getColor(this, R.color.red_check));
                askCountView.setTextColor(ContextCompat.getColor(this, R.color.red_check));
                collectTab.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                collectCountView.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                replyTab.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                replyCountView.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                appraisalTab.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                appraisalCountView.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                contentPager.setCurrentItem(2);
                break;
            case R.id.ll_personal_details_ceping:
                appraisalTab.setTextColor(ContextCompat.getColor(this, R.color.red_check));
                appraisalCountView.setTextColor(ContextCompat.getColor(this, R.color.red_check));
                collectTab.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                collectCountView.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                replyTab.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                replyCountView.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                askTab.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                askCountView.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                contentPager.setCurrentItem(3);
                break;
            // Rebuilds the dialog on every tap, so its follow label always matches the current
            // followState.
            case R.id.ll_details_right:
                showMoreDialog();
                break;
            // The follow and fans lists open the same activity with the viewed uid; only the
            // "type" extra differs ("11" versus "22"), and it is put as a String, not an int.
            case R.id.ll_personal_details_guanzhu:
                Intent followIntent = new Intent(PersonalDetailsActivity2.this, AttentionActivity.class);
                followIntent.putExtra("type", "11");
                followIntent.putExtra("uid", userId);
                startActivity(followIntent);
                break;
            case R.id.ll_personal_details_fensi:
                Intent fansIntent = new Intent(PersonalDetailsActivity2.this, AttentionActivity.class);
                fansIntent.putExtra("type", "22");
                fansIntent.putExtra("uid", userId);
                startActivity(fansIntent);
                break;
            default:
                break;
        }
    }

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details2);
        // Paired with onPageEnd, using the same page name, in onDestroy so the statistics service
        // can match start and end.
        StatService.onPageStart(this, "个人详情页");
        // updateReceiver is set by a field initializer, so it already exists when this runs before
        // any view lookup.
        registerUpdateReceiver();
        userId = getIntent().getIntExtra("uid", 0);
        pageType = getIntent().getIntExtra("type", 0);
        // initViews must run before the RecyclerView setup and bindListeners, which dereference
        // the fields it fills.
        initViews();
        LinearLayoutManager horizontalManager = new LinearLayoutManager(this);
        horizontalManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        carList.setLayoutManager(horizontalManager);
        carAdapter = new CarsAdapter(this, cars);
        carList.setAdapter(carAdapter);
        // Checks the logged-in user's id, not userId. With no login the profile is never
        // requested, and the activity opens LoginActivity with type 1 and finishes.
        if (AppPreferences.getInstance().getUserId() != 0) {
            loadPersonalData();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
        }
        // Runs on both branches, including after finish(), because finish only schedules the
        // close.
        bindListeners();
    }

    @Override
    public void onDestroy() {
        StatService.onPageEnd(this, "个人详情页");
        super.onDestroy();
        unregisterUpdateReceiver();
    }

    /**
     * The null check matches the registration in onCreate, so each register has one unregister
     * here.
     */
    private void unregisterUpdateReceiver() {
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        replyLayout.setOnClickListener(this);
        askLayout.setOnClickListener(this);
        appraisalLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        // The offset listener is handed this activity rather than individual views.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    private BroadcastReceiver updateReceiver = new RemindUpdateReceiver2(this);

    private void registerUpdateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("TO_UPDATA_REMIND");
        // Maximum priority places this receiver first in line when the action is sent as an
        // ordered broadcast.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * Every id must exist in activity_personal_details2, since later code uses these fields
     * directly.
     */
    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleView = (TextView) findViewById(R.id.tv_personalized_title);
        rightLayout = (LinearLayout) findViewById(R.id.ll_details_right);

        headImage = (ImageView) findViewById(R.id.iv_personal_details_head);
        followLayout = (LinearLayout) findViewById(R.id.ll_personal_details_guanzhu);
        followCountView = (TextView) findViewById(R.id.tv_details_guanzhu_count);
        fansLayout = (LinearLayout) findViewById(R.id.ll_personal_details_fensi);
        fansCountView = (TextView) findViewById(R.id.tv_details_fensi_count);
        inCountView = (TextView) findViewById(R.id.tv_in_count);
        carList = (RecyclerView) findViewById(R.id.rv_personal_car);
        contentPager = (ViewPager) findViewById(R.id.vp_personal_details);
        nameView = (TextView) findViewById(R.id.tv_personal_details_name);
        desView = (TextView) findViewById(R.id.tv_personal_details_des);
        isFollowLayout = (LinearLayout) findViewById(R.id.ll_is_guanzhu);

        appBarLayout = (AppBarLayout) findViewById(R.id.abl_personal_details);
        toolbar = (Toolbar) findViewById(R.id.tb_personal_toobar);
        dividerLine = findViewById(R.id.vw_line);

        authView = (ImageView) findViewById(R.id.iv_personal_is_authentication);
        collectLayout = (LinearLayout) findViewById(R.id.ll_personal_details_shoucang);
        collectTab = (TextView) findViewById(R.id.tv_details_shoucang);
        collectCountView = (TextView) findViewById(R.id.tv_details_shoucang_count);
        replyLayout = (LinearLayout) findViewById(R.id.ll_personal_details_huifu);
        replyTab = (TextView) findViewById(R.id.tv_details_huifu);
        replyCountView = (TextView) findViewById(R.id.tv_details_huifu_count);
        askLayout = (LinearLayout) findViewById(R.id.ll_personal_details_wenda);
        askTab = (TextView) findViewById(R.id.tv_details_wenda);
        askCountView = (TextView) findViewById(R.id.tv_details_wenda_count);
        appraisalLayout = (LinearLayout) findViewById(R.id.ll_personal_details_ceping);
        appraisalTab = (TextView) findViewById(R.id.tv_details_ceping);
        appraisalCountView = (TextView) findViewById(R.id.tv_details_ceping_count);
    }

    /**
     * Posts the viewed uid to the profile endpoint; PersonalDetailsActivity2LoadCallback receives
     * the reply along with this activity.
     */
    final void loadPersonalData() {
        HttpParams params = new HttpParams();
        if (pageType == 5) {
            // The empty boolean array fills OkGo's varargs replace flag, leaving the library
            // default.
            params.put("uid", userId, new boolean[0]);
        } else {
            params.put("uid", userId, new boolean[0]);
        }
        com.lzy.okgo.OkGo.post("http://www.carapp.example/api/login/getPersonalData.x")
                .params(params)
                .execute(new PersonalDetailsActivity2LoadCallback(this));
    }

    /**
     * Follow and unfollow post the same focus_uid parameter to different endpoints, each with its
     * own callback that holds this activity.
     */
    final void addFollow() {
        HttpParams params = new HttpParams();
        params.put("focus_uid", userId, new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.carapp.example/api2/userFocus/addUserFocusCool.x")
                .params(params)
                .execute(new FocusCallback2(this));
    }

    final void cancelFollow() {
        HttpParams params = new HttpParams();
        params.put("focus_uid", userId, new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.carapp.example/api2/userFocus/cancelFocusCool.x")
                .params(params)
                .execute(new CancelFocusCallback2(this));
    }

    /**
     * Sends an empty parameter set; FocusCountCallback2 handles the reply.
     */
    final void loadFansCount() {
        HttpParams params = new HttpParams();
        com.lzy.okgo.OkGo.post("http://www.carapp.example/api2/userFocus/getFansNum.x")
                .params(params)
                .execute(new FocusCountCallback2(this));
    }

    /**
     * Creates a new dialog on every call and stores it in moreDialog, replacing the earlier
     * reference; every click listener receives this activity.
     */
    private void showMoreDialog() {
        moreDialog = new Dialog(this, R.style.Theme_Light_Dialog);
        View moreView = View.inflate(this, R.layout.dialog_personal_details, null);
        reportView = (TextView) moreView.findViewById(R.id.tv_jubao);
        followActionView = (TextView) moreView.findViewById(R.id.tv_is_guanzhu);
        cancelView = (TextView) moreView.findViewById(R.id.tv_personal_cancle);
        reportView.setOnClickListener(new ReportDialogClickListener(this));
        cancelView.setOnClickListener(new DismissClickListener2(this));
        // State 0 offers "关注" with the follow listener; any other state offers "取消关注" with the
        // cancel listener.
        if (followState == 0) {
            followActionView.setText("关注");
            followActionView.setOnClickListener(new FocusRecommendClickListener(this));
        } else {
            followActionView.setText("取消关注");
            followActionView.setOnClickListener(new CancelFocusClickListener(this));
        }
        Window moreDialogWindow = moreDialog.getWindow();
        moreDialogWindow.setGravity(Gravity.BOTTOM);
        moreDialogWindow.setWindowAnimations(R.style.dialogStyleToTop);
        // Zero decor padding together with MATCH_PARENT width lets the sheet span the full screen
        // width at the bottom edge.
        moreDialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = moreDialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        moreDialogWindow.setAttributes(layoutParams);
        // The content is attached after the window attributes are applied and before show().
        moreDialog.setContentView(moreView);
        moreDialog.show();
    }

    /**
     * Called with the parsed profile. The badge and fourth tab label are updated on every call,
     * while the pager is built only on the first call.
     */
    void setupPages(PersonalDetailsBean detailsBean) {

        Bundle bundle = new Bundle();
        // Every value goes into the bundle as a String; numbers are converted by concatenating
        // with "", so uid 42 becomes "42".
        bundle.putString("uid", userId + "");
        bundle.putString("head", detailsBean.head);
        bundle.putString("nick", detailsBean.nick);
        bundle.putString("answerNum", detailsBean.answerNum);
        bundle.putString("questionsNum", detailsBean.questionsNum);
        bundle.putString("appraisalNum", detailsBean.evaluationNum + "");
        bundle.putString("kanwenNum", detailsBean.kkArticleNum + "");

        // Decides from the logged-in user's kk_uid, not from detailsBean: 0 hides the badge and
        // labels the tab "测评"; any other value shows the icon_renzhen badge and labels it "内容".
        if (userManager.getUserInfo().kk_uid == 0) {
            authView.setVisibility(View.GONE);
            appraisalTab.setText("测评");
        } else {
            authView.setVisibility(View.VISIBLE);
            authView.setBackgroundResource(R.drawable.icon_renzhen);
            appraisalTab.setText("内容");
        }
        // On later calls, such as a reload, this guard keeps the existing pages, and the bundle
        // built above goes unused.
        if (!fragments.isEmpty()) return;

        EnshrineFragment enshrineFragment = new EnshrineFragment();
        enshrineFragment.setArguments(bundle);
        CommentFragment commentFragment = new CommentFragment();
        commentFragment.setArguments(bundle);
        AskFragment askFragment = new AskFragment();
        askFragment.setArguments(bundle);
        AppraisalFragment appraisalFragment = new AppraisalFragment();
        // All four fragments share one Bundle instance.
        appraisalFragment.setArguments(bundle);

        // This order must match the page indices that onClick selects.
        fragments.add(enshrineFragment);
        fragments.add(commentFragment);
        fragments.add(askFragment);
        fragments.add(appraisalFragment);

        SearchViewPagerAdapter pagerAdapter = new SearchViewPagerAdapter(getSupportFragmentManager(),
                fragments);
        contentPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page attached.
        contentPager.setOffscreenPageLimit(1);

        // Added inside the once-only path, so repeated setupPages calls never stack listeners.
        contentPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }
}
