/*
 * Hosts the five bottom tabs in one container, creating each tab fragment the first time it is
 * selected and afterwards only hiding and showing it; the middle button opens IssueActivity. The
 * RadioGroup drives the flow: onCreate checks the first tab id, onCheckedChanged maps the checked
 * id to an index, and showTab runs one transaction that hides every other tab and adds or shows
 * the chosen one. Each fragment is tagged "main_tab_" plus its index, so fragments the manager
 * restores after a recreation are found again rather than added twice.
 */
package com.eltetix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.find.FindFragment;
import com.eltetix.business.inselect.CarsSelectFragment;
import com.eltetix.business.issue.IssueActivity;
import com.eltetix.business.my.MyMainFragment;
import com.eltetix.business.recommend.RecommendFragment;
import com.eltetix.business.register.RegisterFragment;

/**
 * 主界面：底部标签切换首页各栏目，中间的“+”打开发布菜单
 */
public class MainActivity extends BaseAppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * The order here defines the tab index: id i is shown by index i, and createTab must build the
     * matching fragment for case i.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_recommend, R.id.main_tab_find, R.id.main_tab_select,
            R.id.main_tab_message, R.id.main_tab_my};
    /**
     * One slot per tab index, null until the fragment is created or found by tag.
     */
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    /**
     * Starts at -1 so the first showTab call never matches it and always runs.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup tabBar = findView(R.id.main_tab_bar);
        tabBar.setOnCheckedChangeListener(this);
        findView(R.id.main_issue).setOnClickListener(this);
        // Checking fires onCheckedChanged, which shows tab 0, so the listener must be set before
        // this call.
        tabBar.check(TAB_IDS[0]);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        hideActionBar();
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0: return new RecommendFragment();
            case 1: return new FindFragment();
            case 2: return new CarsSelectFragment();
            case 3: return new RegisterFragment();
            case 4: return new MyMainFragment();
            default:
                return null;
        }
    }

    public void showTab(int index) {
        // Reselecting the visible tab commits nothing.
        if (index == currentTab) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // After a recreation this array starts empty while the manager still holds the old
            // fragments, so empty slots are filled by tag before hiding.
            if (tabs[i] == null) tabs[i] = getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
            if (i != index && tabs[i] != null) transaction.hide(tabs[i]);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            if (tabs[index] != null) transaction.add(R.id.main_content, tabs[index], "main_tab_" + index);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commit();
        currentTab = index;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // An id that is not in TAB_IDS matches nothing and leaves the current tab as it is.
            if (TAB_IDS[i] == checkedId) showTab(i);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_issue:
                startActivity(new Intent(this, IssueActivity.class));
                break;
        }
    }
}
