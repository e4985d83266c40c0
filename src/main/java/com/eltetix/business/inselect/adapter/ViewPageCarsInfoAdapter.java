/*
 * Serves pages whose views are built in advance by each BasePager. instantiateItem adds the page's
 * rootView and returns that view itself as the key, so isViewFromObject compares by identity and
 * destroyItem removes the same view.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.eltetix.base.BasePager;

import java.util.List;

/**
 * 概述 年限/排量 pager: shows each page's rootView.
 */
public class ViewPageCarsInfoAdapter extends PagerAdapter {
    /**
     * Changes to this list take effect in getCount only after notifyDataSetChanged.
     */
    private List<BasePager> pagers;

    public ViewPageCarsInfoAdapter(Context context, List<BasePager> pagers) {
        this.pagers = pagers;
    }

    @Override
    public int getCount() {
        return pagers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pagers.get(position).rootView;
        // A view can have only one parent, so destroyItem must remove a page before it is
        // instantiated again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
