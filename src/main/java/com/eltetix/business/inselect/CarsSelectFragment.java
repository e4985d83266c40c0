/*
 * Drives the "IN选" home tab: a four-page cover flow, two headline links under it, a car list, and
 * shortcuts to the comparison and calculator screens. onAttach stores the context and registers
 * the follow and login receivers, and onCreateView binds the views, builds the car adapter over
 * carList and posts the index request with CarsSelectCallback. Four ZiXunInfoBean lists, one per
 * cover page, hold the headlines. onPageChosen records the page in tabIndex and fills the up and
 * down texts from the first two items of that page's list. onClick then opens the matching item
 * through the same tabIndex. Page-statistics start and end calls are paired across create and
 * destroy, and across show and hide.
 */
package com.eltetix.business.inselect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.business.inselect.adapter.CarsSelectAdapter;
import com.eltetix.business.inselect.adapter.CoverFlowViewAdapter;
import com.eltetix.business.inselect.buycarcalculator.BuyCarCalculatorAction;
import com.eltetix.business.recommend.community.QuestionDetailActivity;
import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.entity.CarsInfosBean;
import com.eltetix.entity.ZiXunInfoBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class CarsSelectFragment extends BaseV4Fragment implements CoverFlowViewAdapter.OnPageSelectedListener, CoverFlowViewAdapter.OnPageScrollListener, CoverFlowViewAdapter.OnAttachListener {
    /**
     * Set in onAttach and used for receivers, statistics, views and intents, so anything using it
     * must run after attach.
     */
    private Context context2;
    private View rootView;

    ViewPager viewPager;
    private RelativeLayout coverFlowLayout;
    private RecyclerView recyclerView;
    private CoverFlowViewAdapter coverFlowAdapter;
    private ImageView vsIcon;
    private ImageView calculatorIcon;
    private TextView newText;
    TextView upText;
    TextView downText;

    CarsSelectAdapter carsAdapter;

    private List <CarsInfosBean> carsInfos = new ArrayList <>();
    List <CarsInfosBean> carList = new ArrayList <>();
    /**
     * The four lists line up with cover pages 0–3 in the order setupCoverFlow adds the images.
     * onPageChosen and onClick pick a list by that same position.
     */
    List <ZiXunInfoBean> chooseList = new ArrayList <>(); //选车
    List <ZiXunInfoBean> testDriveList = new ArrayList <>(); //试驾
    List <ZiXunInfoBean> bookingList = new ArrayList <>(); //定车
    List <ZiXunInfoBean> pickupList = new ArrayList <>(); //提车
    /**
     * Current cover page, 0–3. onCreateView resets it to 0, and onPageChosen updates it.
     */
    private int tabIndex = 0;


    /**
     * Called from onAttach. followReceiver is a field initializer, so it is already non-null here.
     */
    private void registerFollowReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("is.to.guanzhu");
        filter.setPriority(Integer.MAX_VALUE);
        context2.registerReceiver(followReceiver, filter);
    }

    /**
     * 加载IN选首页数据
     */
    final void loadIndex() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        OkGo.post("http://www.carapp.example/api/inchoose_index_new2.x")
                .params(params)
                .execute(new CarsSelectCallback(this));
    }

    /**
     * 绑定点击事件监听器
     */
    private void bindClickListeners() {
        vsIcon.setOnClickListener(this);
        calculatorIcon.setOnClickListener(this);
        upText.setOnClickListener(this);
        downText.setOnClickListener(this);

    }

    //设置布局
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view. The container
        // only supplies layout params.
        rootView = inflater.inflate(R.layout.fragment_in_select, container, false);
        // Starts as fitting system windows, and onHiddenChanged toggles this as the tab is hidden
        // and shown.
        rootView.setFitsSystemWindows(true);
        tabIndex = 0;

        viewPager = findView(rootView, R.id.vp_viewpager);
        coverFlowLayout = findView(rootView, R.id.rl_coverflow);
        recyclerView = findView(rootView, R.id.rv_recyclerview);
        vsIcon = findView(rootView, R.id.iv_vs);
        calculatorIcon = findView(rootView, R.id.iv_calculator);
        newText = findView(rootView, R.id.tv_new);
        upText = findView(rootView, R.id.tv_up);
        downText = findView(rootView, R.id.tv_down);

        coverFlowLayout.setOnTouchListener(new CarsSelectTouchListener(this));

        // The adapter wraps carList itself rather than a snapshot, so the rows shown come from
        // whatever later fills that list.
        carsAdapter = new CarsSelectAdapter(context2, carList);
        recyclerView.setAdapter(carsAdapter);

        // Runs on every view creation, so recreating the view refetches the index data.
        loadIndex();
        bindClickListeners();
        return rootView;
    }

    //fragment生命周期之销毁
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the page-statistics session opened in onCreate or in onHiddenChanged(false).
        StatService.onPageEnd(context2, "IN选");
        unregisterFollowReceiver();
        unregisterLoginReceiver();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored before registering, because both register methods use context2.
        this.context2 = context;
        registerFollowReceiver();
        registerLoginReceiver();
    }

    /**
     * 点击跳转对应界面
     */
    @Override
    public void onClick(View v) {
        // tv_up opens item 0 of the current page's list and tv_down opens item 1. The size checks
        // make a tap a no-op when that item is absent. For example, a booking list with one entry
        // opens it from tv_up while tv_down does nothing.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_vs:
                StatService.onEvent(context2, "IN_comCar", "移动端-IN选-车款对比");
                startActivity(new Intent(context2, ContrastActivity.class));
                break;
            case R.id.iv_calculator:
                StatService.onEvent(context2, "IN_Caculator", "移动端-IN选-计算器");
                startActivity(new Intent(context2, BuyCarCalculatorAction.class));
                break;
            case R.id.tv_up:
                switch (tabIndex) {
                    case 0:
                        if (chooseList.size() != 0) {
                            StatService.onEvent(context2, "IN_chooseinlet", "IN选-选车入口");
                            Intent intent = new Intent(context2, NewsDetailActivity.class);
                            intent.putExtra("id", chooseList.get(0).id);
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        if (testDriveList.size() != 0) {
                            StatService.onEvent(context2, "IN_seeinlet", "IN选-试驾入口");
                            Intent intent = new Intent(context2, KankeAssessDetailActivity.class);
                            intent.putExtra("id", testDriveList.get(0).id);
                            context2.startActivity(intent);
                        }
                        break;
                    case 2:
                        if (bookingList.size() != 0) {
                            StatService.onEvent(context2, "IN_bookinlet", "IN选-定车入口");
                            Intent intent = new Intent(context2, QuestionDetailActivity.class);
                            // This screen receives the id converted through Integer.valueOf,
                            // unlike the other pages. An id that cannot be converted throws here.
                            intent.putExtra("id", Integer.valueOf(bookingList.get(0).id));
                            context2.startActivity(intent);
                        }
                        break;
                    case 3:
                        if (pickupList.size() != 0) {
                            StatService.onEvent(context2, "IN_pickinlet", "IN选-提车入口");
                            Intent intent = new Intent(context2, NewsDetailActivity.class);
                            intent.putExtra("id", pickupList.get(0).id);
                            startActivity(intent);
                        }
                        break;
                }
                break;

            case R.id.tv_down:
                switch (tabIndex) {
                    case 0:
                        // Item 1 needs at least two entries, hence size > 1 rather than the size
                        // != 0 used for tv_up.
                        if (chooseList.size() > 1) {
                            StatService.onEvent(context2, "IN_chooseinlet", "IN选-选车入口");
                            Intent intent = new Intent(context2, NewsDetailActivity.class);
                            intent.putExtra("id", chooseList.get(1).id);
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        if (testDriveList.size() > 1) {
                            StatService.onEvent(context2, "IN_seeinlet", "IN选-试驾入口");
                            Intent intent = new Intent(context2, KankeAssessDetailActivity.class);
                            intent.putExtra("id", testDriveList.get(1).id);
                            context2.startActivity(intent);
                        }
                        break;
                    case 2:
                        if (bookingList.size() > 1) {
                            StatService.onEvent(context2, "IN_bookinlet", "IN选-定车入口");
                            Intent intent = new Intent(context2, QuestionDetailActivity.class);
                            intent.putExtra("id", Integer.valueOf(bookingList.get(1).id));
                            context2.startActivity(intent);
                        }
                        break;
                    case 3:
                        if (pickupList.size() > 1) {
                            StatService.onEvent(context2, "IN_pickinlet", "IN选-提车入口");
                            Intent intent = new Intent(context2, NewsDetailActivity.class);
                            intent.putExtra("id", pickupList.get(1).id);
                            startActivity(intent);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the page-statistics session that onDestroy or onHiddenChanged(true) closes.
        StatService.onPageStart(context2, "IN选");
    }

    /**
     * 初始化顶部封面切换
     */
    final void setupCoverFlow() {
        // Page order fixes the meaning of tabIndex: 0 choose, 1 drive, 2 pogoing, 3 walk_in
        // images.
        List<ImageView> views = new ArrayList<>();
        ImageView view1 = new ImageView(context2);
        view1.setImageResource(R.drawable.choose);
        ImageView view2 = new ImageView(context2);
        view2.setImageResource(R.drawable.drive);
        ImageView view3 = new ImageView(context2);
        view3.setImageResource(R.drawable.pogoing);
        ImageView view4 = new ImageView(context2);
        view4.setImageResource(R.drawable.walk_in);
        views.add(view1);
        views.add(view2);
        views.add(view3);
        views.add(view4);

        // All four pages use the adapter's static paddings, so every cover has the same inset.
        view1.setPadding(CoverFlowViewAdapter.horizontalPadding, CoverFlowViewAdapter.verticalPadding, CoverFlowViewAdapter.horizontalPadding, CoverFlowViewAdapter.verticalPadding);
        view2.setPadding(CoverFlowViewAdapter.horizontalPadding, CoverFlowViewAdapter.verticalPadding, CoverFlowViewAdapter.horizontalPadding, CoverFlowViewAdapter.verticalPadding);
        view3.setPadding(CoverFlowViewAdapter.horizontalPadding, CoverFlowViewAdapter.verticalPadding, CoverFlowViewAdapter.horizontalPadding, CoverFlowViewAdapter.verticalPadding);
        view4.setPadding(CoverFlowViewAdapter.horizontalPadding, CoverFlowViewAdapter.verticalPadding, CoverFlowViewAdapter.horizontalPadding, CoverFlowViewAdapter.verticalPadding);

        // Registering the fragment with the adapter routes page selection to onPageChosen and
        // scroll offsets to onCoverScrolled.
        coverFlowAdapter = new CoverFlowViewAdapter(context2, views);

        coverFlowAdapter.setOnPageSelectedListener(this);
        coverFlowAdapter.setOnPageScrollListener(this);
        coverFlowAdapter.setOnAttachListener(this);

        viewPager.setAdapter(coverFlowAdapter);
        // The adapter is also the page-change listener, so it sees the ViewPager's scroll and
        // selection events and forwards them through the listeners set above.
        viewPager.addOnPageChangeListener(coverFlowAdapter);
        // Keeps one page on each side of the current one alive off screen.
        viewPager.setOffscreenPageLimit(1);

        // A staggered grid with one span in horizontal orientation lays the car list out as a
        // single scrolling row.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));

    }

    /**
     * Both receivers are created at construction, before onAttach registers them.
     */
    private BroadcastReceiver followReceiver = new FollowRefreshReceiver(this);//监听关注广播

    private BroadcastReceiver loginReceiver = new LoginRefreshReceiver(this);//登陆成功广播

    /**
     * 监听登陆状态广播
     */
    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.login.success"); //登陆成功
        filter.setPriority(Integer.MAX_VALUE);
        context2.registerReceiver(loginReceiver, filter);
    }

    /**
     * 隐藏和显示时候的调用操作
     *
     * @param hidden false 代表显示 true 代表隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

        // requestApplyInsets exists only from API 20 (KITKAT_WATCH). rootView is null before
        // onCreateView, so both conditions guard the inset update.
        if (rootView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            if (hidden) {
                StatService.onPageEnd(context2, "IN选");
                rootView.setFitsSystemWindows(false);
            } else {
                rootView.setFitsSystemWindows(true);
                StatService.onPageStart(context2, "IN选");
            }
            // Re-dispatches window insets so the changed fitsSystemWindows takes effect.
            rootView.requestApplyInsets();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * 注销登陆状态广播
     */
    private void unregisterLoginReceiver() {
        if (followReceiver != null)
            context2.unregisterReceiver(loginReceiver);
    }

    /**
     * 注销关注状态广播
     */
    private void unregisterFollowReceiver() {
        if (followReceiver != null)
            context2.unregisterReceiver(followReceiver);
    }

    /**
     * 添加已关注的车款事件
     */
    final void addFavorite(String valueId) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        // type is sent as 0 together with valueId.
        params.put("type", 0);
        params.put("valueId", valueId);
        OkGo.post("http://www.carapp.example/api/add_favorites.x")
                .params(params)
                .execute(new CollectCarCallback(this));
    }

    /**
     * 取消已关注的车款事件
     *
     * @param favoritesId favoritesId
     */
    final void removeFavorite(String favoritesId) {
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("favoritesId", favoritesId);
        OkGo.post("http://www.carapp.example/api/delete_favorites.x")
                .params(params)
                .execute(new CancelCollectCallback(this));
    }

    @Override
    public void onPageChosen(int position) {
        // Stored first so that onClick, reached later through tv_up or tv_down, reads the list for
        // the page now in front.
        tabIndex = position;
        switch (position) {
            case 0:
                StatService.onEvent(context2, "IN_ChooseC", "移动端-IN选-选车");
                // An empty list blanks both texts. A list with one item fills the up text and
                // blanks the down text.
                if (chooseList.size() == 0) {
                    upText.setText("");
                    downText.setText("");
                } else {
                    upText.setText(chooseList.get(0).title);
                    downText.setText(chooseList.size() > 1 ? chooseList.get(1).title : "");
                }
                break;
            case 1:
                StatService.onEvent(context2, "IN_TestC", "移动端-IN选-试驾");
                if (testDriveList.size() == 0) {
                    upText.setText("");
                    downText.setText("");
                } else {
                    upText.setText(testDriveList.get(0).title);
                    downText.setText(testDriveList.size() > 1 ? testDriveList.get(1).title : "");
                }
                break;
            case 2:
                StatService.onEvent(context2, "IN_CofirmC", "移动端-IN选-定车");
                if (bookingList.size() == 0) {
                    upText.setText("");
                    downText.setText("");
                } else {
                    upText.setText(bookingList.get(0).title);
                    downText.setText(bookingList.size() > 1 ? bookingList.get(1).title : "");
                }
                break;
            case 3:
                StatService.onEvent(context2, "IN_ExtractC", "移动端-IN选-提车");
                if (pickupList.size() == 0) {
                    upText.setText("");
                    downText.setText("");
                } else {
                    upText.setText(pickupList.get(0).title);
                    downText.setText(pickupList.size() > 1 ? pickupList.get(1).title : "");
                }
                break;
        }
    }

    @Override
    public void onCoverScrolled(float positionOffset) {
        // Fades the texts during a swipe. Offset 0 gives alpha 1, 0.25 gives 0.5, and 0.5 gives 0,
        // so they are invisible halfway through the swipe.
        float offset = 1 - 2 * positionOffset;
        newText.setAlpha(offset);
        upText.setAlpha(offset);
        downText.setAlpha(offset);
    }
}
