/*
 * Responds to a tap on a series cover. It records the tapped index, and when the series' dealer
 * price matches neither of the two fixed marker strings it stores the series name, requests that
 * series' car count and locks the style drawer closed.
 */
package com.eltetix.business.inselect;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;

class BrandCoverItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCarsBrandActivity activity;

    BrandCoverItemClickListener(SelectCarsBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedCoverIndex is set on every tap, even when the price check below skips the load.
        activity.selectedCoverIndex = position;
        if (!activity.carCoverList.get(position).getDealer_price().equals("未上市") && !"暂无报价".equals(activity.carCoverList.get(position).getDealer_price())) {
            activity.seriesName = activity.carCoverList.get(position).getAlias_name();
            activity.loadCarCount(activity.carCoverList.get(position).getAlias_id());
            activity.styleDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }
}
