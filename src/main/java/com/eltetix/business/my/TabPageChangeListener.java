/*
 * Highlights the selected tab on PersonalDetailsActivity2 as its ViewPager changes page. Each of
 * the four pages logs a StatService event and colors its tab label and count red_check, while the
 * other three tabs and counts go back to text_color. Only onPageSelected does work.
 */
package com.eltetix.business.my;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import com.baidu.mobstat.StatService;
import com.eltetix.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener{

    private final PersonalDetailsActivity2 activity;

    TabPageChangeListener(PersonalDetailsActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Left empty: colors change only when a page is selected, not while swiping.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions map to tabs in the order collect 0, reply 1, ask 2, appraisal 3, which has to
        // match the pager's page order; any other position changes nothing.
        switch (position) {
            case 0:
                // Every case resets all three other tabs, so the result does not depend on the
                // page selected before; going from 3 to 0 turns appraisal back to text_color.
                StatService.onEvent(activity, "Me _MypageS", "点击个人详情界面（收藏）");
                // ContextCompat.getColor looks up the color resource the same way on every API
                // level.
                activity.collectTab.setTextColor(ContextCompat.getColor(activity, R.color.red_check));
                activity.collectCountView.setTextColor(ContextCompat.getColor(activity, R.color.red_check));
                activity.replyTab.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.replyCountView.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.askTab.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.askCountView.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.appraisalTab.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.appraisalCountView.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                break;
            case 1:
                // Each page sends its own event id and label to StatService, so the statistics
                // show which tab was opened.
                StatService.onEvent(activity, "Me _MypageR", "点击个人详情界面（回复）");
                activity.replyTab.setTextColor(ContextCompat.getColor(activity, R.color.red_check));
                activity.replyCountView.setTextColor(ContextCompat.getColor(activity, R.color.red_check));
                activity.collectTab.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.collectCountView.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.askTab.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.askCountView.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.appraisalTab.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.appraisalCountView.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                break;
            case 2:
                // The ask count recolored here holds the answer plus question total set by
                // PersonalDetailsActivity2LoadCallback.
                StatService.onEvent(activity, "Me _MypageQA", "点击个人详情界面（问答）");
                activity.askTab.setTextColor(ContextCompat.getColor(activity, R.color.red_check));
                activity.askCountView.setTextColor(ContextCompat.getColor(activity, R.color.red_check));
                activity.collectTab.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.collectCountView.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.replyTab.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.replyCountView.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.appraisalTab.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.appraisalCountView.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                break;
            case 3:
                // The appraisal count shows evaluationNum plus kkArticleNum, as filled in by the
                // load callback.
                StatService.onEvent(activity, "Me _MypageTE", "点击个人详情界面（评测）");
                activity.appraisalTab.setTextColor(ContextCompat.getColor(activity, R.color.red_check));
                activity.appraisalCountView.setTextColor(ContextCompat.getColor(activity, R.color.red_check));
                activity.collectTab.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.collectCountView.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.replyTab.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.replyCountView.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.askTab.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                activity.askCountView.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                break;
        }
    }

    /**
     * Also empty; scroll state has no effect on the tab colors.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
