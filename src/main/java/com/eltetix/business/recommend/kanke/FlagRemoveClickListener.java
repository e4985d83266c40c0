/*
 * Removes the tapped tag from the activity's selected flags by position and updates the count text
 * showing how many more can be added.
 */
package com.eltetix.business.recommend.kanke;

import android.view.View;

import com.zhy.view.flowlayout.TagFlowLayout;

class FlagRemoveClickListener implements TagFlowLayout.OnTagClickListener {

    final AddFlagActivity activity;

    FlagRemoveClickListener(AddFlagActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, com.zhy.view.flowlayout.FlowLayout parent) {
        // The click position indexes selectedFlags directly, so the selected layout must show that
        // list in the same order.
        activity.selectedFlags.remove(position);
        activity.selectedAdapter.notifyDataChanged();
        // After removing one of six flags, the text shows 1.
        activity.addNumText.setText("已添加 （还可以添加" + (6 - activity.selectedFlags.size()) + "个标签，点击可以删除）");
        return true;
    }
}
