package com.eltetix.business.inselect.findcars;

import android.support.v4.app.Fragment;

import java.util.HashMap;

//找车-分类页面缓存
public class FindCarFragmentFactory {

    /**
     * Stays empty: each call creates a new fragment, so a revisited tab starts without choices,
     * as its new views show.
     */
    private static HashMap<Integer, Fragment> cache = new HashMap<>();

    public static Fragment getFragment(int position) {
        Fragment fragment = cache.get(position);
        if (fragment == null) {
            // Position 0 is brand, 1 filter conditions, 2 JianDan.
            switch (position) {
                case 0:
                    fragment = new BrandFindCarFragment();//品牌找车
                    break;
                case 1:
                    fragment = new TiaoJianFindCarFragment();// 筛选条件
                    break;
                case 2:
                    fragment = new JianDanFindCarFragment();
                    break;
            }
        }
        return fragment;
    }

}
