/*
 * Drives a brand picker: a pinned-header brand list with an alphabet side bar, a right-hand drawer
 * for the chosen brand's series, and a second locked drawer with its own list. onCreate binds the
 * views, then setupDrawer locks the drawer, starts the brand request and adds a floating letter
 * hint to the window. Network replies go to callback classes that each receive this activity.
 * Brand taps come back through onBrandSelected, which opens the drawer and requests that brand's
 * series. Each request is an OkGo POST to a fixed endpoint, and the window overlay is removed in
 * onDestroy.
 */
package com.eltetix.business.inselect;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.inselect.adapter.BrandListAdapter;
import com.eltetix.business.inselect.adapter.CoverListAdapter;
import com.eltetix.business.inselect.adapter.SeriesListAdapter;
import com.eltetix.entity.AllBrandBean;
import com.eltetix.entity.BrandListResponse;
import com.eltetix.entity.BrandCar;
import com.eltetix.entity.BrandCarCoverBean;
import com.eltetix.entity.CarDescriptionSaleBean;
import com.eltetix.entity.CarPkModel;
import com.eltetix.util.CarDescriptionUtil;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 品牌选择 页面
 */
public class SelectCarsBrandActivity extends BaseAppCompatActivity implements BrandListAdapter.BrandSelectListener {

    PinnedHeaderListView brandListView;
    private PinnedHeaderListView coverListView;
    DrawerLayout drawerLayout;
    /** 字母索引的提示文字 */
    TextView remindView;
    /** 字母索引栏 */
    SelectCarBrandSideBar sideBar;
    /** 品牌适配器 */
    BrandListAdapter brandAdapter;
    /** 车系适配器 */
    SeriesListAdapter saleListAdapter;
    private CoverListAdapter     coverListAdapter;
    /** 响应集合 */
    BrandListResponse brandResponse;
    /** 品牌集合 */
    List<AllBrandBean> allBrands;
    List<BrandCarCoverBean> carCoverList;
    /** 是否打开抽屉 */
    boolean isOpen = false;
    int selectedBrandIndex;
    String seriesName;
    int selectedCoverIndex;
    public   List<BrandCar> carList = new ArrayList<>();
    List<CarPkModel> pkCarList = new ArrayList<>();
    private WindowManager windowManager;
    DrawerLayout styleDrawer;
    PinnedHeaderListView saleListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cars_brand);

        bindViews();
        setupDrawer();
    }

    /**
     * 去绑定页面控件
     */
    private void bindViews() {
        brandListView = (PinnedHeaderListView) findViewById(R.id.select_car_brand_lv);
        sideBar = (SelectCarBrandSideBar) findViewById(R.id.select_car_brand_sb);
        coverListView = (PinnedHeaderListView) findViewById(R.id.select_car_cover_lv);
        drawerLayout = (DrawerLayout) findViewById(R.id.select_car_brand_drawer_layout);

        styleDrawer = findView(R.id.select_car_style_drawer_layout); // 车型 DrawerLayout
        saleListView = findView(R.id.select_car_brand_phlv); // 车型 list view

        // 锁定滑动
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        styleDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    /**
     * 去设置drawer布局
     */
    private void setupDrawer() {
        // 锁定滑动
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setDrawerListener(new BrandDrawerListener(this));

        // 网络访问
        loadBrands();

        // Inflated with a null parent because it is attached to the window manager below, not to
        // the activity's view tree. It starts invisible.
        remindView = (TextView) LayoutInflater.from(context).
                inflate(R.layout.fragment_find_brand_listview_remind, null);
        remindView.setVisibility(View.INVISIBLE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // WRAP_CONTENT sizing, an application window type and the NOT_TOUCHABLE and NOT_FOCUSABLE
        // flags let the hint float over the screen without taking touches or key focus from the
        // lists beneath. TRANSLUCENT allows a see-through background.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(remindView, params);
    }

    /**
     * 显示品牌列表并请求热门品牌
     */
    final void showBrands() {
        brandListView.setVisibility(View.VISIBLE);

        loadHotBrands();
        // 点击事件
        brandListView.setOnItemClickListener(new BrandItemClickListener(this));
    }

    /**
     * 请求热门品牌
     */
    public void loadHotBrands() {
        // Sent with no parameters. The reply goes to BrandListStringCallback, which is given this
        // activity.
        HttpParams params1 = new HttpParams();
        com.lzy.okgo.OkGo.post("http://www.carhub.example/app/car/pinpai_hot.x")
                .params(params1)
                .execute(new BrandListStringCallback(this));
    }

    // Brands
    public void loadBrands() {
        // The loading indicator is shown before the request is sent. This posts to the same
        // endpoint as loadCovers, but without parentId or cityId.
        showLoading();
        HttpParams params = new HttpParams();
        com.lzy.okgo.OkGo.post("http://www.carhub.example/get/car/pinpai/detail.x")
                .params(params)
                .execute(new BrandListCallback(this));
    }

    /**
     * 请求车系综述
     */
    final void loadCarCount(int id) {

        HttpParams params = new HttpParams();
        // The series id is sent as cppDetailId, and CarSaleListCallback handles the reply.
        params.put("cppDetailId", id);

        com.lzy.okgo.OkGo.post("http://www.carhub.example/zsmc2/cardetail/m_zongshu.x")
                .params(params)
                .execute(new CarSaleListCallback(this));
    }

    /**
     * 初始化车系列表
     */
    final void setupCoverList() {
        coverListView.setVisibility(View.VISIBLE);
        // The adapter is built from carCoverList as it stands now, so that field must already hold
        // the series data. The adapter is also registered as the scroll listener and is given the
        // list view itself.
        coverListAdapter = new CoverListAdapter(context, carCoverList, coverListView);
        coverListView.setAdapter(coverListAdapter);
        coverListView.setOnScrollListener(coverListAdapter);
        // Inflating against coverListView with attachToRoot false gives the header the list's
        // layout parameters without adding it as a child.
        coverListView.setPinnedHeaderView(LayoutInflater.from(context).
                inflate(R.layout.fragment_find_cover_listview_head, coverListView, false));
        coverListView.setOnItemClickListener(new BrandCoverItemClickListener(this));
    }

    /** 存储车款Id */
    private Integer carStyleId = 0;
    private List<CarDescriptionSaleBean> carDescriptionSaleList = CarDescriptionUtil.defaultSaleList();
    List<CarDescriptionSaleBean> saleCarList = new ArrayList<>();
    private boolean hasLoadedVehicleDetail = false;

    @Override
    public void onBrandSelected(int brandIndex) {
        // isOpen is set before the series request, so it marks the drawer as open even while its
        // content is still loading.
        isOpen = true;
        drawerLayout.openDrawer(Gravity.RIGHT);
        // brandIndex indexes brandResponse.hot, the hot-brand list, so brandResponse must already
        // be filled. The entry's id, converted to an int, becomes the parentId for the series
        // request.
        showCovers(Integer.valueOf(brandResponse.hot.get(brandIndex).getId()).intValue());
    }

    public void showCovers(int brandId) {
        coverListView.setVisibility(View.VISIBLE);
        loadCovers(brandId);
    }

    /**
     * Uses the same endpoint as loadBrands, but adds parentId and a cityId fixed at 0, and sends
     * the reply to BrandCoverCallback.
     */
    public void loadCovers(int parentId) {
        HttpParams params = new HttpParams();

        params.put("parentId", parentId);
        params.put("cityId", 0);

        com.lzy.okgo.OkGo.post("http://www.carhub.example/get/car/pinpai/detail.x")
                .params(params)
                .execute(new BrandCoverCallback(this));
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar mActionBar) {
        toolbar.setTitle("选择关联车型");
    }

    @Override
    protected void onDestroy() {
        // The hint view was added directly to the window manager, so it must be removed here or it
        // outlives the activity. The null checks cover teardown before setupDrawer has run.
        if (windowManager != null && remindView != null) {
            windowManager.removeViewImmediate(remindView);
        }
        super.onDestroy();
    }
}
