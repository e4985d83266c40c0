/*
 * Click listener holding an InfoFragment. Its onClick is empty, so attaching it only marks the
 * view clickable.
 */
package com.eltetix.business.inselect;

import android.view.View;

class InfoClickListener implements View.OnClickListener {
    final InfoFragment fragment;

    InfoClickListener(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
