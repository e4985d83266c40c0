/*
 * Shows a car's configuration as two pinned-header lists, left and right, whose scrolling is kept
 * in step, and a radio group switches between showing all rows and only the rows whose values
 * differ. onCreateView reads the "cppDetailId" and "alias_name" arguments, adjusts the parent
 * activity's title bar, wires the scroll sync, then posts two requests whose callbacks receive
 * this fragment. The row lists and groupedCars are package-visible, so those callbacks can reach
 * them, and addCarHeads adds one header item per car to the top strip. parentActivity is
 * dereferenced in onCreateView, so it has to be assigned before the view is created.
 */
package com.eltetix.business.inselect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.business.inselect.adapter.LeftSettingAdapter;
import com.eltetix.business.inselect.adapter.RightSettingAdapter;
import com.eltetix.entity.CarSetBean;
import com.eltetix.entity.CarsSummarizeBean;
import com.eltetix.entity.NianXianAndPaiLiangBean;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class ConfigurationFragment extends BaseV4Fragment implements
        RadioGroup.OnCheckedChangeListener {
    LinearLayout rightTopLayout;

    PinnedHeaderListView leftListView, rightListView;
    LeftSettingAdapter leftAdapter;
    RightSettingAdapter rightAdapter;
    View rightHeaderView, leftHeaderView;
    List<List<NianXianAndPaiLiangBean>> groupedCars = new ArrayList<>();
    /**
     * This is the list handed to both adapters. "All" mode refills it from allCarSets, and
     * "different" mode removes rows from it in place.
     */
    List<CarSetBean> differentCarSets = new ArrayList<>();
    List<CarSetBean> allCarSets = new ArrayList<>();
    RadioGroup settingGroup;
    private int carDetailId;
    CarsSummarizeBean summaryBean;
    CarsInformationsActivity parentActivity;
    private String aliasName;
    private RadioButton allRadio, differentRadio;

    /**
     * Both adapters always get the same list object, so each left label stays on the same row as
     * its right-hand values.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_all:
                differentCarSets.clear();
                differentCarSets.addAll(allCarSets);
                leftAdapter.setItems(differentCarSets);
                rightAdapter.setItems(differentCarSets);
                break;
            case R.id.rb_different:
                // The loop walks allCarSets and removes by object from differentCarSets, so the
                // list being shrunk is never the one being iterated. Rows already missing are
                // simply not found.
                for (int i = 0; i < allCarSets.size(); i++) {
                    CarSetBean carSetBean = allCarSets.get(i);
                    String[] vs = carSetBean.getV();
                    // Worked example: {"A","A","A"} gives true and the row is dropped; {"A","B"}
                    // gives false and the row stays. An empty or one-element array also gives
                    // false, because the loop never runs.
                    if (allEqual(vs)) {
                        differentCarSets.remove(carSetBean);
                    }
                }
                leftAdapter.setItems(differentCarSets);
                rightAdapter.setItems(differentCarSets);
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The id defaults to 0 when the argument is absent, and getArguments() must be non-null
        // here.
        carDetailId = getArguments().getInt("cppDetailId", 0);
        View view = inflater.inflate(R.layout.fragment_configuration, container,
                false);
        leftListView = findView(view, R.id.phlv_left);
        rightListView = findView(view, R.id.phlv_right);
        rightTopLayout = findView(view, R.id.ll_right_top);
        settingGroup = findView(view, R.id.rg_car_setting);
        allRadio = findView(view, R.id.rb_all);
        differentRadio = findView(view, R.id.rb_different);

        aliasName = getArguments().getString("alias_name");
        parentActivity.titleBigView.setText(aliasName);
        parentActivity.smallTitleView.setVisibility(View.GONE);
        parentActivity.arrowDownLayout.setVisibility(View.GONE);
        parentActivity.titleRightLayout.setVisibility(View.GONE);
        parentActivity.collectLayout.setVisibility(View.GONE); //设置界面不显示 收藏和对比
        parentActivity.pkLayout.setVisibility(View.GONE); //设置界面不显示 收藏和对比
        // Sets a click listener that does nothing on the title layout, replacing any previous one,
        // so tapping the title has no effect on this screen.
        parentActivity.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The first touched view is recorded in leftHeaderView, and while it matches, each event
        // is also dispatched to the right list. On ACTION_UP the marker moves to rightHeaderView.
        // Returning false lets the left list still handle the event itself.
        leftListView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressWarnings("unused")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //给左右两个 ListView 添加滚动事件，使两个 ListView 控件的滚动保持同步
                if (leftHeaderView == null)
                    leftHeaderView = v;
                if (v == leftHeaderView) {
                    rightListView.dispatchTouchEvent(event);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        leftHeaderView = null;
                        rightHeaderView = v;
                    }
                }
                return false;
            }
        });

        leftListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Mirroring only happens while the left list is the recorded view. The right list
                // is positioned at the same first item and the same pixel offset, which needs at
                // least one visible child for getChildAt(0).
                if (view == leftHeaderView) {
                    rightListView.setSelectionFromTop(firstVisibleItem, view.getChildAt(0).getTop());
                }
            }
        });

        // The two requests run independently, so their responses may arrive in either order.
        loadConfiguration();

        loadChooseInfo();

        bindSettingListener();
        return view;
    }


    private void loadConfiguration() {
        showLoading();

        HttpParams params = new HttpParams();
        params.put("cppDetailId", carDetailId);
        com.lzy.okgo.OkGo.post("http://www.carportal.example/app/cppdetail_peizhi.x")
                .params(params)
                .execute(new ConfigListCallback(this));
    }

    private void loadChooseInfo() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("cppDetailId", carDetailId);
        httpParams.put("uid", utilHelper.getUserId());
        com.lzy.okgo.OkGo.post("http://www.carportal.example/app/inchoose_cppDetail_info.x")
                .params(httpParams)
                .execute(new ConfigurationSummarizeCallback(this));
    }

    /**
     * The listener is bound after the loads start, so earlier check changes do not reach
     * onCheckedChanged.
     */
    private void bindSettingListener() {
        settingGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Flattens the groups into one list and inflates a header view for each car. The text is
     * nian_xian + "款" + pinpai_desc, for example 2016 and "X" gives "2016款X". Views are appended
     * without clearing, so a second call adds duplicates. Each delete button gets a
     * RemoveViewClickListener holding this fragment and its own header view.
     */
    void addCarHeads(List<List<NianXianAndPaiLiangBean>> car_list) {
        ArrayList<NianXianAndPaiLiangBean> allCars = new ArrayList<>();
        for (List<NianXianAndPaiLiangBean> groupCar : car_list) {
            allCars.addAll(groupCar);
        }

        for (int i = 0; i < allCars.size(); i++) {
            final View addCarItemView = getActivity().getLayoutInflater().inflate(R.layout.car_set_head_add, null);

            NianXianAndPaiLiangBean pai = allCars.get(i);
            TextView tv = (TextView) addCarItemView.findViewById(R.id.car_set_tv_dec);
            tv.setText(pai.nian_xian + "款" + pai.pinpai_desc);

            LinearLayout iv = (LinearLayout) addCarItemView.findViewById(R.id.car_set_iv_delete);

            iv.setOnClickListener(new RemoveViewClickListener(this, addCarItemView));

            rightTopLayout.addView(addCarItemView);
        }
    }

    /**
     * Compares neighbours pairwise and stops at the first mismatch, so the result is true only if
     * every adjacent pair is equal.
     */
    private boolean allEqual(String[] vs) {
        boolean allSame = false;
        for (int i = 0; i < vs.length - 1; i++) {
            if (vs[i].equals(vs[i + 1])) {
                allSame = true;
            } else {
                allSame = false;
                break;
            }
        }
        return allSame;
    }
}
