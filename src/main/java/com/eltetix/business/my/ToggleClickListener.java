/*
 * Follow-button click handler installed by PersonalDetailsActivity2LoadCallback; it reaches the
 * activity through that callback and calls addFollow.
 */
package com.eltetix.business.my;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final PersonalDetailsActivity2LoadCallback outer;

    ToggleClickListener(PersonalDetailsActivity2LoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.activity.addFollow();
    }
}
