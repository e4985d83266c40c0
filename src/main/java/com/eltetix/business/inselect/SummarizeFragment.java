/*
 * Shows the overview page of a car series inside CarsInformationsActivity. onCreateView finds the
 * views, reads the city and stored PK list from settings, configures the host's title bar, sends
 * the detail request and binds click listeners. bindCarInfo fills the spec texts, the favorite
 * button, the same-level car strip, the picture, and a two-page pager kept in step with a radio
 * group. Two broadcast receivers are registered at view creation and released in onDestroy. Dealer
 * loading, favorite add and delete, and dialing are separate requests or intents, each handed this
 * fragment through a callback or listener object.
 */
package com.eltetix.business.inselect;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.base.BasePager;
import com.eltetix.business.inselect.adapter.RecyclerCarAdapter;
import com.eltetix.business.inselect.adapter.ViewPageCarsInfoAdapter;
import com.eltetix.business.my.MySettingSelectCityActivity;
import com.eltetix.entity.CarPkModel;
import com.eltetix.entity.CarsSummarizeBean;
import com.eltetix.entity.DealerBean;
import com.eltetix.util.MoneyUtil;
import com.eltetix.util.image.ImageLoadUtils;
import com.eltetix.view.DisplayCompleteListView;
import com.eltetix.view.DisplayCompleteViewPager;
import com.eltetix.view.ObservableScrollView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class SummarizeFragment extends BaseV4Fragment {

    /**
     * Fields without private are package-visible, so the callback and listener objects created
     * here with this can read and update them.
     */
    DisplayCompleteViewPager carInfoPager;
    private RecyclerView carsRecycler;
    DisplayCompleteListView dealerListView;
    TextView cityText;
    ImageView pkIcon;
    TextView pkCountText;
    private TextView carTypeText;
    private TextView gearText;
    private TextView oilText;
    private TextView warrantyText;
    private TextView displacementText;
    private TextView referencePriceText;
    private TextView guidePriceText;
    private ImageView carPicView;
    View topLineView;
    RadioGroup yearDisplacementGroup;
    private int cppDetailId;
    private String aliasName;
    private LinearLayout addressLayout;

    /**
     * Host activity whose title-bar views this fragment hides and wires. It must be set before
     * onCreateView runs, because onCreateView dereferences it.
     */
    CarsInformationsActivity parentActivity;
    /**
     * Pages shown in carInfoPager. bindCarInfo rebuilds them, and destroyPages calls onDestroy on
     * each one.
     */
    private List<BasePager> pageFragments = new ArrayList<>();
    List<DealerBean> dealers = new ArrayList<>();
    /**
     * Number dialed by callDealer. An empty or null value makes callDealer show a toast instead of
     * calling.
     */
    String phoneNumber;
    private TextView collectText;
    private ImageView collectIcon;
    private LinearLayout collectLayout;
    private RelativeLayout pkLayout;
    private LinearLayout bottomLayout;
    private ObservableScrollView scrollView;
    private RelativeLayout summarizeLayout;
    CarsSummarizeBean summarizeBean;
    TextView dealerLabel;
    private TextView sameLevelLabel;
    private List<CarPkModel> pkModels;
    /**
     * City id in string form, sent as cityId by loadDealers.
     */
    String cityCode;

    String cachedCity;
    /**
     * Both receivers are created with the fragment and never reassigned. They are registered in
     * onCreateView and unregistered in onDestroy.
     */
    private BroadcastReceiver cityChangeReceiver = new CityChangeReceiver(this);
    private BroadcastReceiver pkCountReceiver = new PkCountReceiver(this);

    /**
     * The address row opens city selection with type "MyProfileActivity_city". Both PK entries,
     * the host's title button and this page's top button, fall through to one branch that opens
     * ContrastActivity. Any other id, such as the car picture, gets only the base class handling.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_summarize_address:
                Intent intent = new Intent(context, MySettingSelectCityActivity.class);
                intent.putExtra("type", "MyProfileActivity_city");
                context.startActivity(intent);
                break;

            case R.id.ll_title_right_pk:
            case R.id.rl_top_pk:

                context.startActivity(new Intent(context, ContrastActivity.class));
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_summarize, container, false);
        // Paired with onPageEnd in onDestroy under the same page name, so the visit is timed from
        // view creation to fragment destruction.
        StatService.onPageStart(context, "车系概述");

        // Registered here and released only in onDestroy.
        registerCityReceiver();
        registerPkReceiver();
        carInfoPager = findView(view, R.id.vp_cars_info);
        carsRecycler = findView(view, R.id.rv_cars);
        dealerListView = findView(view, R.id.lv_jingxiaoshang);
        carTypeText = findView(view, R.id.tv_car_type);
        gearText = findView(view, R.id.tv_change_speed);
        oilText = findView(view, R.id.tv_oil_consumption);
        warrantyText = findView(view, R.id.tv_Warranty);
        displacementText = findView(view, R.id.tv_displacement);
        referencePriceText = findView(view, R.id.tv_reference_price);
        guidePriceText = findView(view, R.id.tv_zhidaoprice);
        carPicView = findView(view, R.id.iv_car_pic);
        yearDisplacementGroup = findView(view, R.id.rg_nianfen_pailiang);
        collectText = findView(view, R.id.tv_cancle_collect);
        collectIcon = findView(view, R.id.iv_collect_pic);
        bottomLayout = findView(view, R.id.ll_buttom);
        scrollView = findView(view, R.id.sv_summarize);
        collectLayout = findView(view, R.id.ll_top_collect);
        pkLayout = findView(view, R.id.rl_top_pk);
        addressLayout = findView(view, R.id.ll_summarize_address);
        cityText = findView(view, R.id.tv_summarize_city);
        pkIcon = findView(view, R.id.iv_compare_pic);
        pkCountText = findView(view, R.id.tv_pk_count);
        topLineView = findView(view, R.id.vw_line_top);
        sameLevelLabel = findView(view, R.id.tv_contend_car);
        dealerLabel = findView(view, R.id.tv_jiangxiaoshang);
        summarizeLayout = findView(view, R.id.rl_summarize);

        // A city picked by the user wins over the located one
        cityText.setText(TextUtils.isEmpty(utilHelper.getString("selectCity"))
                ? ElteTixAppliction.getInstance().location.getCity()
                : utilHelper.getString("selectCity"));

        // A stored cityCode of 0 counts as none, so the located city's code is used instead. The
        // "" + prefix turns the result into the string that loadDealers sends; for example, a
        // stored 0 and a located code of 131 give "131".
        cityCode = "" + (utilHelper.getInt("cityCode") == 0
                ? ElteTixAppliction.getInstance().location.getCityCode()
                : utilHelper.getInt("cityCode"));
        // A missing id falls back to 0. getArguments must not be null here, or this line throws.
        cppDetailId = getArguments().getInt("cppDetailId", 0);
        aliasName = getArguments().getString("alias_name");

        // Parse failures are swallowed, which leaves pkModels unchanged (null on first creation).
        // The check below treats null the same as an empty list.
        try {
            pkModels = JSON.parseArray(utilHelper.getString("pk"), CarPkModel.class);
        } catch (Exception e) {
        }

        // One span with horizontal orientation lays the same-level cars out in a single
        // sideways-scrolling row.
        carsRecycler.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.HORIZONTAL));
        dealerListView.setFocusable(false);

        // This page shows only the alias as the big title. It hides the host's subtitle, dropdown
        // arrow, right-side area, collect and PK views, and takes title clicks itself.
        parentActivity.titleBigView.setText(aliasName);
        parentActivity.smallTitleView.setVisibility(View.GONE);
        parentActivity.arrowDownLayout.setVisibility(View.GONE);
        parentActivity.titleRightLayout.setVisibility(View.GONE);
        parentActivity.collectLayout.setVisibility(View.GONE);
        parentActivity.pkLayout.setVisibility(View.GONE);
        parentActivity.titleLayout.setOnClickListener(this);

        // The notched icon and the count appear only when at least one PK model is stored. The
        // host's copy and this page's copy are updated together; for example, 2 stored models show
        // "2" in both count views.
        if (pkModels != null && pkModels.size() > 0) {
            parentActivity.pkIcon.setBackgroundResource(R.drawable.icon_pk_quekou);
            pkIcon.setBackgroundResource(R.drawable.icon_pk_quekou);
            parentActivity.pkCountView.setVisibility(View.VISIBLE);
            pkCountText.setVisibility(View.VISIBLE);
            parentActivity.pkCountView.setText("" + pkModels.size());
            pkCountText.setText("" + pkModels.size());
        } else {
            parentActivity.pkIcon.setBackgroundResource(R.drawable.icon_pk);
            pkIcon.setBackgroundResource(R.drawable.icon_pk);
            parentActivity.pkCountView.setVisibility(View.GONE);
            pkCountText.setVisibility(View.GONE);
        }

        loadCarDetail();
        // carPicView is bound here too, but onClick has no case for its id, so a tap on it only
        // reaches super.onClick.
        bindClickListeners();

        return view;
    }

    @Override
    public void onDestroy() {
        StatService.onPageEnd(context, "车系概述");
        super.onDestroy();
        // Releases what onCreateView set up: both receivers and then the pager pages.
        unregisterCityReceiver();
        unregisterPkReceiver();
        destroyPages();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 leads to callDealer, but only when the first result is a grant. An empty
        // result array or a denial shows the failure toast instead.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callDealer();
                } else {
                    Toast.makeText(context, "授权失败！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Must run only after registerCityReceiver on the same context, because Android throws
     * IllegalArgumentException when unregistering a receiver that is not registered.
     */
    private void unregisterCityReceiver() {
        if (cityChangeReceiver != null) {
            context.unregisterReceiver(cityChangeReceiver);
        }
    }

    private void unregisterPkReceiver() {
        if (pkCountReceiver != null) {
            context.unregisterReceiver(pkCountReceiver);
        }
    }

    /**
     * Destroys the current pages but does not clear the list. Callers that rebuild the pages clear
     * it themselves, as bindCarInfo does.
     */
    private void destroyPages() {
        for (BasePager page : pageFragments) {
            page.onDestroy();
        }
    }

    /**
     * Requests dealers for cppDetailId in the city held by cityCode at the time of the call. The
     * reply goes to DealerListCallback, which is given this fragment.
     */
    final void loadDealers() {
        HttpParams params = new HttpParams();
        params.put("cppDetailId", cppDetailId);
        params.put("cityId", cityCode);

        OkGo.post("http://www.autoguide.example/api/chexing/getDealersInfo.x")
                .params(params)
                .execute(new DealerListCallback(this));
    }

    private void bindClickListeners() {
        pkLayout.setOnClickListener(this);
        parentActivity.pkLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        carPicView.setOnClickListener(this);
    }

    /**
     * Maximum priority puts this receiver ahead of others when a REFRESH_CITY broadcast is
     * delivered in order.
     */
    private void registerCityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("REFRESH_CITY");
        filter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(cityChangeReceiver, filter);
    }

    private void registerPkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("TO_UPDATA_PK_COUNT");
        filter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(pkCountReceiver, filter);
    }

    /**
     * Shows loading, then posts the series id together with the current user id. SummarizeCallback
     * receives this fragment to handle the reply.
     */
    final void loadCarDetail() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("cppDetailId", cppDetailId);
        params.put("uid", utilHelper.getUserId());

        OkGo.post("http://www.autoguide.example/api/inchoose_cppDetail_info.x")
                .params(params)
                .execute(new SummarizeCallback(this));
    }

    /**
     * Shows loading and asks the server to delete favorite favId for the current user.
     * FollowCallback handles the reply.
     */
    final void deleteFavorite(String favId) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("favoritesId", favId);

        OkGo.post("http://www.autoguide.example/api/delete_favorites.x")
                .params(params)
                .execute(new FollowCallback(this));
    }

    /**
     * ACTION_CALL dials at once and needs the phone-call permission. onRequestPermissionsResult
     * calls back here after a grant.
     */
    final void callDealer() {
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(context, "号码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);
        }
    }

    /**
     * Shows loading and adds modelId as a favorite of type 0 for the current user.
     * FavoriteCallback handles the reply.
     */
    final void addFavorite(String modelId) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("type", 0);
        params.put("valueId", modelId);

        OkGo.post("http://www.autoguide.example/api/add_favorites.x")
                .params(params)
                .execute(new FavoriteCallback(this));
    }

    /**
     * Each call replaces the pager pages, destroying the old ones before building new ones, so it
     * can be called again with a fresh reply.
     */
    void bindCarInfo(CarsSummarizeBean carsInfoBean) {
        scrollView.setScrollViewListener(new SummarizeScrollListener(this, carsInfoBean));

        // A favoritId of "0" shows 收藏 and SummarizeLoginClickListener. Any other value shows 取消收藏
        // and FavoriteClickListener. Both listeners receive the same bean.
        if ("0".equals(carsInfoBean.favoritId)) {
            collectText.setText("收藏");
            collectIcon.setBackgroundResource(R.drawable.icon_chexishoucang);
            collectLayout.setOnClickListener(new SummarizeLoginClickListener(this,
                    carsInfoBean));
        } else {
            collectText.setText("取消收藏");
            collectIcon.setBackgroundResource(R.drawable.icon_chexishoucangyihou);
            collectLayout.setOnClickListener(new FavoriteClickListener(this, carsInfoBean));
        }

        // An empty same-level list hides the strip and its label. The adapter below is still
        // created and set.
        if (carsInfoBean.sameLevelCarList.size() == 0) {
            carsRecycler.setVisibility(View.GONE);
            sameLevelLabel.setVisibility(View.GONE);
        }

        RecyclerCarAdapter carAdapter = new RecyclerCarAdapter(context,
                carsInfoBean.sameLevelCarList);
        carsRecycler.setAdapter(carAdapter);
        carAdapter.setListener(new SummarizeCarClickListener(this, carsInfoBean));

        String level = "";
        // level must be a numeric string, or Integer.valueOf throws. Codes outside 1 to 10 leave
        // the type text empty; for example, "3" yields 紧凑型.
        int levelInt = Integer.valueOf(carsInfoBean.location.level);
        switch (levelInt) {
            case 1:
                level = "微型车";
                break;

            case 2:
                level = "小型车";
                break;

            case 3:
                level = "紧凑型";
                break;

            case 4:
                level = "中大型";
                break;

            case 5:
                level = "中型车";
                break;

            case 6:
                level = "豪华车";
                break;

            case 7:
                level = "MPV";
                break;

            case 8:
                level = "SUV";
                break;

            case 9:
                level = "跑车";
                break;

            case 10:
                level = "面包车";
                break;
        }

        String minGear = "";
        String maxGear = "";
        // Both transmission codes use the same table of 1 to 6, and unknown codes give an empty
        // part. gearText shows min then max separated by a space; for example, min 1 and max 3
        // give "手动 自动".
        int maxGearInt = Integer.valueOf(carsInfoBean.carmodel.bsx_max);
        switch (maxGearInt) {
            case 1:
                maxGear = "手动";
                break;

            case 2:
                maxGear = "半自动";
                break;

            case 3:
                maxGear = "自动";
                break;

            case 4:
                maxGear = "手自一体";
                break;

            case 5:
                maxGear = "无极变速";
                break;

            case 6:
                maxGear = "双离合";
                break;
        }

        int minGearInt = Integer.valueOf(carsInfoBean.carmodel.bsx_min);
        switch (minGearInt) {
            case 1:
                minGear = "手动";
                break;

            case 2:
                minGear = "半自动";
                break;

            case 3:
                minGear = "自动";
                break;

            case 4:
                minGear = "手自一体";
                break;

            case 5:
                minGear = "无极变速";
                break;

            case 6:
                minGear = "双离合";
                break;
        }
        carTypeText.setText(level);
        gearText.setText(minGear + " " + maxGear);
        // The fuel range is shown only when youhao_min is non-empty; for example, 6.5 and 8 give
        // "6.5-8L". Otherwise "-" is shown.
        oilText.setText(!TextUtils.isEmpty(carsInfoBean.carmodel.youhao_min) ?
                (carsInfoBean.carmodel.youhao_min + "-" + carsInfoBean.carmodel.youhao_max + "L")
                : "-");
        warrantyText.setText(carsInfoBean.carmodel.baoxiu);
        displacementText.setText(carsInfoBean.carmodel.pai_liang);
        referencePriceText.setText(carsInfoBean.location.dealer_price);
        // Both prices are parsed as whole numbers, formatted by MoneyUtil, and each is
        // followed by the 万 unit.
        guidePriceText.setText("指导价：" + MoneyUtil.formatMoney(Integer.valueOf(carsInfoBean.jiage.min)) +
                "万 - " + MoneyUtil.formatMoney(Integer.valueOf(carsInfoBean.jiage.max)) + "万");

        // In the picture URL, "_6.jpg" is replaced with "_3.jpg" before loading. An empty picture
        // shows the no-image drawable instead.
        String pictureUrl = TextUtils.isEmpty(carsInfoBean.location.picture) ? null
                : carsInfoBean.location.picture.replace("_6.jpg", "_3.jpg");
        if (TextUtils.isEmpty(carsInfoBean.location.picture)) {
            carPicView.setBackgroundResource(R.drawable.icon_nocarimg);
        } else {
            ImageLoadUtils.displayPlaceholder(carPicView, pictureUrl);
        }

        // Page order is the displacement list first (rb_pailiang), then the year list (rb_nianfen).
        destroyPages();
        pageFragments.clear();
        pageFragments.add(new PaiLiangDialog(context, carsInfoBean.salePaiLiangList, aliasName));
        pageFragments.add(new NianXianDialog(context, carsInfoBean.saleNianXianList, aliasName));
        ViewPageCarsInfoAdapter adapter = new ViewPageCarsInfoAdapter(context, pageFragments);
        // With two pages, a limit of 1 keeps the page that is not showing alive while the user
        // swipes.
        carInfoPager.setOffscreenPageLimit(1);
        carInfoPager.setAdapter(adapter);

        carInfoPager.addOnPageChangeListener(new SummarizePageChangeListener(this));
        // The displacement button is checked before the check listener is attached, so this first
        // check does not reach SummarizeTabCheckListener.
        yearDisplacementGroup.check(R.id.rb_pailiang);
        yearDisplacementGroup.setOnCheckedChangeListener(new SummarizeTabCheckListener(this));
    }
}
