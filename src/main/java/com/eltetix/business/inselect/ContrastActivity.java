/*
 * Manages the list of cars picked for comparison, kept as JSON under the "pk" key through
 * utilHelper. onCreate loads that list into carPkList. A long press asks for confirmation and then
 * removes the entry and rewrites the JSON. The add button opens SelectCarsBrandActivity with
 * request code 33, and onActivityResult rereads "pk" when that screen returns OK. The compare
 * button gathers the checked cars and opens MyCarPkResultAction with their ids and names joined by
 * commas.
 */
package com.eltetix.business.inselect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.inselect.adapter.CarPkAdapter;
import com.eltetix.dialog.CustomViewDialog;
import com.eltetix.entity.CarPkModel;

import java.util.ArrayList;
import java.util.List;

public class ContrastActivity extends BaseAppCompatActivity {

    private Button addButton;
    private Button pkButton;
    private ListView carListView;
    /**
     * Both buffers are rebuilt on every compare click, so nothing carries over between clicks.
     */
    private StringBuffer carIdsBuffer;
    private StringBuffer carNamesBuffer;
    List<CarPkModel> carPkList = new ArrayList<CarPkModel>();
    CustomViewDialog confirmDialog;
    CarPkAdapter carAdapter;
    Button compareButton;
    List<CarPkModel> checkedCarPkList = new ArrayList<CarPkModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contrast);
        // Any exception, including one from a missing or unparsable stored value, is swallowed and
        // leaves the list empty.
        try {
            carPkList.addAll(JSON.parseArray(utilHelper.getString("pk"), CarPkModel.class));
        } catch (Exception e) {

        }
        addButton = findView(R.id.handcar_btn_mycarpk_add);
        pkButton = findView(R.id.handcar_btn_mycarpk_pk);
        carListView = findView(R.id.car_add_listview);
        // This looks up the same view id as pkButton, and this activity is set as its click
        // listener both here and in bindListeners.
        compareButton = (Button) findViewById(R.id.handcar_btn_mycarpk_pk);
        compareButton.setOnClickListener(this);
        // carPkList is later changed in place, followed by notifyDataSetChanged.
        carAdapter = new CarPkAdapter(context, carPkList);
        carListView.setAdapter(carAdapter);
        bindListeners();
    }

    private void bindListeners() {
        addButton.setOnClickListener(this);
        pkButton.setOnClickListener(this);
        carListView.setOnItemLongClickListener(itemLongClickListener);
        // A tap only toggles the visibility of the row's claim and compare views; no list data
        // changes.
        carListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long arg3) {
                if (view.findViewById(R.id.textview_edit_claim).isShown()) {
                    view.findViewById(R.id.textview_edit_claim).setVisibility(View.GONE);
                    view.findViewById(R.id.textview_edit_compare).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.textview_edit_claim).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.textview_edit_compare).setVisibility(View.VISIBLE);
                }

            }

        });
    }


    /**
     * Returning true consumes the long press, so no item click follows it.
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
            showConfirmDialog(position);
            return true;
        }
    };

    /**
     * position is captured when the dialog is built. A new dialog is created each time and stored
     * in confirmDialog, so both button handlers dismiss the current one.
     */
    final void showConfirmDialog(final int position) {
        View view = View.inflate(context, R.layout.dialog_style, null);
        Button cancle = (Button) view.findViewById(R.id.btn_dialog_cancle);
        Button ok1 = (Button) view.findViewById(R.id.btn_dialog_ok);
        confirmDialog = new CustomViewDialog(this, 0,
                0, view, R.style.DialogTheme);
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        ok1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // After the removal the whole remaining list is serialised back to "pk", so
                // storage matches what the screen shows.
                carPkList.remove(position);
                carAdapter.notifyDataSetChanged();
                String pkString = JSON.toJSONString(carPkList);
                utilHelper.putString("pk", pkString);
            }
        });
        confirmDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 33 matches the startActivityForResult call in onClick, and only a RESULT_OK return
        // reloads the list.
        if (requestCode == 33 && resultCode == RESULT_OK) {
            if (carPkList != null)
                carPkList.clear();
            carPkList.addAll(JSON.parseArray(utilHelper.getString("pk"), CarPkModel.class));
            carAdapter.notifyDataSetChanged();

        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.handcar_btn_mycarpk_add:
                // The cap is checked against the stored list, not the adapter. With 8 stored the
                // toast appears; with 7 the selector opens.
                List<CarPkModel> carList = JSON.parseArray(
                        utilHelper.getString("pk"), CarPkModel.class);
                // 最多8辆进行对比
                if (carList != null && JSON.parseArray(utilHelper.getString("pk"), CarPkModel.class).size() >= 8) {
                    showToast("最多选择8辆进行对比");
                } else {
                    Intent intent = new Intent(context, SelectCarsBrandActivity.class);
                    intent.putExtra("selectType", "1");
                    startActivityForResult(intent, 33);
                }

                break;
            case R.id.handcar_btn_mycarpk_pk:
                StatService.onEvent(context, "IN_startCom",
                        "移动端-IN选-开始对比");
                // Only checked cars count, and at least two are needed. For example, checked cars
                // A (id 3) and B (id 7) give ids "3,7" and names "A,B". A comma is added after
                // every index except the last, so there is no trailing comma.
                carIdsBuffer = new StringBuffer();
                carNamesBuffer = new StringBuffer();
                List<CarPkModel> choosedCarPks = new ArrayList<CarPkModel>();
                for (int i = 0; i < carPkList.size(); i++) {
                    if (carPkList.get(i).isChecked()) {
                        choosedCarPks.add(carPkList.get(i));
                    }
                }
                if (choosedCarPks.size() > 1) {
                    for (int i = 0; i < choosedCarPks.size(); i++) {
                        CarPkModel carPkModel = choosedCarPks.get(i);
                        if (carPkModel.isChecked()) {
                            carIdsBuffer.append(carPkModel.getCarId());
                            carNamesBuffer.append(carPkModel.getName());
                            if (i != choosedCarPks.size() - 1) {
                                carIdsBuffer.append(",");
                                carNamesBuffer.append(",");
                            }
                        }
                    }

                    Intent intent = new Intent(context, MyCarPkResultAction.class);
                    intent.putExtra("ids", carIdsBuffer.toString());
                    intent.putExtra("names", carNamesBuffer.toString());
                    startActivity(intent);

                } else {
                    showToast("请添加至少两款车型,再进行对比");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar toolbarCallback) {
        toolbar.setTitle("车型对比");
    }
}
