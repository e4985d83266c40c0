/*
 * Click handler for the third option row of the condition search that passes the tapped view to
 * selectBian. Attach it only to Buttons, as the view is cast.
 */
package com.eltetix.business.inselect.findcars;

import android.view.View;
import android.widget.Button;

//tiaojian 第三个  bianshu

class TiaoJianThirdOptionListener implements View.OnClickListener {
    final TiaoJianFindCarFragment context;

    TiaoJianThirdOptionListener(TiaoJianFindCarFragment tiaoJianFindCarFragment) {
        this.context = tiaoJianFindCarFragment;
    }

    @Override
    public void onClick(View v) {
        context.selectBian((Button) v);
    }
}
