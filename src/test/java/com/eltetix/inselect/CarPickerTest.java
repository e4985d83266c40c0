/*
 * Walks the brand, then series, then model picker. pickModel opens the picker with a selectType
 * and picks the first brand. It then checks that a series without a price sends no request, picks
 * the other series and finally a model row. The two tests read what the screen did with that
 * model. With selectType 2 it hands the model back as its result. With selectType 1 it adds the
 * model to the PK list stored in AppPreferences under "pk", refusing a duplicate and stopping at
 * eight cars.
 */
package com.eltetix.inselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.inselect.SelectCarsBrandActivity;
import com.eltetix.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 5: brand → series → model picker. */
public class CarPickerTest extends ScreenTestBase {

    /**
     * Each call builds a new activity and repeats the whole request sequence, so one test can call
     * it several times. row chooses the model: row 0 is carId 3001 and row 1 is 3002, as the
     * asserts below show.
     */
    private SelectCarsBrandActivity pickModel(String selectType, int row) {
        SelectCarsBrandActivity activity = Robolectric.buildActivity(SelectCarsBrandActivity.class,
                new Intent().putExtra("selectType", selectType)).setup().get();
        settle();
        ListView brands = activity.findViewById(R.id.select_car_brand_lv);
        assertEquals(4, brands.getAdapter().getCount()); // hot row + 3 brands
        brands.performItemClick(null, 1, 0); // 奥迪
        settle();
        assertEquals("1", sent("pinpai/detail.x").param("parentId"));
        ListView covers = activity.findViewById(R.id.select_car_cover_lv);
        // The request count taken before the tap lets the next assert prove that the unpriced
        // series sent nothing.
        int requests = backend.requests().size();
        covers.performItemClick(null, 1, 0); // 迈腾, 暂无报价: ignored
        settle();
        assertEquals(requests, backend.requests().size());
        covers.performItemClick(null, 0, 0); // 速腾
        settle();
        assertEquals("201", sent("m_zongshu.x").param("cppDetailId"));
        ListView models = activity.findViewById(R.id.select_car_brand_phlv);
        assertEquals(3, models.getAdapter().getCount());
        // The picker acts on this click according to selectType; the callers read the result or
        // the toast afterwards.
        models.performItemClick(null, row, 0);
        return activity;
    }

    @Test
    public void returnsTheChosenModel() {
        SelectCarsBrandActivity activity = pickModel("2", 1);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("速腾 2016款豪华型", result.getStringExtra("carName"));
        // carPrice is a double extra, so 139800 is compared with a tolerance of 0.1.
        assertEquals(139800, result.getDoubleExtra("carPrice", 0), 0.1);
        assertEquals("3002", result.getStringExtra("carDetailId"));
        assertEquals("奥迪", result.getStringExtra("cppNameA"));
        assertEquals("一汽大众", result.getStringExtra("cppName"));
    }

    @Test
    public void addsToPkWithItsChecks() {
        AppPreferences prefs = AppPreferences.getInstance();
        // The stored list already holds carId 3002, the model in row 1, so picking row 1 again
        // runs into the duplicate check.
        prefs.putString("pk", "[{\"carId\":3002,\"name\":\"速腾 2016款豪华型\"}]");
        SelectCarsBrandActivity same = pickModel("1", 1);
        assertEquals("不能选择相同的车辆进行对比", ShadowToast.getTextOfLatestToast());
        // On a duplicate the picker shows a toast and stays open so that another model can be
        // chosen.
        assertTrue(!same.isFinishing());
        SelectCarsBrandActivity other = pickModel("1", 0);
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
        // Row 0, carId 3001, is written into the stored list before the picker returns RESULT_OK.
        assertTrue(prefs.getString("pk").contains("3001"));
        // Eight stored entries fill the list, so a further pick is refused with a toast, and here
        // the picker finishes instead of staying open.
        prefs.putString("pk", "[{\"carId\":1},{\"carId\":2},{\"carId\":3},{\"carId\":4},{\"carId\":5},{\"carId\":6},{\"carId\":7},{\"carId\":8}]");
        SelectCarsBrandActivity full = pickModel("1", 0);
        assertEquals("最多选择8辆进行对比", ShadowToast.getTextOfLatestToast());
        assertTrue(full.isFinishing());
    }
}
