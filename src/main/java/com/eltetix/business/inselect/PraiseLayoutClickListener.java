/*
 * Dismisses the fragment's dialog when the praise title layout is clicked, reaching the fragment
 * through the PraiseCarInfoCallback that created it.
 */
package com.eltetix.business.inselect;

import android.view.View;

class PraiseLayoutClickListener implements View.OnClickListener {
    final PraiseCarInfoCallback fragmentHolder;

    PraiseLayoutClickListener(PraiseCarInfoCallback fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public void onClick(View v) {
        fragmentHolder.fragment.dialog.dismiss();
    }
}
