/*
 * Tests the car-series screen for series 201. It covers the summary with price, dealers and two
 * model lists, and the favourite button that first sends a guest to login. It also covers the
 * news, praise, video, picture, configuration and summary tabs, each of which requests its
 * endpoint with the series id. Helpers read the fragment of the shown tab, count data rows behind
 * header wrappers, and count broadcast receivers to prove that a replaced summary lets its lists
 * unregister. Separate tests check picture reuse in recycled news rows, and check that the
 * two-part configuration table stays aligned while it filters rows that are equal across cars.
 */
package com.eltetix.inselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.business.inselect.CarsInformationsActivity;
import com.eltetix.business.inselect.adapter.InfoFragmentListAdapter;
import com.eltetix.entity.CarSetBean;
import com.eltetix.entity.InfoListItemBean;
import com.eltetix.util.AppPreferences;
import com.eltetix.view.xlistview.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Job 2: the car-series screen and its six tabs. */
public class CarSeriesTest extends ScreenTestBase {

    /**
     * Each test sets this before any helper reads it.
     */
    private CarsInformationsActivity activity;

    /**
     * settle after the click lets the tab's request be recorded before sent reads it.
     */
    private void tab(int id, String endpoint) {
        activity.findViewById(id).performClick();
        settle();
        assertEquals("201", sent(endpoint).param("cppDetailId"));
    }

    /**
     * The list's adapter is a HeaderViewListAdapter, so the wrapped adapter counts only the data
     * rows, without headers and footers.
     */
    private int rows(int listId) {
        ListView list = activity.findViewById(listId);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The list fragment of the tab shown. */
    private XListView.IXListViewListener shownTab() {
        // fl_cars_info holds the fragment of the current tab; its onLoadMore is what the load-more
        // checks drive.
        return (XListView.IXListViewListener) activity.getSupportFragmentManager().findFragmentById(R.id.fl_cars_info);
    }

    /** Receivers of the two model lists of the summary (displacement and year), one per list. */
    private static long pkAlphaReceivers() {
        // Counts receivers whose filter holds UPDATA_PK_ALPHA; the summary's two model lists
        // register one each, so a live summary gives 2.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("UPDATA_PK_ALPHA")).count();
    }

    @Test
    public void showsTheSummaryAndEveryTab() {
        activity = Robolectric.buildActivity(CarsInformationsActivity.class,
                new Intent().putExtra("cppDetailId", "201").putExtra("type", 0)).setup().get();
        settle();
        assertEquals("201", sent("api/inchoose_cppDetail_info.x").param("cppDetailId"));
        assertEquals("指导价：12.58万 - 18.99万", ((TextView) activity.findViewById(R.id.tv_zhidaoprice)).getText().toString());
        assertEquals("201", sent("getDealersInfo.x").param("cppDetailId"));
        assertEquals(2, ((ListView) activity.findViewById(R.id.lv_jingxiaoshang)).getAdapter().getCount());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_cars_info)).getAdapter().getCount());
        activity.findViewById(R.id.ll_top_collect).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Once logged in as user 7, the same button sends the favourite instead of starting login.
        login(7);
        activity.findViewById(R.id.ll_top_collect).performClick();   // the favourite reloads the summary
        settle();
        // The favourite is sent with the uid of the login above.
        assertEquals("7", sent("add_favorites.x").param("uid"));
        // Still two after the summary reloaded, so the lists built by the first summary no longer
        // hold receivers.
        assertEquals(2, pkAlphaReceivers());

        tab(R.id.rb_info, "cppdetail_zixun.x");
        assertEquals(2, rows(R.id.xlv_info));
        ListView info = activity.findViewById(R.id.xlv_info);   // a cover picture and an empty imgs list: the one-picture row
        assertTrue(info.getAdapter().getView(1, null, info).findViewById(R.id.iv_one_img_right) != null);
        // The news, praise and video tabs are each checked the same way, through the shown
        // fragment's onLoadMore, expecting page "2".
        assertEquals("2", pageAfterAFailedLoadMore(shownTab()::onLoadMore, "cppdetail_zixun.x"));
        tab(R.id.rb_praise, "kkreview_koubei.x");
        assertEquals("2", pageAfterAFailedLoadMore(shownTab()::onLoadMore, "kkreview_koubei.x"));
        tab(R.id.rb_video, "cppdetail_video.x");
        assertEquals(2, rows(R.id.lv_car_video));
        assertEquals("2", pageAfterAFailedLoadMore(shownTab()::onLoadMore, "cppdetail_video.x"));
        tab(R.id.rb_pic, "cppdetail_picture.x");
        // Going back to the summary rebuilds it, so the summary endpoint is requested again with
        // the series id.
        tab(R.id.rb_summarize, "api/inchoose_cppDetail_info.x");
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_cars_info)).getAdapter().getCount());
        assertEquals(2, pkAlphaReceivers());   // the replaced summary let its lists' receivers go

        // Two cars are stored and the broadcast makes the screen read the list again, so the count
        // label shows 2.
        AppPreferences.getInstance().putString("pk", "[{\"carId\":3001},{\"carId\":3002}]");
        activity.sendBroadcast(new Intent("UPDATA_PK_CARS_INFO"));
        settle();
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_pk_count1)).getText().toString());
    }

    /**
     * Builds a news item with only imgs and label set; imgs is a JSON array of picture names.
     */
    private static InfoListItemBean article(String imgs) {
        InfoListItemBean item = new InfoListItemBean();
        item.imgs = imgs;
        item.label = "SUV";
        return item;
    }

    /**
     * A slot counts as showing a picture when its ImageView holds a drawable.
     */
    private static boolean shows(View row, int imageId) {
        return ((ImageView) row.findViewById(imageId)).getDrawable() != null;
    }

    @Test
    public void aNewsRowWithOneOrTwoPicturesShowsJustThose() {
        // The three items carry three, two and one pictures, in that order.
        InfoFragmentListAdapter adapter = new InfoFragmentListAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                article("[\"a_6.jpg\",\"b_6.jpg\",\"c_6.jpg\"]"), article("[\"a_6.jpg\",\"b_6.jpg\"]"), article("[\"a_6.jpg\"]")));
        View row = adapter.getView(0, null, null);
        assertTrue(shows(row, R.id.iv_img3));
        adapter.getView(1, row, null);   // the same row again, as the list recycles it
        assertTrue(shows(row, R.id.iv_img2));
        // Binding two pictures must clear the third slot filled by the earlier binding, or the
        // recycled row would keep the old image.
        assertFalse(shows(row, R.id.iv_img3));
        adapter.getView(2, row, null);
        assertTrue(shows(row, R.id.iv_img1));
        // Likewise, one picture clears the second slot left over from the row before.
        assertFalse(shows(row, R.id.iv_img2));
    }

    @Test
    @Config(qualifiers = "h300dp") // a short screen, so both halves of the table scroll
    public void configTabShowsTheTableAndFiltersEqualRows() {
        activity = Robolectric.buildActivity(CarsInformationsActivity.class,
                new Intent().putExtra("cppDetailId", "201").putExtra("type", 0)).setup().get();
        settle();
        tab(R.id.rb_configuration, "cppdetail_peizhi.x");
        ListView left = activity.findViewById(R.id.phlv_left);
        ListView right = activity.findViewById(R.id.phlv_right);
        // Four rows on each side: names on the left and the values for each car on the right, row
        // for row.
        assertEquals(4, left.getAdapter().getCount());
        assertEquals(4, right.getAdapter().getCount());
        assertEquals("厂商", ((CarSetBean) left.getAdapter().getItem(0)).getK());
        // ll_right_top holds one header per car, four here.
        assertEquals(4, ((LinearLayout) activity.findViewById(R.id.ll_right_top)).getChildCount());
        PkTest.assertTableLinesUp(activity);
        // The only-different filter keeps the rows whose values differ across the cars, 2 of the
        // 4.
        activity.findViewById(R.id.rb_different).performClick();
        settle();
        assertEquals(2, left.getAdapter().getCount());
        // After filtering, the first remaining row is displacement.
        assertEquals("排量(L)", ((CarSetBean) right.getAdapter().getItem(0)).getK());
        activity.findViewById(R.id.rb_all).performClick();
        settle();
        assertEquals(4, left.getAdapter().getCount());
        swipeUp(left);
        // After the swipe the first row is partly off the top. Both halves must then agree on
        // first position and offset, which proves they scroll together.
        assertTrue(left.getChildAt(0).getTop() < 0);
        assertEquals(left.getFirstVisiblePosition(), right.getFirstVisiblePosition());
        assertEquals(left.getChildAt(0).getTop(), right.getChildAt(0).getTop());
        PkTest.assertTableLinesUp(activity);
        PkTest.scrollToLastCar(activity);

        // 只看不同 is judged again on the cars left: without the two 1.6 L models no row differs
        activity.findViewById(R.id.rb_different).performClick();
        LinearLayout heads = activity.findViewById(R.id.ll_right_top);
        // Index 3 is deleted before index 2, so index 2 still points at the intended header when
        // it is clicked; two cars remain.
        heads.getChildAt(3).findViewById(R.id.car_set_iv_delete).performClick();
        heads.getChildAt(2).findViewById(R.id.car_set_iv_delete).performClick();
        settle();
        // The only-different filter is still on, and none of the 4 rows differs between the two
        // cars left, so the list is empty.
        assertEquals(0, left.getAdapter().getCount());
        activity.findViewById(R.id.rb_all).performClick();
        settle();
        // Each value row now holds two values, one per remaining car.
        assertEquals(2, ((CarSetBean) right.getAdapter().getItem(2)).getV().length);
        PkTest.assertTableLinesUp(activity);
    }
}
