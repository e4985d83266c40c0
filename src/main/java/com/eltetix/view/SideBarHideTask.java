/*
 * Runnable that makes the given SideBar2's overlay view invisible when run.
 */
package com.eltetix.view;

import android.view.View;

class SideBarHideTask implements Runnable {
    SideBarHideTask(SideBar2 sideBar) { this.sideBar = sideBar; }
    public void run() {
        sideBar.overlayView.setVisibility(View.INVISIBLE);
    }
    final SideBar2 sideBar;
}
