package com.eltetix.business.inselect;

import android.view.View;

/**
 * Removes only the header cell of one compared car. The configuration lists are left unchanged.
 */
class RemoveHeadClickListener implements View.OnClickListener {
    RemoveHeadClickListener(MyCarPkResultAction action, View view){
        this.action = action;
        this.view = view;
    }

    final MyCarPkResultAction action;
    final View view;

    @Override
    public void onClick(View v) {
        action.rightTopLayout.removeView(view);
        action.showToast("删除成功");
    }
}
