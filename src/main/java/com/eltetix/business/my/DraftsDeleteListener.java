/*
 * Runs when the user confirms in the delete dialog: it removes the draft at the captured position
 * from DraftsActivity's adapter, then closes the dialog.
 */
package com.eltetix.business.my;

import com.eltetix.dialog.DeleteConfirmDialog;

class DraftsDeleteListener implements DeleteConfirmDialog.OnDeleteConfirmListener {

    private final DraftsActivity activity;
    private final int position;

    DraftsDeleteListener(DraftsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        activity.adapter.removeDraft(position);
        activity.dialog.dismiss();
    }
}
