/*
 * Connects the delete-confirmation dialog to the activity, so confirming calls activity.deleteFlag
 * with the row position fixed when the listener was built.
 */
package com.eltetix.business.recommend.kanke;

import com.eltetix.dialog.DeleteConfirmDialog;

class DeleteFlagConfirmListener implements DeleteConfirmDialog.OnDeleteConfirmListener {

    final CreateFlagActivity activity;

    final int position;

    DeleteFlagConfirmListener(CreateFlagActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        activity.deleteFlag(position);
    }
}
