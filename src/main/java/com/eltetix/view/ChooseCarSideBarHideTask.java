/*
 * Runnable that hides the given ChooseCarSideBar's overlay view by making it invisible.
 */
package com.eltetix.view;

import android.view.View;

class ChooseCarSideBarHideTask implements Runnable {
    ChooseCarSideBarHideTask(ChooseCarSideBar bar) { this.bar = bar; }
    public void run() {
        bar.overlayView.setVisibility(View.INVISIBLE);
    }
    final ChooseCarSideBar bar;
}
