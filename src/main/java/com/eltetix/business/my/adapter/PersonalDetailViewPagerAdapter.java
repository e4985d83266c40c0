/*
 * Feeds a fragment pager from two caller-supplied lists: the fragments list decides the page count
 * and page content, and the titles list supplies tab labels.
 */
package com.eltetix.business.my.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PersonalDetailViewPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;
    List<String> titles;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // The modulo lets titles repeat when there are fewer of them than fragments: with 3
        // titles, page 4 gets titles.get(1); an empty titles list makes the modulo throw
        // ArithmeticException.
        return this.titles.get(i % this.titles.size());
    }

    public PersonalDetailViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
}
