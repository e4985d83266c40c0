package com.eltetix.business.inselect.findcars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.inselect.CarsInformationsActivity;
import com.eltetix.business.inselect.FindCarsActivity;
import com.eltetix.view.SeekBarPressureFindCar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class FindCarsTest extends ScreenTestBase {

    /**
     * Settles after setup so the first tab's list has its answer before a test reads it.
     */
    private static Activity open(int type) {
        Activity a = Robolectric.buildActivity(FindCarsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FindCarsActivity.class).putExtra("type", type)).setup().get();
        settle();
        return a;
    }

    /**
     * Returns null when the app has sent no broadcast, which lets a test check that a tap sent
     * nothing.
     */
    private static Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    /** Brand tab: taps the first brand, then the cover at position. */
    private Activity pickCover(int type, int position) {
        Activity a = open(type);
        ListView brands = a.findViewById(R.id.fragment_find_brand_lv);
        assertEquals(4, brands.getAdapter().getCount());   // hot row + 3 brands
        // Position 1 is the first brand after the hot row; its id 1 must go out as parentId of the
        // cover request.
        brands.performItemClick(null, 1, 0);
        settle();
        assertEquals("1", sent("pinpai/detail.x").param("parentId"));
        ListView covers = a.findViewById(R.id.fragment_find_cover_lv);
        // The cover list is filled from the detail answer the settle above waited for.
        covers.performItemClick(null, position, 0);
        settle();
        return a;
    }

    @Test
    public void brandTabForEachCallerType() {
        // Type 11 sends the chosen cover back to its caller.
        Activity pickTag = pickCover(11, 1);            // 暂无报价: ignored
        assertNull(lastBroadcast());
        ((ListView) pickTag.findViewById(R.id.fragment_find_cover_lv)).performItemClick(null, 0, 0);
        // Position 0 has a price, so its id and name go out in the broadcast and the screen
        // closes.
        assertEquals("TO_GET_CARS_INFO", lastBroadcast().getAction());
        assertEquals("201", lastBroadcast().getStringExtra("cppDetailId"));
        assertEquals("速腾", lastBroadcast().getStringExtra("alias_name"));
        assertTrue(pickTag.isFinishing());

        // Type 10 favourites the cover, which needs a saved user; the id 7 is sent as uid along
        // with the cover's id.
        login(7);
        Activity favourite = pickCover(10, 2);
        assertEquals("7", sent("add_favorites.x").param("uid"));
        assertEquals("203", sent("add_favorites.x").param("valueId"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("is.to.guanzhu", lastBroadcast().getAction());
        assertTrue(favourite.isFinishing());

        // Type 0 opens the car's details instead of sending anything.
        Activity browse = pickCover(0, 0);
        Intent next = shadowOf(browse).getNextStartedActivity();
        assertEquals(CarsInformationsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("cppDetailId"));
    }

    @Test
    public void conditionTabCountsAndOpensResults() {
        Activity a = open(11);
        ((RadioGroup) a.findViewById(R.id.rg_find_cars)).check(R.id.rb_tiaojian_find_cars);
        settle();
        a.findViewById(R.id.filter_find_car_level4).performClick();
        settle();
        // Only the level was tapped, so the price part is the default range.
        assertEquals("5", sent("m_total_tiaojianXuanche.x").param("l"));
        assertEquals("5-8", sent("m_total_tiaojianXuanche.x").param("p"));
        Button result = a.findViewById(R.id.filter_find_car_result);
        assertEquals("搜索36辆车", result.getText().toString());

        // Opening the second gearbox panel hides the first.
        a.findViewById(R.id.filter_find_car_bian2).performClick();   // the second gearbox panel
        assertEquals(View.VISIBLE, a.findViewById(R.id.filter_find_car_llyt_bian2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.filter_find_car_llyt_bian1).getVisibility());

        // The result button passes the choices and count on to FindResultActivity; for type 11 the
        // screen also closes.
        result.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FindResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("levelChoose"));
        assertEquals("0", next.getStringExtra("bianChoose"));
        assertEquals(36, next.getIntExtra("total", 0));
        assertEquals(11, next.getIntExtra("type", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void simpleTabSendsTheChosenTag() {
        Activity a = open(0);
        ((RadioGroup) a.findViewById(R.id.rg_find_cars)).check(R.id.rb_jiandan_find_cars);
        settle();
        a.findViewById(R.id.suv_car).performClick();
        settle();
        assertEquals("硬派越野", sent("m_total_tiaojianXuanche.x").param("fun"));
        Button result = a.findViewById(R.id.jiandan_find_car_result);
        assertEquals("有36款车型符合当前搜索条件", result.getText().toString());

        result.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("硬派越野", next.getStringExtra("fun"));
        assertEquals("5-8", next.getStringExtra("priceChoose"));
        assertEquals(36, next.getIntExtra("total", 0));
        // For type 0 the screen stays open beneath the results.
        assertFalse(a.isFinishing());
    }

    @Test
    public void aPriceBarWithoutAListenerYetTakesATouchAndRelease() {
        // Inflating the layout outside its fragment gives a bar no code has wired up; both events
        // must still be consumed and return true.
        View page = LayoutInflater.from(open(0)).inflate(R.layout.fragment_jian_dan_find_car, null);
        SeekBarPressureFindCar bar = page.findViewById(R.id.jiandan_car_price_seekBar);
        assertTrue(bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertTrue(bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0)));
    }
}
