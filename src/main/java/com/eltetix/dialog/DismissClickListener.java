/*
 * Dismisses the given bottom menu dialog on any click and serves as its cancel button.
 */
package com.eltetix.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final BottomMenuDialog dialog;
    DismissClickListener(BottomMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
