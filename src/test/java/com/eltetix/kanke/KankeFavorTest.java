/*
 * Checks the screen that lists who liked an item, built from a "type" extra. With type 0 it asks
 * the review likers endpoint and passes "id" as rid. With type 1 it asks the discussion endpoint
 * with "bid" and with "id" as cid. The first case also follows one liker through the list
 * adapter's row views and opens that liker's profile.
 */
package com.eltetix.kanke;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.my.PersonalDetailsActivity2;
import com.eltetix.business.recommend.kanke.KankeFavorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class KankeFavorTest extends ScreenTestBase {

    @Test
    public void likersOfAReviewAreListedAndFollowed() {
        login(6);
        // Type 0 selects the review likers request. User 6 is logged in so that following is
        // allowed.
        KankeFavorActivity activity = Robolectric.buildActivity(KankeFavorActivity.class,
                new Intent().putExtra("id", "7").putExtra("type", 0)).setup().get();
        settle();
        assertEquals("7", sent("kkreview_user_zan_list.x").param("rid"));
        ListView list = activity.findViewById(R.id.kanke_favor_listview);
        ListAdapter adapter = list.getAdapter();
        // Row 1 is the liker to follow. In row 2 the follow area is hidden, so that row offers no
        // follow button.
        View first = adapter.getView(1, null, list);
        assertEquals(View.GONE, adapter.getView(2, null, list).findViewById(R.id.item_kanke_favor_ll).getVisibility());
        first.findViewById(R.id.item_kanke_favor_ll).performClick();
        settle();
        assertEquals("5", sent("addUserFocusCool.x").param("focus_uid"));
        // Binding again with the same view as convertView shows that the row now renders the
        // followed state.
        assertEquals("已关注", ((TextView) adapter.getView(1, first, list).findViewById(R.id.item_kanke_favor_tv)).getText().toString());
        first.performClick();
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity2.class.getName(), person.getComponent().getClassName());
        // The profile uid 5 matches the focus_uid sent above, so the row that was followed is also
        // the one opened.
        assertEquals(5, person.getIntExtra("uid", 0));
    }

    @Test
    public void likersOfADiscussionAskByBlogAndComment() {
        Robolectric.buildActivity(KankeFavorActivity.class,
                new Intent().putExtra("id", "40").putExtra("bid", "8").putExtra("type", 1)).setup();
        settle();
        assertEquals("/app/jiaoliutaolun/jiaoliu_user_zan_list.x", sent("jiaoliu_user_zan_list.x").path);
        assertEquals("8", sent("jiaoliu_user_zan_list.x").param("bid"));
        assertEquals("40", sent("jiaoliu_user_zan_list.x").param("cid"));
    }
}
