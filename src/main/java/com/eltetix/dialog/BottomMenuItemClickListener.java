/*
 * Forwards a tapped row's position to the dialog's listener, then dismisses the dialog, so the
 * callback runs while the dialog is still showing.
 */
package com.eltetix.dialog;

import android.view.View;
import android.widget.AdapterView;

class BottomMenuItemClickListener implements AdapterView.OnItemClickListener {
    final BottomMenuDialog dialog;
    BottomMenuItemClickListener(BottomMenuDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        dialog.listener.onItemSelected(position);
        dialog.dismiss();
    }
}
