/*
 * City picker that shows a spinning wheel while the full city list is fetched, then a
 * pinned-header list with a letter sidebar. onCreate fills the located-city and fixed hot-city
 * groups and posts the all-city request, whose reply goes to SelectCityListCallback. showCityList
 * then swaps the wheel for the list. A letter overlay is added to the window manager in onCreate
 * and removed in onDestroy.
 */
package com.eltetix.business.my;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.inselect.PinnedHeaderListView;
import com.eltetix.business.my.adapter.CityListAdapter;
import com.eltetix.entity.AllCity;
import com.eltetix.util.CarDescriptionUtil;
import com.eltetix.util.CountedSectionIndexer;
import com.eltetix.view.ProgressWheel;
import com.eltetix.view.SideBar2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class MySettingSelectCityActivity extends BaseAppCompatActivity {

    /**
     * Sends plat 1 like loadAllCities but to the province endpoint, with CitySaveCallback taking
     * the reply.
     */
    final void loadProvinces() {
        HttpParams params = new HttpParams();
        params.put("plat", 1);

        OkGo.post("http://www.autoapp.example/city/shengshiinfo.x")
                .params(params)
                .execute(new CitySaveCallback(this));
    }

    private WindowManager windowManager;
    private TextView letterOverlay;
    private CityListAdapter cityAdapter;


    /**
     * 控件的声明
     */
    private void initViews() {
        loadingWheel = (ProgressWheel) findViewById(R.id.self_setting_cityselect_pw);
        cityListView = (PinnedHeaderListView) findViewById(R.id.selectcity_pinnedheader_lv);
        sideBar = (SideBar2) findViewById(R.id.selectcity_pinnedheader_sb);
    }


    int state;

    String type;
    String cityName;
    CountedSectionIndexer citySortHelper;

    int selectedIndex;
    int[] sectionIndexes;

    /**
     * 进度条的定义
     */
    ProgressWheel loadingWheel;

    /**
     * 定义城市的相关变量
     */
    PinnedHeaderListView cityListView;
    SideBar2 sideBar;
    List<String> unusedCities = new ArrayList<String>();
    List<String> hotCities = CarDescriptionUtil.newList();
    List<String> cityList = CarDescriptionUtil.newList();
    List<String> locatedCities = CarDescriptionUtil.newList();
    List<String> historyCities = CarDescriptionUtil.newList();
    /**
     * Twenty-eight headings: one for the located city, one for hot cities, then the letters A to
     * Z.
     */
    String sectionTitles[] = {"定位当前城市", "热门城市", "A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z",};

    ProgressDialog progressDialog;

    /**
     * 全部城市
     */
    ArrayList<AllCity> allCities = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting_select_city);
        initViews();
        initToolbar();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍候");
        progressDialog.setCancelable(false);

        // 进入页面就开始动起来
        loadingWheel.setText("loading");
        loadingWheel.startSpinning();
        // Inflated without a parent because it is attached to the window manager rather than to
        // the activity layout.
        letterOverlay = (TextView) this.getLayoutInflater().inflate(
                R.layout.fragment_find_brand_listview_remind, null);
        letterOverlay.setVisibility(View.INVISIBLE);

        windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // Not focusable and not touchable, so the overlay does not take input from the list
        // beneath it; the translucent pixel format lets it show over the screen.
        LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_APPLICATION,
                LayoutParams.FLAG_NOT_FOCUSABLE
                        | LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(letterOverlay, param);

        // The located city comes from the application's location. Every 市 character is removed
        // from it, and a null or empty name is replaced by a fallback label.
        String locatedCity = ElteTixAppliction.getInstance().location.getCity();
        if (locatedCity != null && !locatedCity.equals("")) {
            locatedCity = locatedCity.replace("市","");
        } else {
            locatedCity = "定位失败";
        }
        // onCreate adds exactly one entry to the located group.
        locatedCities.add(locatedCity);
        // 固定的一些热门城市
        hotCities.add("北京");
        hotCities.add("武汉");
        hotCities.add("深圳");
        hotCities.add("上海");
        hotCities.add("西安");
        hotCities.add("广州");

        //请求所有的城市
        loadAllCities();

    }

    private void loadAllCities() {
        HttpParams params = new HttpParams();
        params.put("plat", 1);

        OkGo.post("http://www.autoapp.example/city/getAllCity.x")
                .params(params)
                .execute(new SelectCityListCallback(this));
    }

    public void initToolbar() {
        // Only the type extra is read here; nothing on the toolbar is changed.
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type");
        }

    }

    /**
     * Reads cityList, citySortHelper and historyCities at the moment it runs. This class never
     * assigns cityList or citySortHelper itself, so they have to be filled before the call.
     */
    public void showCityList() {

        loadingWheel.stopSpinning();
        loadingWheel.setVisibility(View.GONE);
        cityListView.setVisibility(View.VISIBLE);
        // 设置城市列表的
        cityAdapter = new CityListAdapter(cityList, citySortHelper,
                getApplicationContext(), historyCities);

        cityListView.setAdapter(cityAdapter);
        // The adapter serves as both the data source and the scroll listener of the pinned-header
        // list.
        cityListView.setOnScrollListener(cityAdapter);
        cityListView.setPinnedHeaderView(LayoutInflater.from(
                getApplicationContext()).inflate(
                R.layout.fragment_self_cityselect_listview_head, cityListView,
                false));

        /**
         * 城市列表点击事件
         */
        cityListView.setOnItemClickListener(new CityItemClickListener(this));

        sideBar.setVisibility(View.VISIBLE);
        // The sidebar is given the window overlay for its letter and the list it works with.
        sideBar.setTextView(letterOverlay);
        sideBar.setListView(cityListView);
    }

    @Override
    protected void onDestroy() {
        // A view added through the window manager stays attached after the activity ends unless it
        // is removed, so it is taken off before super.onDestroy.
        if (windowManager != null && letterOverlay != null) {
            windowManager.removeView(letterOverlay);
        }
        super.onDestroy();
    }


}
