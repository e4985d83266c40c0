/*
 * Serves a ViewPager from a fragment list: page i is element i and the page count is the list
 * size.
 */
package com.eltetix.business.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SearchViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Package-visible and stored uncopied, so later edits to the list change what getCount and
     * getItem report.
     */
    List<Fragment> fragments;

    public SearchViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
