/*
 * A click listener tied to a fragment that does nothing when a click arrives.
 */
package com.eltetix.business.inselect;

import android.view.View;

class PicFragmentClickListener implements View.OnClickListener {
    final PicFragment fragment;
    PicFragmentClickListener(PicFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // 点击不做处理
    }
}
