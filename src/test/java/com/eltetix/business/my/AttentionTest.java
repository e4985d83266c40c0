/*
 * Checks the follow and fan lists under Robolectric. start builds the activity with a list type
 * string and the uid being viewed, then settles so the first page has loaded. The first test signs
 * in as user 5 to view user 9's follows, toggles following on the first row twice through its
 * button, and opens that row's profile. The second lists user 5's own fans and reads each row's
 * follow label.
 */
package com.eltetix.business.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AttentionTest extends ScreenTestBase {

    private static AttentionActivity start(String type, int uid) {
        AttentionActivity a = Robolectric.buildActivity(AttentionActivity.class,
                new Intent().putExtra("type", type).putExtra("uid", uid)).setup().get();
        settle();
        return a;
    }

    /**
     * Reads the label of a row view that the click handlers update in place on the same view
     * object.
     */
    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.tv_is_attention)).getText().toString();
    }

    @Test
    public void anotherUsersFollowsAreFollowedAndUnfollowedFromTheRow() {
        login(5);
        AttentionActivity a = start("11", 9);
        assertEquals("他的关注", a.toolbar.getTitle().toString());
        // The uid sent is the viewed user (9), not the signed-in user (5), and pages hold 10 rows.
        assertEquals("9", sent("getUserFocusCoolByPageUid.x").param("uid"));
        assertEquals("10", sent("getUserFocusCoolByPageUid.x").param("pageSize"));
        assertEquals(2, a.adapter.getCount());
        View row = a.adapter.getView(0, null, a.listView);
        assertEquals("关注", status(row));

        // The same row is clicked twice. The first click sends a follow for uid 21, and the
        // second, with the row now followed, sends a cancel, so the button acts on the row's
        // current state.
        row.findViewById(R.id.ll_is_attention).performClick();
        settle();
        assertEquals("21", sent("addUserFocusCool.x").param("focus_uid"));
        assertEquals("已关注", status(row));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.ll_is_attention).performClick();
        settle();
        assertEquals("21", sent("cancelFocusCool.x").param("focus_uid"));
        assertEquals("关注", status(row));

        row.performClick();
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity2.class.getName(), profile.getComponent().getClassName());
        assertEquals(21, profile.getIntExtra("uid", 0));
        // The type extra carries 5, the same value passed to login above.
        assertEquals(5, profile.getIntExtra("type", 0));
    }

    @Test
    public void ownFansAreListedWithTheirFollowState() {
        login(5);
        AttentionActivity a = start("22", 5);
        assertEquals("我的粉丝", a.toolbar.getTitle().toString());
        assertEquals("5", sent("getUserFansByPageUid.x").param("uid"));
        assertEquals(2, a.adapter.getCount());
        // Row 0 is a mutual follow and row 1 is not, so each label follows that fan's own state.
        assertEquals("已相互关注", status(a.adapter.getView(0, null, a.listView)));
        assertEquals("关注", status(a.adapter.getView(1, null, a.listView)));
    }
}
