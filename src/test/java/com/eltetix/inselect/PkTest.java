/*
 * Tests the compare list stored in AppPreferences under "pk" and the comparison result screen. The
 * first test checks that at least two cars must be ticked, and that the ticked ids and names reach
 * the result screen joined by commas. It then checks that the result table filters, scrolls and
 * drops a car while staying aligned. assertTableLinesUp and scrollToLastCar are static so that
 * CarSeriesTest can run them on its configuration tab, which uses the same table ids. The other
 * tests cover long-press deletion, which must not move ticks onto other rows, and the eight-car
 * limit on adding.
 */
package com.eltetix.inselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.inselect.ContrastActivity;
import com.eltetix.business.inselect.MyCarPkResultAction;
import com.eltetix.business.inselect.SelectCarsBrandActivity;
import com.eltetix.entity.CarSetBean;
import com.eltetix.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the PK list and its result. */
public class PkTest extends ScreenTestBase {

    /**
     * Three stored cars in list order: positions 0, 1 and 2 hold carIds 3001, 3002 and 4001.
     */
    private static final String THREE = "[{\"carId\":3001,\"name\":\"速腾 2016款舒适型\"},"
            + "{\"carId\":3002,\"name\":\"速腾 2016款豪华型\"},{\"carId\":4001,\"name\":\"迈腾 2017款领先型\"}]";

    @Test
    @Config(qualifiers = "h300dp") // a short screen, so both halves of the result table scroll
    public void comparesTheCheckedCars() {
        AppPreferences.getInstance().putString("pk", THREE);
        ContrastActivity activity = Robolectric.buildActivity(ContrastActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.car_add_listview);
        assertEquals(3, list.getAdapter().getCount());
        ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.pk_check)).setChecked(true);
        activity.findViewById(R.id.handcar_btn_mycarpk_pk).performClick();
        // One ticked car is not enough, so the toast asks for at least two models.
        assertEquals("请添加至少两款车型,再进行对比", ShadowToast.getTextOfLatestToast());
        ((CheckBox) list.getAdapter().getView(2, null, list).findViewById(R.id.pk_check)).setChecked(true);
        activity.findViewById(R.id.handcar_btn_mycarpk_pk).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCarPkResultAction.class.getName(), next.getComponent().getClassName());
        // Only the ticked cars are passed, in list order: positions 0 and 2.
        assertEquals("3001,4001", next.getStringExtra("ids"));
        assertEquals("速腾 2016款舒适型,迈腾 2017款领先型", next.getStringExtra("names"));

        MyCarPkResultAction result = Robolectric.buildActivity(MyCarPkResultAction.class, next).setup().get();
        settle();
        assertEquals("3001,4001", sent("cppdetail_chexingduibi.x").param("ids"));
        ListView rows = result.findViewById(R.id.phlv_left);
        // All four rows show first; the only-different filter below narrows them to 2 and the all
        // button brings back 4.
        assertEquals(4, rows.getAdapter().getCount());
        assertTableLinesUp(result);
        result.findViewById(R.id.rb_different).performClick();
        settle();
        assertEquals(2, rows.getAdapter().getCount());
        result.findViewById(R.id.rb_all).performClick();
        settle();
        assertEquals(4, rows.getAdapter().getCount());
        ListView values = result.findViewById(R.id.phlv_right);
        swipeUp(rows);
        // After the swipe the first row is partly off the top, and the value list must stand at
        // the same position and offset.
        assertTrue(rows.getChildAt(0).getTop() < 0);
        assertEquals(rows.getFirstVisiblePosition(), values.getFirstVisiblePosition());
        assertEquals(rows.getChildAt(0).getTop(), values.getChildAt(0).getTop());
        assertTableLinesUp(result);
        scrollToLastCar(result);

        ViewGroup heads = result.findViewById(R.id.ll_right_top);
        // Deleting the first header removes car 3001 and leaves one column, for 4001.
        heads.getChildAt(0).findViewById(R.id.car_set_iv_delete).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, heads.getChildCount());
        assertEquals("迈腾 2017款领先型", ((TextView) heads.getChildAt(0).findViewById(R.id.car_set_tv_dec)).getText().toString());
        // Each value row now holds a single value; row 1 shows the remaining car's class.
        assertEquals("中型车", ((CarSetBean) values.getAdapter().getItem(1)).getV()[0]);
        assertTableLinesUp(result);
        // With one car left, a whole value row is as wide as its single header.
        assertEquals(heads.getChildAt(0).getWidth(), values.getChildAt(0).getWidth());
    }

    /**
     * Every visible name stands level with its values' row and is as tall, and car i's header
     * stands above car i's value cell, as wide.
     */
    static void assertTableLinesUp(Activity a) {
        ListView left = a.findViewById(R.id.phlv_left);
        ListView right = a.findViewById(R.id.phlv_right);
        ViewGroup heads = a.findViewById(R.id.ll_right_top);
        // The first visible positions must match, or child i on each side would be a different
        // row.
        assertEquals(left.getFirstVisiblePosition(), right.getFirstVisiblePosition());
        for (int i = 0; i < left.getChildCount(); i++) {
            // Index 1 of screen is the y on screen, so the name and its values start at the same
            // height.
            assertEquals(screen(left.getChildAt(i))[1], screen(right.getChildAt(i))[1]);
            assertEquals(left.getChildAt(i).getHeight(), right.getChildAt(i).getHeight());
        }
        // Columns are compared only in the first visible value row, whose cells must match the
        // headers one for one.
        ViewGroup cells = right.getChildAt(0).findViewById(R.id.set_right_list_item_gv);
        assertEquals(heads.getChildCount(), cells.getChildCount());
        for (int i = 0; i < heads.getChildCount(); i++) {
            // Index 0 of screen is the x on screen, so each header starts where its value cell
            // starts.
            assertEquals(screen(heads.getChildAt(i))[0], screen(cells.getChildAt(i))[0]);
            assertEquals(heads.getChildAt(i).getWidth(), cells.getChildAt(i).getWidth());
        }
    }

    /** Scrolls the headers and values sideways to the end: the last car's column is in view. */
    static void scrollToLastCar(Activity a) {
        ViewGroup heads = a.findViewById(R.id.ll_right_top);
        // The headers sit two levels under the HorizontalScrollView that moves them; scrolling by
        // their full width goes as far right as scrollTo allows.
        HorizontalScrollView across = (HorizontalScrollView) heads.getParent().getParent();
        across.scrollTo(heads.getWidth(), 0);
        settle();
        assertTrue(across.getScrollX() > 0);
        View last = heads.getChildAt(heads.getChildCount() - 1);
        // The last header's right edge lies within the scroll view's right edge, and the table
        // still lines up only if the values scrolled along with the headers.
        assertTrue(screen(last)[0] + last.getWidth() <= screen(across)[0] + across.getWidth());
        assertTableLinesUp(a);
    }

    /**
     * Returns the top-left corner of the view on screen as x and y.
     */
    private static int[] screen(View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        return xy;
    }

    /** Only the third car is checked; deleting the first rebinds the rows and checks no other car. */
    @Test
    public void deletingARowKeepsTheOtherRowsChecks() {
        AppPreferences.getInstance().putString("pk", THREE);
        ContrastActivity activity = Robolectric.buildActivity(ContrastActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.car_add_listview);
        // Ticks the third car by clicking its box as shown in the list.
        list.getChildAt(2).findViewById(R.id.pk_check).performClick();
        // A long press on row 0 opens a confirmation dialog, and its OK button deletes car 3001.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        settle();
        activity.findViewById(R.id.handcar_btn_mycarpk_pk).performClick();
        // Only one car may still be ticked; a second tick carried over by the rebinding would open
        // the result instead of this toast.
        assertEquals("请添加至少两款车型,再进行对比", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsAtMostEightAndDeletesOnLongPress() {
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.putString("pk", THREE);
        ContrastActivity activity = Robolectric.buildActivity(ContrastActivity.class).setup().get();
        // The add button opens the picker for a result with selectType 1, the add-to-PK mode.
        activity.findViewById(R.id.handcar_btn_mycarpk_add).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectCarsBrandActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("1", pick.getStringExtra("selectType"));

        ListView list = activity.findViewById(R.id.car_add_listview);
        // A long press on row 1 and then OK removes carId 3002 from both the list and the stored
        // preference.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(false, prefs.getString("pk").contains("3002"));

        // With eight cars stored, the add button is refused with the limit toast.
        prefs.putString("pk", "[{\"carId\":1},{\"carId\":2},{\"carId\":3},{\"carId\":4},{\"carId\":5},{\"carId\":6},{\"carId\":7},{\"carId\":8}]");
        activity.findViewById(R.id.handcar_btn_mycarpk_add).performClick();
        assertEquals("最多选择8辆进行对比", ShadowToast.getTextOfLatestToast());
    }
}
