/*
 * Click handler for a dialog option: it closes MyDataActivity's dialog and then calls updateSex
 * with 0.
 */
package com.eltetix.business.my;

import android.view.View;

class MyDataOptionZeroListener implements View.OnClickListener{
    final MyDataActivity activity;
    MyDataOptionZeroListener(MyDataActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.updateSex(0);
    }

}
