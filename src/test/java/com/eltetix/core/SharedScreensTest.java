/*
 * Checks screens and helpers shared across the app: the photo picker, the image viewer, the reply
 * and drafts dialogs, the share sheet and the HTML stripper. Each test builds its screen or dialog
 * with Robolectric, acts on it by clicks or typed text, then reads the outcome from toasts, result
 * Intents or started Intents. findFirst and clickText are package-visible view-search helpers; the
 * picker test uses both to reach its grid and its done button.
 */
package com.eltetix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;


import android.content.Intent;



import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.dialog.DraftsDialog;
import com.eltetix.dialog.ReplyDialog;
import com.eltetix.entity.CarStylePicture;
import com.eltetix.share.ShareAction;
import com.eltetix.share.ShareSinaAction;
import com.eltetix.util.HtmlStripper;
import com.eltetix.util.album.ui.PhotoWallActivity;
import com.eltetix.util.pic.ImageScanAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SharedScreensTest extends ScreenTestBase {


    @Test
    public void photoPickerReturnsThePickedPaths() {
        // Registers DeviceImages under the "media" authority before the picker starts, so the grid
        // below shows the three images it provides.
        Robolectric.setupContentProvider(DeviceImages.class, "media");
        // The picker is launched with number 0, and the test shows that one photo can still be
        // picked with that value.
        PhotoWallActivity activity = Robolectric.buildActivity(PhotoWallActivity.class,
                new Intent().putExtra("number", 0)).setup().get();
        GridView grid = findFirst(activity.getWindow().getDecorView(), GridView.class);
        assertEquals(3, grid.getAdapter().getCount());
        // The CheckBox comes from a freshly bound row at adapter position 2; checking it is enough
        // for the done button's label to read "完成(1)", which clickText then finds by its text.
        CheckBox second = (CheckBox) grid.getAdapter().getView(2, null, grid).findViewById(R.id.photo_wall_item_cb);
        second.setChecked(true);
        clickText(activity, "完成(1)");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The result carries code 100 alongside the list of picked paths.
        assertEquals(100, result.getIntExtra("code", 0));
        assertEquals("/sdcard/DCIM/b.jpg", result.getStringArrayListExtra("paths").get(0));
    }

    @Test
    public void imageViewerStartsAtTheGivenIndex() {
        ArrayList<CarStylePicture> list = new ArrayList<>();
        // Three pictures whose desc values become the caption shown after the index.
        for (String desc : new String[]{"前脸", "侧面", "尾部"}) {
            CarStylePicture picture = new CarStylePicture();
            picture.setUrl("http://img.example/" + desc + ".jpg");
            picture.setDesc(desc);
            list.add(picture);
        }
        // The list goes in as a Serializable extra, and index 1 selects the second picture to
        // start on.
        ImageScanAction activity = Robolectric.buildActivity(ImageScanAction.class, new Intent()
                .putExtra("index", 1).putExtra("list", list).putExtra("title", "图集")).setup().get();
        ViewPager pager = activity.findViewById(R.id.image_scan_pager);
        assertEquals(1, pager.getCurrentItem());
        // Caption format is position/total, two spaces, then desc: index 1 of 3 shows "2/3  侧面".
        assertEquals("2/3  侧面", ((TextView) activity.findViewById(R.id.image_scan_index)).getText().toString());
        // Moving the pager updates the caption with no other call: item 2 shows "3/3  尾部".
        pager.setCurrentItem(2);
        assertEquals("3/3  尾部", ((TextView) activity.findViewById(R.id.image_scan_index)).getText().toString());
    }

    @Test
    public void replyDialogChecksTheCommentLength() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> submitted = new ArrayList<>();
        final List<String> drafts = new ArrayList<>();
        // Reply id 5 comes back as the second argument of onTextSubmit; the listener records text
        // plus id, so "好车" with id 5 is stored as "好车5".
        ReplyDialog dialog = new ReplyDialog(activity, 5, "回复", "", new ReplyDialog.ReplyListener() {
            @Override public void onDialogDismiss(String text) { drafts.add(text); }
            @Override public void onTextSubmit(String text, int replyId) { submitted.add(text + replyId); }
        });
        dialog.show();
        EditText input = dialog.findViewById(R.id.dialog_msg_discussion_edittext);
        TextView submit = dialog.findViewById(R.id.dialog_msg_discussion_submit);
        // Submitting empty input sends nothing and shows the empty-comment toast.
        submit.performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // 401 copies of one character, one over the limit, are rejected with a toast; the
        // 400-character text below is accepted, so exactly 400 is allowed.
        input.setText(new String(new char[401]).replace('\0', '字'));
        submit.performClick();
        assertEquals("最大评论字数为400字", ShadowToast.getTextOfLatestToast());
        input.setText(new String(new char[400]).replace('\0', '字'));
        submit.performClick();
        // Leading and trailing spaces are trimmed before submit, so this text reaches the listener
        // as "好车".
        input.setText(" 好车 ");
        submit.performClick();
        // Two submits got through: the 400-character text and the trimmed one.
        assertEquals(2, submitted.size());
        assertEquals("好车5", submitted.get(1));
        // Dismissing hands "好车" to onDialogDismiss as the draft, with the surrounding spaces gone.
        dialog.dismiss();
        assertEquals("好车", drafts.get(0));
    }

    @Test
    public void savingADraftAsksAGuestToLogIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> saved = new ArrayList<>();
        DraftsDialog dialog = new DraftsDialog(activity, new DraftsDialog.DraftsActionListener() {
            @Override public void onSave() { saved.add("save"); }
            @Override public void onFinish() { }
        });
        dialog.show();
        // As a guest, save shows the login toast and opens LoginActivity with type 1 instead of
        // calling onSave.
        dialog.findViewById(R.id.dialog_drafts_save).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("type", 0));
        // After login(9) the same button reaches onSave, and the earlier guest click added
        // nothing, so saved holds one entry.
        login(9);
        dialog.findViewById(R.id.dialog_drafts_save).performClick();
        assertEquals(1, saved.size());
    }

    @Test
    public void shareSheetSharesAndOpensWeiboWithoutAnImage() {
        ShareAction activity = Robolectric.buildActivity(ShareAction.class, new Intent()
                .putExtra("title", "公司介绍").putExtra("url", "http://www.example/c").putExtra("type", 1)).setup().get();
        // The WeChat share shows its success toast only after settle().
        activity.findViewById(R.id.share_wechat).performClick();
        settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.share_sina).performClick();
        Intent weibo = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareSinaAction.class.getName(), weibo.getComponent().getClassName());
        // The Weibo content is the title with a fixed suffix appended, and with no image in the
        // launch Intent the image extra stays null.
        assertEquals("公司介绍（分享来自@示例车讯）", weibo.getStringExtra("content"));
        assertNull(weibo.getStringExtra("image"));
    }

    @Test
    public void htmlIsStrippedToTextWithPicturePlaceholders() {
        // The newline inside the paragraph is dropped rather than turned into a space, and the img
        // tag becomes [图片].
        assertEquals("第一行第二行[图片]", HtmlStripper.stripHtml("<p>第一行\n第二行</p><img src=\"a.jpg\" />"));
    }

    /**
     * Depth-first, pre-order search that returns the first view, the root included, that is an
     * instance of type, or null when none is.
     */
    static <T> T findFirst(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Clicks the first view under the window found by findViewsWithText for the given text; when
     * nothing matches, the assertion fails with the text as its message before get(0) could throw.
     */
    static void clickText(Activity activity, String text) {
        ArrayList<android.view.View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        assertNotNull(text, found.isEmpty() ? null : found.get(0));
        found.get(0).performClick();
    }
}
