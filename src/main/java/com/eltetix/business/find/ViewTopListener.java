/*
 * Stores the watched view's top offset in the fragment's scrollPosition after each global layout
 * pass, so the fragment keeps its latest laid-out position.
 */
package com.eltetix.business.find;

import android.view.View;
import android.view.ViewTreeObserver;

class ViewTopListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View view;
    private final FindFragment fragment;

    ViewTopListener(FindFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        fragment.scrollPosition = view.getTop();
    }

}
