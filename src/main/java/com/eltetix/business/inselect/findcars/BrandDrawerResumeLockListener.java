/*
 * Applies the same lock policy to the fragment's drawerLayout: opening unlocks it so it can be
 * dragged closed, and closing sets LOCK_MODE_LOCKED_CLOSED so it cannot be dragged open; slide
 * offsets and state changes go unhandled.
 */
package com.eltetix.business.inselect.findcars;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

// 侧边滑出面板打开时解锁，关闭时锁定
class BrandDrawerResumeLockListener implements android.support.v4.widget.DrawerLayout.DrawerListener{
    final BrandFindCarFragment fragment;
    BrandDrawerResumeLockListener(BrandFindCarFragment pthis){
        fragment = pthis;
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
