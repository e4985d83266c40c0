/*
 * Adds a tapped hot flag to the activity's selected flags, allowing at most six and no two with
 * the same name, then refreshes the selected tags and the remaining-count text.
 */
package com.eltetix.business.recommend.kanke;

import android.view.View;

import com.eltetix.entity.FlagBeen;
import com.zhy.view.flowlayout.TagFlowLayout;

class FlagAddClickListener implements TagFlowLayout.OnTagClickListener {

    final AddFlagActivity activity;

    FlagAddClickListener(AddFlagActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, com.zhy.view.flowlayout.FlowLayout parent) {

        // With six already selected, the tap only shows a toast and nothing is added.
        if (activity.selectedFlags.size() >= 6) {
            activity.showToast("不能添加更多的标签");
        } else {
            // Skip flags that are already selected
            for (FlagBeen flag : activity.selectedFlags) {
                // Names are compared rather than objects, so a different object with the same name
                // still counts as a duplicate.
                if (flag.name.equals(activity.hotFlags.get(position).name)) {
                    return true;
                }
            }

            activity.selectedFlags.add(activity.hotFlags.get(position));
            activity.selectedAdapter.notifyDataChanged();
            // The text shows 6 minus the new count; adding a fourth flag shows 2.
            activity.addNumText.setText("已添加 （还可以添加" + (6 - activity.selectedFlags.size()) + "个标签，点击可以删除）");
        }
        return true;
    }
}
