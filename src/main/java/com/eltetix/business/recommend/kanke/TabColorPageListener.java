/*
 * Keeps the three tab labels of KankeAssessListActivity2 in step with its ViewPager. When a page
 * is selected, the matching label among selectText, newsText and listText gets the red_check
 * colour and fake bold, while the other two go back to title_black and normal weight.
 */
package com.eltetix.business.recommend.kanke;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import com.eltetix.R;

class TabColorPageListener implements ViewPager.OnPageChangeListener {
    final KankeAssessListActivity2 activity;

    TabColorPageListener(KankeAssessListActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress is ignored; the labels change only once a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0, 1 and 2 map to selectText, newsText and listText in that order; any other
        // position leaves all labels as they were.
        switch (position) {
            case 0:
                activity.selectText.setTextColor(ContextCompat.getColor(activity.context, R.color.red_check));
                activity.newsText.setTextColor(ContextCompat.getColor(activity.context, R.color.title_black));
                activity.listText.setTextColor(ContextCompat.getColor(activity.context, R.color.title_black));

                // Fake bold is set on the Paint, so it thickens the glyphs without changing the
                // typeface; each case also resets the other two labels explicitly.
                activity.selectText.getPaint().setFakeBoldText(true);
                activity.newsText.getPaint().setFakeBoldText(false);
                activity.listText.getPaint().setFakeBoldText(false);
                break;
            case 1:
                activity.selectText.setTextColor(ContextCompat.getColor(activity.context, R.color.title_black));
                activity.newsText.setTextColor(ContextCompat.getColor(activity.context, R.color.red_check));
                activity.listText.setTextColor(ContextCompat.getColor(activity.context, R.color.title_black));

                activity.selectText.getPaint().setFakeBoldText(false);
                activity.newsText.getPaint().setFakeBoldText(true);
                activity.listText.getPaint().setFakeBoldText(false);
                break;
            case 2:
                activity.selectText.setTextColor(ContextCompat.getColor(activity.context, R.color.title_black));
                activity.newsText.setTextColor(ContextCompat.getColor(activity.context, R.color.title_black));
                activity.listText.setTextColor(ContextCompat.getColor(activity.context, R.color.red_check));

                activity.selectText.getPaint().setFakeBoldText(false);
                activity.newsText.getPaint().setFakeBoldText(false);
                activity.listText.getPaint().setFakeBoldText(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
