/*
 * Hides the side bar's letter view when run, using INVISIBLE so the view keeps its place in the
 * layout.
 */
package com.eltetix.business.inselect;

import android.view.View;

class SideBarHideRunnable implements Runnable {
    final SelectCarBrandSideBar sideBar;
    SideBarHideRunnable(SelectCarBrandSideBar sideBar) {
        this.sideBar = sideBar;
    }

    @Override
    public void run() {
        sideBar.letterView.setVisibility(View.INVISIBLE);
    }
}
