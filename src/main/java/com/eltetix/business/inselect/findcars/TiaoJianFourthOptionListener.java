/*
 * Click handler for the fourth option row of the condition search that passes the tapped view to
 * selectGuo. Attach it only to Buttons, as the view is cast.
 */
package com.eltetix.business.inselect.findcars;

import android.view.View;
import android.widget.Button;

//tiaojian 第四个 guobian
class TiaoJianFourthOptionListener implements View.OnClickListener {
    final TiaoJianFindCarFragment context;

    TiaoJianFourthOptionListener(TiaoJianFindCarFragment tiaoJianFindCarFragment) {
        this.context = tiaoJianFindCarFragment;
    }

    @Override
    public void onClick(View v) {
        context.selectGuo((Button) v);
    }
}
