/*
 * Drives the review list screens. KankeAssessListActivity2 shows a titled toolbar, an advert pager
 * and a tab pager whose fragments hold the rows. A sort popup reloads the list with a new source,
 * and taps open the advert, detail and create screens. Destroying the activity must leave no
 * message 1 queued on its handler. The second case checks that, after a failed load more, the list
 * and all three liker types ask for page 2 again.
 */
package com.eltetix.kanke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.recommend.kanke.CreateKankeAssessActivity;
import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.business.recommend.kanke.KankeAssessListActivity;
import com.eltetix.business.recommend.kanke.KankeAssessListActivity2;
import com.eltetix.business.recommend.kanke.KankeAssessListFragment;
import com.eltetix.business.recommend.kanke.KankeFavorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class KankeListTest extends ScreenTestBase {

    @Test
    public void listShowsAdvertsPagesSortsAndOpensScreens() {
        ActivityController<KankeAssessListActivity2> controller = Robolectric.buildActivity(KankeAssessListActivity2.class, new Intent()).setup();
        KankeAssessListActivity2 activity = controller.get();
        settle();
        assertEquals("侃客测评", ((android.support.v7.widget.Toolbar) activity.findViewById(R.id.kanke_list_toolbar)).getTitle().toString());
        ViewPager ads = activity.findViewById(R.id.item_kanke_assess_list_viewpager);
        // A count of Integer.MAX_VALUE lets the advert pager be swiped without reaching an end.
        assertEquals(Integer.MAX_VALUE, ads.getAdapter().getCount());
        ViewPager pages = activity.findViewById(R.id.kanke_assess_list_viewpager);
        // instantiateItem returns the fragment for tab 0, so its views can be reached without
        // swiping.
        KankeAssessListFragment first = (KankeAssessListFragment) pages.getAdapter().instantiateItem(pages, 0);
        RecyclerView rows = first.getView().findViewById(R.id.swipe_target);
        assertEquals(2, rows.getAdapter().getItemCount());
        SwipeToLoadLayout swipe = first.getView().findViewById(R.id.swipetoloadlayout);
        // The flag is private, so it is read by reflection. With only two rows loaded, load more
        // is switched off.
        assertFalse((Boolean) ReflectionHelpers.getField(swipe, "loadMoreEnabled"));

        // The sort row opens a popup window. Choosing the hot entry relabels the row as 热门评测 and
        // reloads with source 2.
        activity.findViewById(R.id.item_kanke_assess_list_parent_sort_ll).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_kanke_hot_layout).performClick();
        settle();
        assertEquals("热门评测", ((TextView) activity.findViewById(R.id.item_kanke_assess_list_parent_sort)).getText().toString());
        assertEquals("2", sent("kkreview_getlist.x").param("source"));

        // The first advert page opens its target with id 7.
        ads.getChildAt(0).performClick();
        assertEquals("7", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        // A RecyclerView creates no child views until it is measured and laid out. A 480x2000 box
        // fits both rows, so getChildAt(1) exists.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        rows.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(KankeAssessDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra("id"));
        activity.findViewById(R.id.kanke_assess_list_create).performClick();
        assertEquals(CreateKankeAssessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After destroy no message 1 may stay queued on mHandler. Otherwise it would still be
        // delivered to the finished activity.
        controller.destroy();
        assertFalse(((Handler) ReflectionHelpers.getField(activity, "mHandler")).hasMessages(1));
    }

    @Test
    public void aLoadMoreAfterAFailedOneAsksForTheSamePage() {
        KankeAssessListActivity list = Robolectric.buildActivity(KankeAssessListActivity.class, new Intent()).setup().get();
        settle();
        // Page 1 is loaded at setup. A failed load more must not move the page counter, so the
        // next try asks for page 2 again, not page 3.
        assertEquals("2", pageAfterAFailedLoadMore(list::onLoadMore, "kkreview_getlist.x"));
        // The array is indexed by the liker screen's type: 0 for reviews, 1 for discussions, 2 for
        // news.
        String[] endpoints = {"kkreview_user_zan_list.x", "jiaoliu_user_zan_list.x", "news/zanList.x"};
        for (int type = 0; type < 3; type++) {
            KankeFavorActivity likers = Robolectric.buildActivity(KankeFavorActivity.class,
                    new Intent().putExtra("id", "7").putExtra("bid", "8").putExtra("type", type)).setup().get();
            settle();
            // The endpoint is given as the assertion message, so a failure names the type that
            // broke.
            assertEquals(endpoints[type], "2", pageAfterAFailedLoadMore(likers::onLoadMore, endpoints[type]));
        }
    }
}
