/*
 * Shows a side-by-side comparison of the cars whose ids and names arrive as comma-separated intent
 * extras. onCreate adds one header cell per name, posts the ids and lets CarPkResultCallback fill
 * carSets and build the two pinned-header lists. carSets holds every parameter row, while
 * selectedCarSets holds the rows shown. The radio group switches between all rows and only the
 * rows whose values differ, and removing a car column applies the current choice again.
 */
package com.eltetix.business.inselect;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.inselect.adapter.LeftSettingAdapter;
import com.eltetix.business.inselect.adapter.RightSettingAdapter;
import com.eltetix.entity.CarSetBean;
import com.eltetix.entity.NianXianAndPaiLiangBean;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型对比结果
 */
public class MyCarPkResultAction extends BaseAppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    View leftHeader, rightHeader ;
    PinnedHeaderListView leftListView; // 第一个listview是左侧的所有的联动的属性配置listview!
    PinnedHeaderListView rightListView; // 第二个listview是控制联动的哪一列变化的listview

    /**
     * Holds all flattened parameter rows from the response; getV holds the values compared across
     * cars.
     */
    List<CarSetBean> carSets = new ArrayList<CarSetBean>();
    /**
     * Holds the rows currently shown; both adapters receive this list after a filter change.
     */
    List<CarSetBean> selectedCarSets = new ArrayList<CarSetBean>();

    LeftSettingAdapter leftAdapter;
    RightSettingAdapter rightAdapter;
    LinearLayout rightTopLayout;
    RadioGroup settingGroup;
    private RadioButton allRadio, differentRadio;
    private String ids, names;
    private List<List<NianXianAndPaiLiangBean>> groups = new ArrayList<List<NianXianAndPaiLiangBean>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car_pk_result_action);
        ids = getIntent().getStringExtra("ids");
        names = getIntent().getStringExtra("names");
        leftListView = findView(R.id.phlv_left);
        rightListView = findView(R.id.phlv_right);
        rightTopLayout = findView(R.id.ll_right_top);
        settingGroup = findView(R.id.rg_car_setting);
        allRadio = findView(R.id.rb_all);
        differentRadio = findView(R.id.rb_different);
        // Touch and scroll on the left list are handled by helper listeners that take this
        // activity.
        leftListView.setOnTouchListener(new ResultTouchListener(this));
        leftListView.setOnScrollListener(new ResultScrollListener(this));
        addHeadViews(names);
        loadCompareData();
        bindListeners();
    }

    private void addHeadViews(String names) {
        // One header cell is added per comma-separated name, in order; for example "A,B" adds two
        // cells, A then B.
        String[] carNames = names.split(",");
        for (int i = 0; i < carNames.length; i++) {
            View headView = getLayoutInflater().inflate(R.layout.car_set_head_add, null);
            TextView tv = (TextView) headView.findViewById(R.id.car_set_tv_dec);
            tv.setText(carNames[i]);
            LinearLayout deleteHead = (LinearLayout) headView.findViewById(R.id.car_set_iv_delete);
            // Each cell's delete listener keeps its own view, so the column index is looked up at
            // click time.
            deleteHead.setOnClickListener(new RemoveHeadClickListener(this, headView));
            rightTopLayout.addView(headView);
        }
    }

    private void loadCompareData() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("ids", ids, new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.autoviewer.example/api/cppdetail_chexingduibi.x")
                .params(params)
                .execute(new CarPkResultCallback(this));
    }

    private void bindListeners() {
        settingGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rb_all:
                selectedCarSets.clear();
                // Resets the selection to every row, undoing earlier removals made by the
                // differences filter.
                selectedCarSets.addAll(carSets);
                leftAdapter.setItems(selectedCarSets);
                rightAdapter.setItems(selectedCarSets);
                break;
            case R.id.rb_different:
                // Removes each row whose values all match; for example {"5","5"} is dropped and
                // {"5","6"} is kept. Rows already absent are unaffected by remove.
                for (int i = 0; i < carSets.size(); i++) {
                    CarSetBean bean = carSets.get(i);
                    if (isAllSame(bean.getV())){
                        selectedCarSets.remove(bean);
                    }
                }
                leftAdapter.setItems(selectedCarSets);
                rightAdapter.setItems(selectedCarSets);
                break;
        }

    }

    /**
     * 车型对比结果
     */
    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar bar) {
        toolbar.setTitle("对比结果");
    }

    /**
     * 参数数组是否都相等
     */
    private boolean isAllSame(String[] values) {
        // With fewer than two values the loop never runs and false is returned, so such a row
        // counts as different and stays.
        boolean isSame = false;
        for (int i = 0; i < values.length - 1 ; i++) {
            // Neighbouring values are compared, and the first mismatch ends the loop with false.
            if (values[i].equals(values[i+1])){
                isSame = true;
            }else{
                isSame = false;
                break;
            }
        }
        return isSame;
    }

}
