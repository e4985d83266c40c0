/*
 * Applies a comment tag filter in PraiseFragment: tapping a tag selects it, tapping the selected
 * tag again clears it, and either way the list refreshes and the tag dialog closes.
 */
package com.eltetix.business.inselect;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class LabTagClickListener implements TagFlowLayout.OnTagClickListener {
    final PraiseFragment fragment;

    LabTagClickListener(PraiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Clicking the selected tag again clears the filter
        if (fragment.tagId != Integer.valueOf(fragment.carMouth.tags.get(position).id)){
            fragment.tagId = Integer.valueOf(fragment.carMouth.tags.get(position).id);
            fragment.onRefresh();
        } else {
            fragment.tagId = 0;
            fragment.onRefresh();
        }

        fragment.dialog.dismiss();
        return false;
    }
}
