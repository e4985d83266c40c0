package com.eltetix.business.inselect;

import android.view.View;

/**
 * Removes one compared car: its header cell and its value in every row, then applies the chosen
 * filter again to the remaining cars.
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
        int column = action.rightTopLayout.indexOfChild(view);
        action.rightTopLayout.removeView(view);
        action.rightAdapter.removeColumn(action.carSets, column);
        action.onCheckedChanged(action.settingGroup, action.settingGroup.getCheckedRadioButtonId());
        action.showToast("删除成功");
    }
}
