/*
 * Shows a brand list with pinned headers and a side bar, plus a right-hand drawer holding a second
 * pinned-header list of covers for one brand. On view creation the fragment binds views, locks the
 * drawer closed, starts the all-brands request and adds a floating, non-touchable text view to the
 * window manager, which onDestroyView removes again. Network replies go to callback objects built
 * with this fragment (BrandCarsCallback, BrandListCallback, BrandCoverCallback, CollectCallback),
 * which share the list and bean fields with it. showBrandList and initCoverList are
 * package-visible and not called inside this class. Selecting a hot brand sets
 * drawerOpenRequested, opens the drawer from code and requests that brand's covers.
 */
package com.eltetix.business.inselect.findcars;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.business.inselect.PinnedHeaderListView;
import com.eltetix.business.inselect.SelectCarBrandSideBar;
import com.eltetix.business.inselect.adapter.BrandListAdapter;
import com.eltetix.business.inselect.adapter.CoverListAdapter;
import com.eltetix.business.inselect.findcars.adapter.FindCarItemMarker;
import com.eltetix.entity.AllBrandBean;
import com.eltetix.entity.BrandListResponse;
import com.eltetix.entity.BrandCar;
import com.eltetix.entity.BrandCarCoverBean;
import com.eltetix.entity.CarDescriptionSaleBean;
import com.eltetix.util.CarDescriptionUtil;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class BrandFindCarFragment extends BaseV4Fragment implements FindCarItemMarker, BrandListAdapter.BrandSelectListener {
    List<AllBrandBean> allBrands;
    /**
     * Read by onBrandSelected, which indexes its hot list by the clicked position, so it must be
     * filled before any brand click arrives.
     */
    BrandListResponse brandResponse;
    public List<BrandCar> brandCars = new ArrayList<>();
    PinnedHeaderListView brandListView;
    SelectCarBrandSideBar sideBar;
    private PinnedHeaderListView coverListView;
    DrawerLayout drawerLayout;
    BrandListAdapter brandAdapter;
    private CoverListAdapter coverAdapter;
    List<BrandCarCoverBean> coverBeans;
    /**
     * Set to true by onBrandSelected just before the drawer is opened from code; nothing in this
     * class resets it.
     */
    boolean drawerOpenRequested = false;
    TextView remindView;
    private WindowManager windowManager;
    int count;
    /**
     * Copied from the fragment arguments in initView, defaulting to 0.
     */
    int type;
    private Integer selectedBrandId = 0;
    /**
     * Filled once when the fragment is constructed, from CarDescriptionUtil.
     */
    private List<CarDescriptionSaleBean> saleDescriptions = CarDescriptionUtil.getSaleDescriptions();
    private List<CarDescriptionSaleBean> saleList = new ArrayList<>();

    private boolean hasLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.brand_find_car_fragment, container, false);
        // bindViews must run first because initView uses drawerLayout and the other bound views.
        bindViews(view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The drawer stays locked closed, so a swipe cannot open it; only openDrawer calls can.
        // setDrawerListener keeps a single listener, so this one replaces the BrandDrawerLockListener
        // from initView.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setDrawerListener(new BrandDrawerResumeLockListener(this));
    }

    @Override
    public void onDestroyView() {
        // The view is added to the window in initView, so it is removed here. Setting remindView
        // to null makes a second onDestroyView skip the removal.
        if (windowManager != null && remindView != null) {
            windowManager.removeView(remindView);
            remindView = null;
        }
        super.onDestroyView();
    }

    /**
     * Builds a new adapter over the current coverBeans on every call, so coverBeans must be set
     * before this runs. The adapter is also the scroll listener, which lets the pinned header
     * follow scrolling.
     */
    final void initCoverList() {
        coverListView.setVisibility(View.VISIBLE);
        coverAdapter = new CoverListAdapter(context, coverBeans, coverListView);
        coverListView.setAdapter(coverAdapter);
        coverListView.setOnScrollListener(coverAdapter);
        coverListView.setPinnedHeaderView(LayoutInflater.from(context).inflate(R.layout.fragment_find_cover_listview_head,
                coverListView, false));
        coverListView.setOnItemClickListener(new BrandCoverItemClickListener(this));
    }

    private void initView() {
        // getArguments() must not be null here.
        type = getArguments().getInt("type", 0);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setDrawerListener(new BrandDrawerLockListener(this));
        // The request is asynchronous; the loading indicator stays up until BrandCarsCallback
        // handles the result.
        loadAllBrands();

        // 悬浮在窗口上的提示框
        remindView = (TextView) LayoutInflater.from(context).inflate(
                R.layout.fragment_find_brand_listview_remind, null);
        // Starts hidden. The flags below keep the window view from taking touches or focus, so the
        // lists underneath still receive input.
        remindView.setVisibility(View.INVISIBLE);
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(remindView, layoutParams);
    }

    /**
     * Shows the brand list and issues the hot-brand request. The click listener is attached right
     * away, while the list data comes later through BrandListCallback.
     */
    final void showBrandList() {
        brandListView.setVisibility(View.VISIBLE);
        loadHotBrands();
        brandListView.setOnItemClickListener(new BrandItemClickListener(this));
    }

    /**
     * Posts with empty params and shows no loading indicator; BrandListCallback handles the reply.
     */
    public void loadHotBrands() {
        HttpParams params = new HttpParams();
        com.lzy.okgo.OkGo.post("http://www.carsearch.example/dzkc/car/pinpai_hot.x")
                .params(params)
                .execute(new BrandListCallback(this));
    }

    public void loadAllBrands() {
        showLoading();

        HttpParams params = new HttpParams();
        // Same endpoint as loadBrandCovers, but without the parentId and cityId parameters.
        com.lzy.okgo.OkGo.post("http://www.carsearch.example/get/car/pinpai/detail.x")
                .params(params)
                .execute(new BrandCarsCallback(this));
    }

    private void bindViews(View view) {
        brandListView = (PinnedHeaderListView) view.findViewById(R.id.fragment_find_brand_lv);
        sideBar = (SelectCarBrandSideBar) view.findViewById(R.id.fragment_find_brand_sb);
        coverListView = (PinnedHeaderListView) view.findViewById(R.id.fragment_find_cover_lv);
        drawerLayout = (DrawerLayout) view.findViewById(R.id.fragment_find_brand_drawer_layout);
        // The lock mode is set again in initView and in onResume.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void showCoverForBrand(int brandId) {
        // The cover list becomes visible before its data arrives.
        coverListView.setVisibility(View.VISIBLE);
        loadBrandCovers(brandId);
    }

    public void loadBrandCovers(int brandId) {
        HttpParams params = new HttpParams();
        // The empty boolean array fills the trailing varargs parameter of put. cityId is always
        // sent as 0.
        params.put("parentId", brandId, new boolean[0]);
        params.put("cityId", 0, new boolean[0]);

        com.lzy.okgo.OkGo.post("http://www.carsearch.example/get/car/pinpai/detail.x")
                .params(params)
                .execute(new BrandCoverCallback(this));
    }

    /**
     * Shows loading and posts a favourites request with the current user id, type 0 and the given
     * valueId. CollectCallback handles the reply.
     */
    final void goToNext(String valueId) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId(), new boolean[0]);
        params.put("type", 0, new boolean[0]);
        params.put("valueId", valueId, new boolean[0]);

        com.lzy.okgo.OkGo.post("http://www.carsearch.example/dzkc/add_favorites.x")
                .params(params)
                .execute(new CollectCallback(this));
    }


    @Override
    public void onBrandSelected(int position) {
        // The order is flag, then opening the drawer, then the cover request. The position indexes
        // brandResponse.hot, and that entry's id is converted with Integer.valueOf.
        drawerOpenRequested = true;
        drawerLayout.openDrawer(Gravity.RIGHT);
        showCoverForBrand(Integer.valueOf(brandResponse.hot.get(position).getId()
        ));
    }
}
