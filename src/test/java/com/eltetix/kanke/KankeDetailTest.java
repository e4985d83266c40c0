/*
 * Tests the review detail screen opened for review id 7. It loads the review page in a WebView.
 * Its like, favourite, follow and comment buttons either send a guest to login, or call the
 * backend and push the change into the page through javascript: URLs. Page events arrive as
 * broadcasts for follow, reply and comment deletion, and the share item in the more menu starts
 * the share screen. One test opens the screen with the server down and expects the buttons, the
 * tab selection and the scroll to send nothing and start nothing.
 */
package com.eltetix.kanke;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.share.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class KankeDetailTest extends ScreenTestBase {

    /**
     * isPos true shows up as pos=1 in the page URL, and settle lets the detail request finish.
     */
    private KankeAssessDetailActivity open() {
        KankeAssessDetailActivity activity = Robolectric.buildActivity(KankeAssessDetailActivity.class,
                new Intent().putExtra("id", "7").putExtra("isPos", true)).setup().get();
        settle();
        return activity;
    }

    private String text(KankeAssessDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void guestIsAskedToLogIn() {
        KankeAssessDetailActivity activity = open();
        WebView page = activity.findViewById(R.id.kanke_assess_detail_webview);
        // For a guest the page URL carries uid 0 with id 7 and pos 1, and the WebView allows no
        // mixed content.
        assertEquals("https://www.appserver.example/dzkc/review_info.x?uid=0&id=7&pos=1", shadowOf(page).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        // Each of the four buttons shows the login toast and starts login with type 1.
        for (int id : new int[]{R.id.kanke_assess_detail_zan_ll, R.id.kanke_assess_detail_head_collection,
                R.id.kanke_assess_detail_head_concern, R.id.kanke_assess_detail_say}) {
            activity.findViewById(id).performClick();
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            Intent login = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(1, login.getIntExtra("type", 0));
        }
    }

    @Test
    public void reviewWhoseDetailFailedIgnoresTheButtonsAndTheScroll() {
        // The user is logged in, so only the failed detail load may stop the buttons.
        login(3);
        KankeAssessDetailActivity activity = withServerDown(this::open);
        for (int id : new int[]{R.id.kanke_assess_detail_zan_ll, R.id.kanke_assess_detail_head_collection,
                R.id.kanke_assess_detail_head_concern}) {
            activity.findViewById(id).performClick();
        }
        activity.onItemSelected(1);
        // A scroll this far down reveals the follow button in the next test; here it must do
        // nothing.
        activity.onScrollChanged(0, 5000, 0, 0);
        settle();
        assertEquals(0, backend.requests().size());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void userLikesFavouritesFollowsCommentsRepliesDeletesAndShares() {
        login(3);
        KankeAssessDetailActivity activity = open();
        WebView web = activity.findViewById(R.id.kanke_assess_detail_webview);
        // Another author's review: the header's follow button waits until the page is scrolled past the author's block.
        View follow = activity.findViewById(R.id.kanke_assess_detail_head_concern);
        assertEquals(View.GONE, follow.getVisibility());
        // Scrolling to 2000 reveals the follow button, and scrolling back to the top hides it
        // again.
        web.scrollTo(0, 2000);
        assertEquals(View.VISIBLE, follow.getVisibility());
        web.scrollTo(0, 0);
        // The like count starts at 30. Liking sends rid 7, shows 31 and calls updataZanCount in
        // the page.
        assertEquals("30", text(activity, R.id.kanke_assess_detail_zan));
        activity.findViewById(R.id.kanke_assess_detail_zan_ll).performClick();
        settle();
        assertEquals("7", sent("kkreview_addUserZan.x").param("rid"));
        assertEquals("31", text(activity, R.id.kanke_assess_detail_zan));
        assertEquals("javascript:updataZanCount()", shadowOf(web).getLastLoadedUrl());
        // A second tap removes the like by its zanUserId 15, and the count goes back to 30.
        activity.findViewById(R.id.kanke_assess_detail_zan_ll).performClick();
        settle();
        assertEquals("15", sent("kkreview_deleteUserZan.x").param("zanUserId"));
        assertEquals("30", text(activity, R.id.kanke_assess_detail_zan));

        // The first tap adds a favourite with type 3 and valueId 7, and the second deletes it by
        // favoritesId 31.
        activity.findViewById(R.id.kanke_assess_detail_head_collection).performClick();
        settle();
        assertEquals("3", sent("add_favorites.x").param("type"));
        assertEquals("7", sent("add_favorites.x").param("valueId"));
        activity.findViewById(R.id.kanke_assess_detail_head_collection).performClick();
        settle();
        assertEquals("31", sent("delete_favorites.x").param("favoritesId"));
        // The page's follow event arrives as a broadcast. The screen follows the author with
        // focus_uid 5 and tells the page through fansGuanZhu.
        activity.sendBroadcast(new Intent("com.kanke.follow"));
        settle();
        assertEquals("5", sent("addUserFocusCool.x").param("focus_uid"));
        assertEquals("javascript:fansGuanZhu()", shadowOf(web).getLastLoadedUrl());

        activity.findViewById(R.id.kanke_assess_detail_say).performClick();
        submitComment("写得很好");
        // A plain comment references comment 0. After the reply broadcast names comment 4, the
        // next comment references 4.
        assertEquals("0", sent("addkkreviewcomment.x").param("cid_reference"));
        assertEquals("写得很好", sent("addkkreviewcomment.x").param("content"));
        activity.sendBroadcast(new Intent("com.kanke.add.comment").putExtra("id", 4).putExtra("nick", "老王"));
        settle();
        submitComment("同意");
        assertEquals("4", sent("addkkreviewcomment.x").param("cid_reference"));
        // The delete broadcast carries the comment id as a string, which is sent as cid; the page
        // then drops the item.
        activity.sendBroadcast(new Intent("com.kanke.delete").putExtra("id", "9"));
        settle();
        assertEquals("9", sent("delete_review_comment.x").param("cid"));
        assertEquals("javascript:removeCommItem()", shadowOf(web).getLastLoadedUrl());

        activity.findViewById(R.id.kanke_assess_detail_head_more).performClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottonmenu_list);
        // Item 1 of the bottom menu starts the share screen with the review's url and content.
        menu.performItemClick(null, 1, 1);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareAction.class.getName(), share.getComponent().getClassName());
        assertEquals("http://share.example/review/7", share.getStringExtra("url"));
        assertEquals("油耗低，空间大", share.getStringExtra("content"));
    }

    /**
     * Fills and submits the newest dialog, which is the comment box opened by the say button or by
     * the reply broadcast.
     */
    private void submitComment(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_msg_discussion_edittext)).setText(text);
        dialog.findViewById(R.id.dialog_msg_discussion_submit).performClick();
        settle();
    }
}
