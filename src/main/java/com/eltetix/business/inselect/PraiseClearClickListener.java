/*
 * Click listener that asks its PraiseFragment to show the detail dialog, passing 0.
 */
package com.eltetix.business.inselect;

import android.view.View;

class PraiseClearClickListener implements View.OnClickListener {

    final PraiseFragment fragment;

    PraiseClearClickListener(PraiseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.showDetailDialog(0);
    }
}
