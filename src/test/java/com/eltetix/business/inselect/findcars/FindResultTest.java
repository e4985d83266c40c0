/*
 * Drives the car-finder results screen under Robolectric once per caller type and checks what a
 * tap on the first car does in each case. tapFirst builds the activity with the same filter extras
 * every time, lets queued work settle, clicks list position 1 and settles again. lastBroadcast
 * reads the newest broadcast the application has sent. Type 0 opens the car detail screen, type 11
 * broadcasts the picked car and finishes, and type 10, once signed in, adds the car to favourites,
 * broadcasts and finishes.
 */
package com.eltetix.business.inselect.findcars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.inselect.CarsInformationsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class FindResultTest extends ScreenTestBase {

    /** Opens the results as the condition finder does and taps the first car. */
    private FindResultActivity tapFirst(int type) {
        // Every call passes the same filters, including an empty paiChoose and a total of 36 that
        // the header shows. Only the type extra changes between calls.
        FindResultActivity a = Robolectric.buildActivity(FindResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FindResultActivity.class)
                        .putExtra("priceChoose", "5-8").putExtra("levelChoose", "5").putExtra("paiChoose", "")
                        .putExtra("bianChoose", "0").putExtra("guoChoose", "0").putExtra("total", 36).putExtra("type", type))
                .setup().get();
        settle();
        // Position 1 is clicked, and the checks below expect it to be the car with detail id 201.
        a.resultList.performItemClick(null, 1, 0);
        settle();
        return a;
    }

    private static Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Throws if nothing has been broadcast, because size() - 1 is then -1.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void resultsForEachCallerType() {
        FindResultActivity browse = tapFirst(0);
        assertEquals("36", ((TextView) browse.findViewById(R.id.find_result_tv_number)).getText().toString());
        // The level filter is sent as parameter l, and the first request asks for page 1.
        assertEquals("5", sent("m_tiaojianXuanche.x").param("l"));
        assertEquals("1", sent("m_tiaojianXuanche.x").param("page"));
        assertEquals(2, browse.resultAdapter.getCount());
        Intent next = shadowOf(browse).getNextStartedActivity();
        assertEquals(CarsInformationsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("cppDetailId"));

        FindResultActivity pickTag = tapFirst(11);
        // Each lastBroadcast call reads the list again, so both checks see the same intent only
        // because nothing is sent between them.
        assertEquals("TO_GET_CARS_INFO", lastBroadcast().getAction());
        assertEquals("速腾", lastBroadcast().getStringExtra("alias_name"));
        assertTrue(pickTag.isFinishing());

        // Login comes before the third screen is built, so only the favourite tap runs signed in.
        login(7);
        FindResultActivity favourite = tapFirst(10);
        assertEquals("201", sent("add_favorites.x").param("valueId"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("is.to.guanzhu", lastBroadcast().getAction());
        assertTrue(favourite.isFinishing());
    }
}
