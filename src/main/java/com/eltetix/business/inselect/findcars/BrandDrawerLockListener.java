/*
 * Keeps the fragment's drawer locked closed except while it is open, so the user cannot swipe it
 * out but can swipe it shut once code has opened it; slide and state changes are ignored.
 */
package com.eltetix.business.inselect.findcars;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

// 侧边滑出面板打开时解锁，关闭时锁定
class BrandDrawerLockListener implements android.support.v4.widget.DrawerLayout.DrawerListener{
    final BrandFindCarFragment fragment;
    BrandDrawerLockListener(BrandFindCarFragment pthis){
        this.fragment = pthis;
    }
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        fragment.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        fragment.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
