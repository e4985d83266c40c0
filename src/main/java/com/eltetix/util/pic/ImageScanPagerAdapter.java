/*
 * Feeds a ViewPager one ImageScanFragment per CarStylePicture, passing each picture's url and desc
 * to newInstance. FragmentStatePagerAdapter holds fragments only for pages near the current one,
 * and the list is kept as the reference the caller passed in.
 */
package com.eltetix.util.pic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eltetix.entity.CarStylePicture;

import java.util.ArrayList;

class ImageScanPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<CarStylePicture> pictures;

    ImageScanPagerAdapter(FragmentManager fm, ArrayList<CarStylePicture> pictures) {
        super(fm);
        this.pictures = pictures;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageScanFragment.newInstance(pictures.get(position).getUrl(), pictures.get(position).getDesc());
    }

    @Override
    public int getCount() {
        return pictures.size();
    }
}
