/*
 * Returns true for every group click, which tells the list the click is handled, so no group
 * expands or collapses on a tap.
 */
package com.eltetix.business.inselect;

import android.view.View;
import android.widget.ExpandableListView;

class PaiLiangGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final PaiLiangDialog dialog;

    PaiLiangGroupClickListener(PaiLiangDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
