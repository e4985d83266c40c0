/*
 * Closes the praise fragment's dialog when the bound view is clicked; it keeps no other state.
 */
package com.eltetix.business.inselect;

import android.view.View;

class PraiseDialogCloseListener implements View.OnClickListener {
    final PraiseFragment fragment;

    PraiseDialogCloseListener(PraiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
