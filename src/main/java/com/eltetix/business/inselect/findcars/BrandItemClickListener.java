/*
 * Opens the right-hand drawer for any tapped brand row, setting drawerOpenRequested on the
 * fragment first.
 */
package com.eltetix.business.inselect.findcars;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

// 品牌列表项的点击事件，打开品牌车型侧边滑出面板
class BrandItemClickListener implements AdapterView.OnItemClickListener{
    final BrandFindCarFragment fragment;
    BrandItemClickListener(BrandFindCarFragment pthis){
        this.fragment = pthis;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.drawerOpenRequested = true;
        fragment.drawerLayout.openDrawer(Gravity.RIGHT);
        // Row 0 only opens the drawer; row n loads covers for allBrands entry n-1, so row 1 maps
        // to index 0.
        if(position>0) {
            fragment.showCoverForBrand(Integer.valueOf(fragment.allBrands.get(position - 1).getId()));
        }
    }
}
