/*
 * Shows a titled list of Calculator options passed in the intent and returns the one the user
 * taps. A tap marks only that item checked, refreshes the list, and finishes with the item under
 * "calculator" and its index under "pos". Callers use the index to mark the same choice in their
 * own option lists.
 */
package com.eltetix.business.inselect.buycarcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.inselect.adapter.CalculatorAdapter;
import com.eltetix.entity.Calculator;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算器其他类型
 */
public class CalculatorSelectAction extends BaseAppCompatActivity implements AdapterView.OnItemClickListener {
    private String title;
    private ListView listView;
    /**
     * Replaced in onCreate by the "data" extra; the adapter shows this list.
     */
    private List<Calculator> calculators = new ArrayList<>();
    private CalculatorAdapter adapter;

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        super.onToolbarReady(toolbar, actionBar);
        toolbar.setTitle(title);
    }

    // <editor-fold defaultstate="collapsed" desc="系统重载">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_select_action);
        // 标题
        title = getIntent().getStringExtra("title");
        // 绑定
        listView = (ListView) findViewById(R.id.calculator_select_listview);
        // 为组件赋值
        calculators = (List<Calculator>) getIntent().getSerializableExtra("data");
        adapter = new CalculatorAdapter(CalculatorSelectAction.this, calculators);
        listView.setAdapter(adapter);
        //注册监听
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long lpos) {
        // Clears every check flag so that only the tapped item ends up checked.
        for (int i = 0; i < calculators.size(); i++) {
            calculators.get(i).check = false;
        }
        calculators.get(position).check = true;
        adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("calculator", calculators.get(position));
        intent.putExtra("pos", position);
        setResult(RESULT_OK, intent);
        finish();
    }
    // </editor-fold>
}
