/*
 * Tests the city picker opened from the profile screen. header builds a fresh row view for a
 * position and returns its section header text, or null when the header is hidden, which shows
 * where a new group begins. The first test checks the loaded list with its hot-city and letter
 * groups, then picks a city and expects a result intent, a saved preference, a finished screen and
 * a refresh broadcast. The second clears the located city and expects a tap on the location row to
 * show a toast and send no lookup.
 */
package com.eltetix.business.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CityPickerTest extends ScreenTestBase {

    private static String header(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // Passing null as convertView builds a new view on each call, so one position's header
        // visibility cannot carry over into another's.
        if (row.findViewById(R.id.cityselect_list_item_header).getVisibility() != View.VISIBLE) return null;
        return ((TextView) row.findViewById(R.id.cityselect_list_item_header_text)).getText().toString();
    }

    @Test
    public void citiesAreListedByLetterAndAPickedCityIsReturned() {
        MySettingSelectCityActivity a = Robolectric.buildActivity(MySettingSelectCityActivity.class,
                new Intent().putExtra("type", "MyProfileActivity_city")).setup().get();
        settle();
        assertEquals("1", sent("getAllCity.x").param("plat"));
        ListView list = a.findViewById(R.id.selectcity_pinnedheader_lv);
        ListAdapter adapter = list.getAdapter();
        // Row 0 is the location row and position 1 opens the hot-city group. Position 7 opens the
        // C group, 8 stays inside it, and 9 opens H.
        assertEquals(11, adapter.getCount());
        assertEquals("成都", adapter.getItem(0));
        assertEquals("北京", adapter.getItem(1));
        assertEquals("热门城市", header(list, 1));
        assertNull(header(list, 2));
        assertEquals("C", header(list, 7));
        assertNull(header(list, 8));
        assertEquals("H", header(list, 9));

        // Position 7 is the first C row, and the result reports it as city code 23.
        list.performItemClick(null, 7, 7);
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(23, shadowOf(a).getResultIntent().getIntExtra("cityCode", 0));
        assertEquals("成都", shadowOf(a).getResultIntent().getStringExtra("selectCity"));
        assertEquals("成都", AppPreferences.getInstance().getString("selectCity"));
        assertTrue(a.isFinishing());
        boolean refreshed = false;
        // The refresh broadcast need not be the newest one sent, so every broadcast is scanned and
        // |= keeps any match.
        for (Intent sentIntent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            refreshed |= "REFRESH_CITY".equals(sentIntent.getAction());
        }
        assertTrue(refreshed);
    }

    @Test
    public void aFailedLocationRowIsNotSaved() {
        // Clearing the city on the application's location before the screen is built makes row 0
        // show the failed-location text.
        ElteTixAppliction.getInstance().location.setCity(null);
        MySettingSelectCityActivity a = Robolectric.buildActivity(MySettingSelectCityActivity.class,
                new Intent().putExtra("type", "MyProfileActivity_city")).setup().get();
        settle();
        ListView list = a.findViewById(R.id.selectcity_pinnedheader_lv);
        assertEquals("定位失败", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        // The toast is read before settle, so it comes straight from the click. The later settle
        // shows that no shengshiinfo.x request follows.
        assertEquals("定位未成功，请稍后再试", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(sent("shengshiinfo.x"));
    }
}
