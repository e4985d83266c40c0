/*
 * Toggles the tag filter of a PraiseFragment when a tag is tapped. A different tag's numeric id
 * becomes the filter, and tapping the current tag resets it to 0. Either way the list is
 * refreshed.
 */
package com.eltetix.business.inselect;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class PraiseTagClickListener implements TagFlowLayout.OnTagClickListener {

    final PraiseFragment fragment;

    PraiseTagClickListener(PraiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Clicking the selected tag again clears the filter
        if (fragment.tagId != Integer.valueOf(fragment.carMouth.tags.get(position).id)) {
            // Example: with tagId 0, tapping a tag whose id is "7" sets tagId to 7. Tapping it
            // again sets tagId back to 0.
            fragment.tagId = Integer.valueOf(fragment.carMouth.tags.get(position).id);
            fragment.onRefresh();
        } else {
            fragment.tagId = 0;
            fragment.onRefresh();
        }
        return false;
    }
}
