/*
 * Runs the find tab. It inflates the layout, binds the action-bar and header entry buttons to one
 * click handler, and posts a paged feed request whose result goes to FindMainCallback. A header
 * holding the advert banner and entry buttons is added to the XListView, and pull-to-refresh and
 * load-more reset or advance the page number before requesting again. A login broadcast receiver
 * is registered when the view is created and unregistered in onDestroy. Fields such as adverts,
 * findBeans, listAdapter and page are package-visible and are shared with the callbacks and
 * listeners created here.
 */
package com.eltetix.business.find;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.business.recommend.community.CommunityListActivity;
import com.eltetix.business.recommend.kanke.KankeAssessListActivity2;
import com.eltetix.business.recommend.news.NewsAllListActivity;
import com.eltetix.business.recommend.video.VideoListActivity;
import com.eltetix.business.search.SearchActivity;
import com.eltetix.entity.Advert;
import com.eltetix.entity.FindBean;
import com.eltetix.entity.MainFindBean;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 */
public class FindFragment extends BaseV4Fragment implements XListView.IXListViewListener {

    private View rootView;
    View actionbarPaddingTop; //actionbar上边的空格和内容布局
    LinearLayout actionbar;
    View searchPaddingTop; //search上边的空格和内容布局
    LinearLayout searchLayout;
    ImageView backTopButton; // 回到顶部的按钮
    int scrollPosition;

    //首页刷新列表的数据-------------------------------------
    private View headerView; // 刷新列表首页header
    private AdvertBanners bannerView;
    private LinearLayout newsEntry; //资讯btn
    private LinearLayout videoEntry; //视频btn
    private LinearLayout assessEntry; //测评btn
    private LinearLayout qaEntry; //问答btn
    private LinearLayout searchEntry;

    private LinearLayout headNewsEntry; //headView资讯btn
    private LinearLayout headVideoEntry;
    private LinearLayout headAssessEntry;
    private LinearLayout headQaEntry;

    /**
     * Banner adverts; refreshBanners hands this list to the banner, and BannerActionHandler reads
     * it when a banner is tapped.
     */
    List<Advert> adverts = new ArrayList<>();
    XListView listView;
    FindAdapter listAdapter;
    List<FindBean> findBeans = new ArrayList<>();
    MainFindBean mainFindBean;
    /**
     * Page number sent with each request: onRefresh resets it to 1 and onLoadMore advances it.
     */
    int page = 1; //刷新时的页码

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are found before listeners are bound, and both happen before the header and
        // adapter are attached, because each step uses fields set by the one before.
        rootView = inflater.inflate(R.layout.fragment_find, container, false);
        initViews(rootView);
        bindListeners();
        registerLoginReceiver(); //动态注册登录成功的广播

        //绑定listView和header
        listView.addHeaderView(headerView);
        // The header is added before the adapter is set; the adapter is built over findBeans.
        listAdapter = new FindAdapter(context,findBeans);
        listView.setAdapter(listAdapter);
        // The first-page request is sent each time the view is created.
        loadData();// 请求主页流
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base class tears down, pairing the registration made in
        // onCreateView.
        unregisterLoginReceiver();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // rootView is null until onCreateView has run, so an earlier visibility change only
        // reaches the base call.
        if(rootView != null){
            //每次Fragment显示和隐藏时都申请给View一个fitsSystemWindows consumed
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                // Hiding ends the statistics page and showing starts it, so the page time covers
                // only visible periods; below API 20 neither call is made.
                if (hidden) {
                    StatService.onPageEnd(context, "发现");// 统计Fragment页面
                } else {
                    StatService.onPageStart(context, "发现");// 统计Fragment页面
                }
                // Asks for window insets to be dispatched again to the shown view; this method
                // exists only from API 20, hence the check above.
                rootView.requestApplyInsets();
            }
        }
        super.onHiddenChanged(hidden);
    }

    private void initViews(View view) {
        //返回顶部 - searchLayout
        backTopButton = findView(view,R.id.find_search_back_top);
        searchPaddingTop = findView(view, R.id.find_search_padding_top); //上部间隔及内容
        searchLayout = findView(view, R.id.find_search_layout); //上部间隔及内容
        actionbarPaddingTop = findView(view, R.id.find_actionbar_padding_top); //上部间隔及内容
        actionbar = findView(view, R.id.find_actionbar); //上部间隔及内容
        // On API 19 and above both spacers get the height of R.dimen.padding_top, sharing one
        // params object; below that they keep their inflated heights.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //>=安卓四点四
            int statusHeight = getResources().getDimensionPixelSize(R.dimen.padding_top);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusHeight);
            searchPaddingTop.setLayoutParams(params);
            actionbarPaddingTop.setLayoutParams(params);
        }

        //...listener实现位于bindListeners
        newsEntry = findView(view, R.id.find_new);
        videoEntry = findView(view, R.id.find_video);
        assessEntry = findView(view, R.id.find_ceping);
        qaEntry = findView(view, R.id.find_qa);
        searchEntry = findView(view, R.id.find_search);

        //header
        headerView = LayoutInflater.from(this.context).inflate(R.layout.view_find_head,null);
        // headerView was inflated with no parent, so layout attributes on its root element are not
        // applied.
        bannerView = (AdvertBanners) headerView.findViewById(R.id.find_ad_banner);
        //设置banner高度
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(app.screenWidth,
                (int) (app.screenWidth / (16.0 / 9.0)));
        // The banner is screen-wide at 16:9, so its height is width × 9 / 16: 1080 px wide gives
        // 607.5, truncated to 607 px.
        bannerView.setLayoutParams(linearParams); //设置LinearLayout
        headNewsEntry = (LinearLayout) headerView.findViewById(R.id.find_head_news);
        headVideoEntry = (LinearLayout) headerView.findViewById(R.id.find_head_video);
        headAssessEntry = (LinearLayout) headerView.findViewById(R.id.find_head_ceping);
        headQaEntry = (LinearLayout) headerView.findViewById(R.id.find_head_qa);


        listView = findView(view, R.id.find_listview);

    }

    /**
     *  注销登录接收器
     */

    private void unregisterLoginReceiver(){
        if (loginReceiver != null) {
            // Uses the same context the receiver was registered on, as unregisterReceiver
            // requires.
            context.unregisterReceiver(loginReceiver);
        }
    }

    /**
     * 服务于计算列表布局
     * @return 列表第一个子View的顶部位置
     */
    final int getScrollTop(){
        // Returns the first visible child's top offset within the list, which is negative when
        // that child is partly scrolled off; an empty list gives 0.
        View c = listView.getChildAt(0);
        if (c != null) {
            return c.getTop();
        }else {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        // Each action-bar button shares a case with its header counterpart, so both open the same
        // screen and log the same event; the search entries log no event.
        switch (v.getId()) {
            case R.id.find_new://资讯-actionbar
            case R.id.find_head_news://资讯-headView
                StatService.onEvent(context, "Main_Nsmore", "移动端-首页-资讯");
                startActivity(new Intent(context,NewsAllListActivity.class));
                break;
            case R.id.find_search://搜索按钮-actionbar
            case R.id.find_search_layout:
                startActivity(new Intent(context,SearchActivity.class));
                break;
            case R.id.find_video://视频-actionbar
            case R.id.find_head_video://视频-headView
                StatService.onEvent(context, "Main_Vssmore", "移动端-首页-视频");
                Intent videoListIntent = new Intent(context, VideoListActivity.class);
                context.startActivity(videoListIntent);
                break;
            case R.id.find_ceping://测评-actionbar
            case R.id.find_head_ceping://测评-headView
                StatService.onEvent(context, "Main_TEmore", "移动端-首页-测评");
                startActivity(new Intent(context,KankeAssessListActivity2.class));
                break;
            case R.id.find_qa://问答-actionbar
            case R.id.find_head_qa: //问答-headerView
                StatService.onEvent(context, "Main_QAsmore", "移动端-首页-问答");
                Intent qaListIntent = new Intent(context, CommunityListActivity.class);
                context.startActivity(qaListIntent);
                break;
            default:
                break;

        }
    }

    /**
     * 动态注册广播登录成功后的广播，重载刷新内容
     */
    private BroadcastReceiver loginReceiver = new LoginReceiver(this);

    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        // The receiver reacts to any broadcast carrying this action; what it does is in
        // LoginReceiver.
        String loginSuccessAction = "com.login.success";
        filter.addAction(loginSuccessAction);
        //设置广播权重最高
        filter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(loginReceiver, filter);
    }

    private void bindListeners() {
        // Turns on load-more; with this fragment as XListViewListener, the list reports refresh
        // and load-more through onRefresh and onLoadMore below.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        newsEntry.setOnClickListener(this);
        videoEntry.setOnClickListener(this);
        assessEntry.setOnClickListener(this);
        qaEntry.setOnClickListener(this);

        headNewsEntry.setOnClickListener(this);
        headVideoEntry.setOnClickListener(this);
        headAssessEntry.setOnClickListener(this);
        headQaEntry.setOnClickListener(this);

        searchEntry.setOnClickListener(this);
        searchLayout.setOnClickListener(this);

        //监听header布局的变化
        View headerLayout = headerView.findViewById(R.id.find_head_layout);
        // The global layout listener fires after each layout pass of the header, and
        // ViewTopListener receives the header layout itself.
        ViewTreeObserver vto = headerLayout.getViewTreeObserver();
        // 回调
        vto.addOnGlobalLayoutListener(new ViewTopListener(this, headerLayout));
        //上下滚动监听
        listView.setOnScrollListener(new FindScrollListener(this));
    }

    /**
     * 获取主页数据
     */
    private void loadData(){
        //loading 状态
        showLoading();
        // Each request sends the user id, the current page and a fixed page size of 10.
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("page", page);
        params.put("pageSize", 10);
        com.lzy.okgo.request.BaseRequest request = com.lzy.okgo.OkGo.post("http://www.carreview.example/api/tuijian_indexNew.x");
        request.params(params);
        // The request's cache key is "find_key". Its result goes to FindMainCallback.
        request.cacheKey("find_key");
        request.execute(new FindMainCallback(this));
    }

    /**
     * 广告刷新
     */
    final void refreshBanners() {
        // A new BannerActionHandler is made on each call; it reads adverts from this fragment only
        // when a banner is tapped.
        bannerView.setBanners(adverts, new BannerActionHandler(this));
    }

    //加载更多
    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the request asks for the next page;
        // FindMainCallback rolls it back if the request fails.
        page ++;
        //单次加载更多
        loadData();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts from page 1, however many pages were loaded.
        page = 1;
        loadData();
    }

}
