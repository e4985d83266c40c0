/*
 * Shared click handler for the simple-search filter buttons that passes the tapped view to the
 * fragment's selectFilter. Attach it only to Buttons, since the view is cast.
 */
package com.eltetix.business.inselect.findcars;

import android.view.View;
import android.widget.Button;

/**
 * 简单找车点击复用
 */

class JianDanButtonClickListener implements View.OnClickListener {

    final JianDanFindCarFragment context;

    JianDanButtonClickListener(JianDanFindCarFragment jianDanFindCarFragment) {
        this.context = jianDanFindCarFragment;
    }

    @Override
    public void onClick(View v) {
        context.selectFilter((Button) v);
    }

}
