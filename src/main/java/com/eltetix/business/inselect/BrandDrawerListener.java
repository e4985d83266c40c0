/*
 * Ties the drawer's lock mode to whether it is open: once opened the drawer can be swiped freely,
 * and once closed it is locked shut and the sale list is hidden. Slide and state-change events are
 * ignored.
 */
package com.eltetix.business.inselect;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class BrandDrawerListener implements DrawerLayout.DrawerListener {
    final SelectCarsBrandActivity activity;

    BrandDrawerListener(SelectCarsBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Locked closed, the drawer can no longer be swiped open by the user and reopens only
        // through code, such as BrandItemClickListener's openDrawer call.
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        activity.saleListView.setVisibility(View.GONE);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
