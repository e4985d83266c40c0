/*
 * Click handler for the second option row of the condition search that passes the tapped view to
 * selectPai. Attach it only to Buttons, as the view is cast.
 */
package com.eltetix.business.inselect.findcars;

import android.view.View;
import android.widget.Button;

//tiaojian第二个 paizao

class TiaoJianSecondOptionListener implements View.OnClickListener {
    final TiaoJianFindCarFragment context;

    TiaoJianSecondOptionListener(TiaoJianFindCarFragment tiaoJianFindCarFragment) {
        this.context = tiaoJianFindCarFragment;
    }

    @Override
    public void onClick(View v) {
        context.selectPai((Button) v);
    }
}
