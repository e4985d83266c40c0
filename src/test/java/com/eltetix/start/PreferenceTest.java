/*
 * Walks the three preference steps that registration and the third-party login lead into. It
 * checks what each step sends and which step or screen follows. Each tap settles before requests
 * or the next activity are read.
 */
package com.eltetix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.eltetix.MainActivity;
import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.auth.PreferenceOneActivity;
import com.eltetix.business.auth.PreferenceThreeActivity;
import com.eltetix.business.auth.PreferenceTwoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PreferenceTest extends ScreenTestBase {

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void stageAndFeaturesAreSentStepByStep() {
        PreferenceOneActivity one = Robolectric.buildActivity(PreferenceOneActivity.class).setup().get();
        // Step one needs a single tap: choosing shijia sends current_stage 2 and opens step two
        // straight away.
        click(one, R.id.preference_one_shijia);
        assertEquals("2", sent("selectionPhase.x").param("current_stage"));
        assertEquals(PreferenceTwoActivity.class.getName(), next(one));

        PreferenceTwoActivity two = Robolectric.buildActivity(PreferenceTwoActivity.class).setup().get();
        // Step two collects several features before its next button is tapped. SUV and 舒适 are sent
        // as one fun_point string joined by a comma, with no trailing comma.
        click(two, R.id.preference_two_suv);
        click(two, R.id.preference_two_shushi);
        click(two, R.id.preference_two_next);
        assertEquals("SUV,舒适", sent("selectionPrice.x").param("fun_point"));
        assertEquals(PreferenceThreeActivity.class.getName(), next(two));
    }

    @Test
    public void favouriteCarsComeFromTheTickedTagsAndAreSent() {
        PreferenceThreeActivity a = Robolectric.buildActivity(PreferenceThreeActivity.class).setup().get();
        // Ticking a country tag and a level tag sends them as c and l to
        // getLoginRandCppDetailList.x, and the car checkboxes are then filled, the first reading
        // 朗逸.
        click(a, R.id.preference_three_ri);
        click(a, R.id.preference_three_jibie_suv);
        assertEquals("日系", sent("getLoginRandCppDetailList.x").param("c"));
        assertEquals("SUV", sent("getLoginRandCppDetailList.x").param("l"));
        CheckBox first = a.findViewById(R.id.preference_three_one);
        assertEquals("朗逸", first.getText().toString());
        click(a, R.id.preference_three_one);
        // Switching the country tag to de leaves the first box unticked, so the tick made before
        // the switch is not carried over. Only the later tick is sent, and unlike fun_point,
        // aiche_id keeps a trailing comma: 12,.
        click(a, R.id.preference_three_de);
        assertFalse(first.isChecked());
        click(a, R.id.preference_three_two);
        click(a, R.id.preference_three_next);
        assertEquals("12,", sent("updateAiChe.x").param("aiche_id"));
        assertEquals(MainActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }
}
