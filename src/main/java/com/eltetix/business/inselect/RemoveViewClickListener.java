package com.eltetix.business.inselect;

import android.view.View;

/**
 * Removes one car of the series from the table: its header cell and its value in every row.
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
        // The header's position is the car's column. The chosen filter is then applied again.
        int column = fragment.rightTopLayout.indexOfChild(removedView);
        fragment.rightTopLayout.removeView(removedView);
        fragment.rightAdapter.removeColumn(fragment.allCarSets, column);
        fragment.onCheckedChanged(fragment.settingGroup, fragment.settingGroup.getCheckedRadioButtonId());
        fragment.showToast("删除成功");
    }
}
