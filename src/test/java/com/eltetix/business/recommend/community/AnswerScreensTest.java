/*
 * Exercises the community answer screens: writing an answer, the answer detail page, comment lists
 * and threads, and the invite lists. Tests reuse start, next and click from QuestionScreensTest.
 * So every screen is built then settled, every started intent is popped and checked for its target
 * class, and every dialog click is followed by settle(). Most assertions check the last request to
 * an endpoint, joined by form(). Others read the javascript: URL the WebView last loaded, to
 * confirm the page was told to update.
 */
package com.eltetix.business.recommend.community;

import static com.eltetix.business.recommend.community.QuestionScreensTest.click;
import static com.eltetix.business.recommend.community.QuestionScreensTest.next;
import static com.eltetix.business.recommend.community.QuestionScreensTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.util.album.ui.PhotoWallActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class AnswerScreensTest extends ScreenTestBase {

    /**
     * Writes into the latest dialog, which must be the comment dialog just opened, and submits it.
     * click() settles so the request is recorded before the caller checks it.
     */
    static void reply(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_msg_discussion_edittext)).setText(text);
        click(dialog, R.id.dialog_msg_discussion_submit);
    }

    /**
     * Reads each named field from the request sent to the endpoint and joins the values with | in
     * argument order. For example, bid, type and invite_answer_flag give 21|1|1; no names give an
     * empty string.
     */
    String form(String endpoint, String... names) {
        StringBuilder out = new StringBuilder();
        for (String name : names) out.append(out.length() > 0 ? "|" : "").append(sent(endpoint).param(name));
        return out.toString();
    }

    /**
     * Content fields are compared in URL-encoded form, so expected text is encoded as UTF-8 first.
     * UTF-8 support is required of every Java runtime, so the catch only satisfies the checked
     * exception.
     */
    static String enc(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void answerChecksItsTextInsertsUploadedImagesAndSubmits() throws Exception {
        login(5);
        AnswerActivity activity = start(AnswerActivity.class, new Intent().putExtra("id", 21).putExtra("invitation", true));
        // Two text checks run before any request is sent: empty content, then content under the
        // 20-character minimum.
        activity.findViewById(R.id.answer_submit).performClick();
        assertEquals("请输入回答内容", ShadowToast.getTextOfLatestToast());
        activity.contentEditor.appendText("太短");
        activity.findViewById(R.id.answer_submit).performClick();
        assertEquals("回答内容必须大于20个字", ShadowToast.getTextOfLatestToast());
        // Request code 444 delivers the gallery pick. The picked image is uploaded and its
        // returned URL inserted as an img tag, which settleUntil waits for.
        activity.onActivityResult(444, Activity.RESULT_OK, galleryPick());
        settleUntil(() -> activity.contentEditor.getEditData().contains("<img src=\"http://img.example/up1.jpg\" />"));
        activity.contentEditor.appendText("推荐混动版本，油耗低，保养也便宜，适合上下班代步。");
        activity.findViewById(R.id.answer_submit).performClick();
        settle();
        // bid comes from the id extra, and invite_answer_flag is 1 because the screen was opened
        // with invitation true.
        assertEquals("21|1|1", form("jiaoliutaolun/addblogcomment.x", "bid", "type", "invite_answer_flag"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imagePickerAsksForStorageAndAlwaysPicksOne() {
        AnswerActivity activity = start(AnswerActivity.class, new Intent().putExtra("id", 21));
        // Without storage permission, the click requests it with request code 1.
        activity.findViewById(R.id.answer_add_image).performClick();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Pops and discards whatever intent the click queued, so next() below sees only the picker
        // started after the grant.
        shadowOf(activity).getNextStartedActivity();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};
        activity.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限已拒绝请到设置页面手动开启", ShadowToast.getTextOfLatestToast());
        // Resetting toasts proves the empty-arrays result shows the denial toast on its own, so a
        // result with no entries counts as denied.
        ShadowToast.reset();
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("权限已拒绝请到设置页面手动开启", ShadowToast.getTextOfLatestToast());
        // A grant opens the photo wall with isRadio true, limiting the pick to one image. Once
        // permission is held, a click opens it directly with the same flag.
        activity.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(next(activity, PhotoWallActivity.class).getBooleanExtra("isRadio", false));
        shadowOf(activity.getApplication()).grantPermissions(storage);
        activity.findViewById(R.id.answer_add_image).performClick();
        assertTrue(next(activity, PhotoWallActivity.class).getBooleanExtra("isRadio", false));
    }

    @Test
    public void answerPageWhoseInfoFailedIgnoresCollectLikeAndShare() {
        login(5);
        // withServerDown makes the info load fail. With no info, collect, like and share (menu
        // item 1) must send no request and start no screen.
        AnswerDetailActivity activity = withServerDown(() -> start(AnswerDetailActivity.class,
                new Intent().putExtra("id", "51").putExtra("bid", "21")));
        activity.findViewById(R.id.answer_detail_collection).performClick();
        activity.findViewById(R.id.answer_detail_zan_ll).performClick();
        activity.onItemSelected(1);
        settle();
        assertEquals(0, backend.requests().size());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void answerPageLikesCollectsCommentsDeletesAndFollows() {
        login(5);
        AnswerDetailActivity activity = start(AnswerDetailActivity.class, new Intent()
                .putExtra("id", "51").putExtra("bid", "21").putExtra("isPos", true));
        android.webkit.WebView web = activity.findViewById(R.id.answer_detail_webview);
        // uid=5 comes from login and pos=1 from the isPos extra; the count label shows three
        // answers.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("answer.x?id=51&bid=21&uid=5&pos=1"));
        assertEquals("3个回答", activity.answerView.getText().toString());
        activity.findViewById(R.id.answer_detail_zan_ll).performClick();
        settle();
        // The like sends bid and cid and raises the count to 7, then calls the page's javascript
        // to refresh its count. A second click takes the like back, dropping the count to 6 and
        // calling deleZan.
        assertEquals("21|51|7", form("zan_comment.x", "bid", "cid") + "|" + activity.zanCount.getText());
        assertEquals("javascript:updataZanCount()", shadowOf(web).getLastLoadedUrl());
        activity.findViewById(R.id.answer_detail_zan_ll).performClick();
        settle();
        assertEquals("6", activity.zanCount.getText().toString());
        assertEquals("javascript:deleZan()", shadowOf(web).getLastLoadedUrl());
        activity.findViewById(R.id.answer_detail_collection).performClick();
        settle();
        // Favorite type 5 is sent with valueId set to the answer id 51 and bid to the question id.
        assertEquals("5|51|21", form("add_favorites.x", "type", "valueId", "bid"));
        activity.findViewById(R.id.answer_detail_say).performClick();
        reply("说得好");
        // A comment on the answer itself uses cid_reference 0. After the broad_reply broadcast,
        // the next reply targets comment 88 and the page gets replyComment.
        assertEquals("0|51|" + enc("说得好"), form("addblog_answer_comment.x", "cid_reference", "b_answer_id", "content"));
        activity.sendBroadcast(new Intent("broad_reply").putExtra("id", "88").putExtra("nick", "小王"));
        settle();
        reply("同意");
        assertEquals("88", sent("addblog_answer_comment.x").param("cid_reference"));
        assertEquals("javascript:replyComment()", shadowOf(web).getLastLoadedUrl());
        // The delete broadcast only opens a confirm dialog; the delete request goes out once OK is
        // clicked.
        activity.sendBroadcast(new Intent("com.kanke.delete").putExtra("id", "90"));
        settle();
        click(ShadowDialog.getLatestDialog(), R.id.dialog_delete_ok);
        assertEquals("90|21", form("delete_answer_comment.x", "cid", "bid"));
        activity.sendBroadcast(new Intent("com.answer.follow").putExtra("uid", "7"));
        settle();
        assertEquals("7", sent("addUserFocusCool.x").param("focus_uid"));
        assertEquals("javascript:fansGuanZhu()", shadowOf(web).getLastLoadedUrl());
        // The action bar opens the question, turning the string bid extra 21 into an int id extra.
        activity.findViewById(R.id.answer_detail_actionbar).performClick();
        assertEquals(21, next(activity, QuestionDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void commentListRepliesLikesOnceDeletesOwnAndOpensReplies() {
        // Logged in as user 7, the delete icon is VISIBLE (0) on row 0 and GONE (8) on row 1, so
        // deletion is offered only on some rows.
        login(7);
        CommentListActivity activity = start(CommentListActivity.class, new Intent().putExtra("bid", 21));
        assertEquals(2, activity.adapter.getCount());
        assertEquals(0, activity.adapter.getView(0, null, activity.listView).findViewById(R.id.item_comment_delete).getVisibility());
        assertEquals(8, activity.adapter.getView(1, null, activity.listView).findViewById(R.id.item_comment_delete).getVisibility());
        // getView with a null convertView inflates a fresh row each time. Clicking the row opens
        // the reply dialog for comment 61 with invite flag 0.
        activity.adapter.getView(0, null, activity.listView).performClick();
        reply("谢谢");
        assertEquals("61|0|" + enc("谢谢"), form("addblogcomment.x", "cid_reference", "invite_answer_flag", "content"));
        activity.adapter.getView(0, null, activity.listView).findViewById(R.id.item_comment_zan).performClick();
        settle();
        // After one like has settled, a second click on the same comment must add no request.
        int sentCount = backend.requests().size();
        activity.adapter.getView(0, null, activity.listView).findViewById(R.id.item_comment_zan).performClick();
        assertEquals(sentCount, backend.requests().size());
        activity.adapter.getView(0, null, activity.listView).findViewById(R.id.item_comment_delete).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.dialog_delete_ok);
        assertEquals("61|21", form("delComment.x", "cid", "bid"));
        // The reply count opens the comment thread, passing comment id and question bid as int
        // extras.
        activity.adapter.getView(0, null, activity.listView).findViewById(R.id.item_comment_num).performClick();
        Intent detail = next(activity, CommentDetailActivity.class);
        assertEquals("61|21", detail.getIntExtra("id", 0) + "|" + detail.getIntExtra("bid", 0));
    }

    @Test
    public void commentDetailShowsEachReplyOnceAfterReplyingAndDeletes() {
        login(7);
        CommentDetailActivity activity = start(CommentDetailActivity.class, new Intent().putExtra("id", 61).putExtra("bid", 21));
        assertEquals("老司机", activity.nickView.getText().toString());
        // Two replies are shown; after posting another the count stays 2, so the reload lists no
        // reply twice.
        assertEquals(2, activity.commentAdapter.getCount());
        activity.findViewById(R.id.comment_detail_bottom_ll).performClick();
        reply("好问题");
        assertEquals("61", sent("addblogcomment.x").param("cid_reference"));
        assertEquals(2, activity.commentAdapter.getCount());
        // A com.answer.comment broadcast with int id 72 retargets the next reply at that reply.
        activity.sendBroadcast(new Intent("com.answer.comment").putExtra("id", 72).putExtra("nick", "小李"));
        settle();
        reply("是的");
        assertEquals("72", sent("addblogcomment.x").param("cid_reference"));
        activity.zanButton.performClick();
        settle();
        assertEquals("61|21", form("update_zan_comment.x", "cid", "bid"));
        // Deleting the main comment sends delComment with its id, then finishes with RESULT_OK.
        activity.deleteButton.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.dialog_delete_ok);
        assertEquals("61", sent("delComment.x").param("cid"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inviteListsSearchAndInvite() {
        login(5);
        InviteListActivity activity = start(InviteListActivity.class, new Intent().putExtra("id", 21));
        // The first load sends question id, user id and plat 1, and two invitees come back.
        assertEquals("21|5|1", form("blogInviteAnswerList.x", "bid", "uid", "plat"));
        assertEquals(2, activity.inviteList.size());
        activity.headerView.findViewById(R.id.invite_follow_ll).performClick();
        assertEquals(21, next(activity, InviteFollowListActivity.class).getIntExtra("id", 0));
        EditText search = activity.findViewById(R.id.invite_list_search_edittext);
        // Action code 3 is EditorInfo.IME_ACTION_SEARCH. With empty text it only toasts; with text
        // it searches 20 per page and replaces the list while the single header view stays.
        search.onEditorAction(3);
        assertEquals("请输入你想邀请的用户名", ShadowToast.getTextOfLatestToast());
        search.setText("张");
        search.onEditorAction(3);
        settle();
        assertEquals("张|20", form("searchmapbyusernick.x", "key", "pageSize"));
        assertEquals("车评人老张", activity.inviteList.get(0).nick);
        assertEquals(1, activity.listView.getHeaderViewsCount());
        // Inviting row 0 sends that user's uid 10 with the question id and marks the row status 1.
        activity.onInviteClick(0);
        settle();
        assertEquals("10|21", form("invite_answer.x", "uid", "bid"));
        assertEquals(1, activity.inviteList.get(0).status);

        // The followed-users list requests page 1 with 10 per page, and inviting row 1 sends uid
        // 13.
        InviteFollowListActivity follows = start(InviteFollowListActivity.class, new Intent().putExtra("id", 21));
        assertEquals("1|10", form("getUserFocusCoolByPageUid.x", "page", "pageSize"));
        follows.onInviteClick(1);
        settle();
        assertEquals("13", sent("invite_answer.x").param("uid"));
        assertEquals(1, follows.invitees.get(1).status);
    }
}
