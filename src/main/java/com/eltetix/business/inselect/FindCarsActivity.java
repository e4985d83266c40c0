/*
 * Hosts one of three car-finding fragments in fl_find_car, chosen by a radio tab group. Each
 * change of the checked tab builds a new fragment from FindCarFragmentFactory and replaces the
 * current one. The factory type follows the tab (brand 0, tiaojian 1, jiandan 2). The "type"
 * argument given to the fragment, however, is always the intent's "type" extra.
 */
package com.eltetix.business.inselect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.inselect.findcars.FindCarFragmentFactory;

public class FindCarsActivity extends BaseAppCompatActivity implements
        RadioGroup.OnCheckedChangeListener {
    private RadioGroup tabGroup;
    private FrameLayout container;
    private FragmentTransaction transaction;
    private int currentType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_cars);
        tabGroup = findView(R.id.rg_find_cars);

        container = findView(R.id.fl_find_car);
        initViews();
    }

    /**
     * A fresh fragment and bundle are made on every call. replace drops the previous fragment, and
     * commit takes effect asynchronously.
     */
    private void showFindFragment(int type) {
        Fragment fragment = FindCarFragmentFactory.getFragment(type);

        Bundle bundle = new Bundle();
        bundle.putInt("type", getIntent().getIntExtra("type", 0));
        fragment.setArguments(bundle);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_find_car, fragment);
        transaction.commit();
    }

    private void initViews() {
        // check is called before the listener is attached, so the initial selection does not
        // trigger onCheckedChanged. The first fragment is shown explicitly with type 0.
        tabGroup.check(R.id.rb_brand_find_cars);
        tabGroup.setOnCheckedChangeListener(this);
        showFindFragment(currentType);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar toolbarCallback) {
        toolbar.setTitle("添加车系");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unmatched id leaves currentType unchanged but still reloads that fragment.
        switch (checkedId) {
            case R.id.rb_brand_find_cars:
                currentType = 0;
                break;
            case R.id.rb_jiandan_find_cars:
                currentType = 2;
                break;
            case R.id.rb_tiaojian_find_cars:
                currentType = 1;
                break;
        }
        showFindFragment(currentType);

    }
}
