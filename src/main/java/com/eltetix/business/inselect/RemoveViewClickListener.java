package com.eltetix.business.inselect;

import android.view.View;

/**
 * Click listener for removing a view.
 */
class RemoveViewClickListener implements View.OnClickListener {

    private final ConfigurationFragment fragment;
    private final View removedView;

    RemoveViewClickListener(ConfigurationFragment fragment, View removedView) {
        this.fragment = fragment;
        this.removedView = removedView;
    }

    @Override
    public void onClick(View v) {
        // Removes the view given at construction. The toast shows on every click.
        fragment.rightTopLayout.removeView(removedView);
        fragment.showToast("删除成功");
    }
}
