/*
 * Supplies an icon resource id for each page index, plus the page count.
 */
package com.eltetix.view;

public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
