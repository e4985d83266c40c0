/*
 * Click handler for the first option row of the condition search that passes the tapped view to
 * selectLevel. Attach it only to Buttons, as the view is cast.
 */
package com.eltetix.business.inselect.findcars;

import android.view.View;
import android.widget.Button;

// 第一个 level 
class TiaoJianFirstOptionListener implements View.OnClickListener {
    final TiaoJianFindCarFragment context;

    TiaoJianFirstOptionListener(TiaoJianFindCarFragment tiaoJianFindCarFragment) {
        this.context = tiaoJianFindCarFragment;
    }

    @Override
    public void onClick(View v) {
        context.selectLevel((Button) v);
    }
}
