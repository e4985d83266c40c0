/*
 * Exercises CreateKanwenActivity. Submit checks, in order: login, a title of 5 to 20 characters,
 * content, at least 100 characters of content and a cover image. The inline image and the cover
 * both come from a single-choice gallery, and the cover then goes through a crop request.
 * Publishing posts the cover address as imgUrl. A permission result with empty arrays opens
 * nothing, and leaving with a title saves a draft of type 5.
 */
package com.eltetix.kanke;

import static com.eltetix.kanke.KankeWriteTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.business.issue.CreateKanwenActivity;
import com.eltetix.entity.DraftsBeen;
import com.eltetix.view.imagetext.RichTextEditor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class KanwenTest extends ScreenTestBase {

    @Test
    public void kanwenIsCheckedGetsCoverAndImageAndIsPublished() throws Exception {
        // A 30x20 bitmap stands in as the crop screen's returned image.
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        CreateKanwenActivity activity = Robolectric.buildActivity(CreateKanwenActivity.class).setup().get();
        click(activity, R.id.create_kanwen_submit, "请先登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        login(3);
        EditText title = activity.findViewById(R.id.create_kanwen_title);
        title.setText("短标题");
        // "短标题" has 3 characters, below the minimum of 5. "我的第一篇侃文" has 7 and passes.
        click(activity, R.id.create_kanwen_submit, "请输入5-20字的标题");
        title.setText("我的第一篇侃文");
        click(activity, R.id.create_kanwen_submit, "请输入侃文内容");
        RichTextEditor editor = activity.findViewById(R.id.create_kanwen_content);
        editor.appendText("开了一年。");
        // 5 characters fail the minimum of 100. Appending 100 more gives 105.
        click(activity, R.id.create_kanwen_submit, "侃文内容至少100字");
        char[] more = new char[100];
        Arrays.fill(more, '好');
        editor.appendText(new String(more));
        click(activity, R.id.create_kanwen_submit, "请上传测侃文封面图");

        // The helper returns the picker intent. isRadio true means the inline image is picked one
        // at a time.
        assertTrue(pickFromGallery(activity, R.id.create_kanwen_add_image, () -> editor.getEditData().contains("<img src=\"http://img.example/up1.jpg\" />"))
                .getBooleanExtra("isRadio", false));
        // For the cover, the condition is that a further activity, the crop request, has been
        // started.
        assertTrue(pickFromGallery(activity, R.id.create_kanwen_image_ll, () -> shadowOf(activity).peekNextStartedActivity() != null)
                .getBooleanExtra("isRadio", false));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The cropped image comes back as a Bitmap under "data".
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
        settle();
        // Once the crop result arrives, the cover preview becomes visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.create_kanwen_image_image_ll).getVisibility());

        click(activity, R.id.create_kanwen_submit, null);
        settle();
        assertEquals("http://img.example/up1.jpg", sent("addarticle_new.x").param("imgUrl"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anInterruptedPermissionRequestOpensNoPicker() {
        CreateKanwenActivity activity = Robolectric.buildActivity(CreateKanwenActivity.class).setup().get();
        // An interrupted permission request delivers empty arrays. Neither request code 1 nor 2
        // starts a picker then.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void leavingWithATitleSavesADraft() {
        login(3);
        CreateKanwenActivity activity = Robolectric.buildActivity(CreateKanwenActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.create_kanwen_title)).setText("未完成的侃文");
        click(activity, R.id.create_kanwen_back, null);
        // Back alone does not finish the screen while a title is typed. It waits for the dialog.
        assertTrue(!activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_drafts_save).performClick();
        assertTrue(activity.isFinishing());
        DraftsBeen draft = JSON.parseArray(KankeWriteTest.draftsData(), DraftsBeen.class).get(0);
        assertEquals("侃文", draft.flag);
        // type 5 and flag 侃文 set kanwen drafts apart from brief review drafts, which use 1.
        assertEquals(5, draft.type);
        assertEquals("未完成的侃文", draft.title);
    }
}
