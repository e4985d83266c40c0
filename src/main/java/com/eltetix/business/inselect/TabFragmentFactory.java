/*
 * Maps a tab position to a newly built fragment.
 */
package com.eltetix.business.inselect;

import android.support.v4.app.Fragment;


public class TabFragmentFactory {


    /**
     * 根据当前位置，获取对应的Fragment
     *
     * @param position 位置
     * @return 对应的Fragment
     */
    public static Fragment getFragment(int position) {
        // Each call builds a new instance: 0 summary, 1 configuration, 2 info, 3 praise, 4 video,
        // 5 pictures. Any other position, such as 6 or -1, returns null, so callers must stay
        // within 0 to 5.
        Fragment fragment = null;
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new SummarizeFragment();
                    break;
                case 1:
                    fragment = new ConfigurationFragment();
                    break;
                case 2:
                    fragment = new InfoFragment();
                    break;
                case 3:
                    fragment = new PraiseFragment();
                    break;
                case 4:
                    fragment = new VideoFragment();
                    break;
                case 5:
                    fragment = new PicFragment();
                    break;
            }
        }
        return fragment;
    }

}
