/*
 * Robolectric test of the category picture screen, opened for series 201, part 2 and colour 0. It
 * checks the picture request and the two-picture grid. Tapping a picture must start the image
 * viewer with that index and the whole list. Picking a colour from the popup must ask for the
 * pictures again with that colour.
 */
package com.eltetix.inselect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.inselect.CarsAllPicActivity;
import com.eltetix.util.pic.ImageScanAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Job 3: all pictures of one category, with the colour filter. */
public class AllPicturesTest extends ScreenTestBase {

    @Test
    public void showsTheCategoryAndFiltersByColour() {
        // All three extras are strings, and the screen passes cppDetailId and part unchanged into
        // the request it sends.
        Intent intent = new Intent().putExtra("cppDetailId", "201").putExtra("colorId", "0").putExtra("part", "2");
        CarsAllPicActivity activity = Robolectric.buildActivity(CarsAllPicActivity.class, intent).setup().get();
        settle();
        assertEquals("201", sent("big_picture.x").param("cppDetailId"));
        assertEquals("2", sent("big_picture.x").param("part"));
        GridView grid = activity.findViewById(R.id.gv_car_all_pic);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is the second picture, so the viewer gets index 1 and both pictures and can
        // page between them.
        grid.performItemClick(null, 1, 0);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageScanAction.class.getName(), scan.getComponent().getClassName());
        assertEquals(1, scan.getIntExtra("index", -1));
        assertEquals(2, ((ArrayList<?>) scan.getSerializableExtra("list")).size());

        activity.findViewById(R.id.ll_all_color_right).performClick();
        settle();
        // The colour list sits in a popup window, not among the activity's views, so it is reached
        // through the application's latest popup.
        ListView colours = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_car_color);
        assertEquals(2, colours.getAdapter().getCount());
        colours.performItemClick(null, 1, 0);
        settle();
        // Choosing the second colour row sends a new request whose colorId is 32 instead of the 0
        // given at launch.
        assertEquals("32", sent("big_picture.x").param("colorId"));
    }
}
