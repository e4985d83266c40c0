/*
 * Creates the three find-car tab fragments on demand and caches each one in a static map keyed by
 * tab position. Repeated calls for the same position return the same instance for as long as the
 * process lives.
 */
package com.eltetix.business.inselect.findcars;

import android.support.v4.app.Fragment;

import java.util.HashMap;

/*
 * Description：查车选车工厂类
 */
public class FindCarsFragmentFactory {

    private static HashMap<Integer, Fragment> saveFragment = new HashMap<Integer, Fragment>();



    public static Fragment getFragment(int position) {

        //现在有了Map集合，以后想取出fragment的时候，优先从map集合中取
        Fragment ft = saveFragment.get(position);
        if (ft == null) {
            // Positions other than 0 to 2 leave ft null, and that null is cached and returned.
            switch (position) {
                case 0:
                    ft = new BrandFindCarFragment();
                    break;
                case 1:
                    ft = new TiaoJianFindCarFragment();
                    break;
                case 2:
                    ft = new JianDanFindCarFragment();
                    break;
            }

            saveFragment.put(position, ft);//把每一个管理好的fragment对象，都缓存到map集合中
        }
        return ft;
    }
}
