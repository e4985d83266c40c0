/*
 * Opens the right-hand drawer on a tap on any brand row, and for rows below the header it loads
 * that brand's covers.
 */
package com.eltetix.business.inselect;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

class BrandItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCarsBrandActivity activity;

    BrandItemClickListener(SelectCarsBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // isOpen is set and the drawer opens before the position check, so even a tap on the
        // header opens it.
        activity.isOpen = true;
        activity.drawerLayout.openDrawer(Gravity.RIGHT);

        // Position 0 is the list header
        if (position > 0) {
            // The header shifts list positions by one, so tapping position 3 selects allBrands
            // index 2; the brand's id string is parsed to an Integer for showCovers.
            activity.selectedBrandIndex = position - 1;
            activity.showCovers(Integer.valueOf(activity.allBrands.get(position - 1).getId()));
        }

    }
}
