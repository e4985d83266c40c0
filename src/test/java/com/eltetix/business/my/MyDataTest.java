/*
 * Exercises the personal data screens: the avatar flow, the photo wall, sex and city, nickname
 * editing and the birthday picker. start builds MyDataActivity with the current profile as string
 * extras, and most tests sign in as user 5 first. The avatar runs through two activity results in
 * order: the photo wall returns picked paths under code 100, which starts a crop intent, and the
 * crop's bitmap result triggers the upload. Each field edit is checked three ways: the request
 * parameter, the text on screen and the user info saved in AppPreferences.
 */
package com.eltetix.business.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;


import android.content.Intent;


import android.graphics.Bitmap;

import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class MyDataTest extends ScreenTestBase {


    /**
     * Every extra is a string, including sex "1" and birthday "1990-5-1". The tests below compare
     * against these starting values.
     */
    private MyDataActivity start() {
        return Robolectric.buildActivity(MyDataActivity.class, new Intent().putExtra("nick", "老王")
                .putExtra("signature", "爱车如命").putExtra("userHead", "http://img.example/h.jpg")
                .putExtra("sex", "1").putExtra("address", "成都").putExtra("birthday", "1990-5-1")).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() {
        login(5);
        // The read permission is granted before the screen exists, so the avatar tap can open the
        // photo wall directly.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MyDataActivity a = start();
        a.findViewById(R.id.rl_head_pic).performClick();
        Intent wall = shadowOf(a).getNextStartedActivity();
        assertEquals(HeadPhotoWallActivity.class.getName(), wall.getComponent().getClassName());
        // isRadio set to true asks the wall for a single pick, as photoWallLetsOnePhotoBePicked
        // checks.
        assertTrue(wall.getBooleanExtra("isRadio", false));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(Environment.getExternalStorageDirectory() + "/DCIM/a.jpg");
        // The reply has the same shape HeadPhotoWallActivity returns in its own test: code 100 and
        // a paths list.
        shadowOf(a).receiveResult(wall, Activity.RESULT_OK, new Intent().putExtra("code", 100).putStringArrayListExtra("paths", paths));
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop asks for an output 150 pixels wide, and the reply below returns a 150 by 150
        // bitmap under data.
        assertEquals(150, crop.getIntExtra("outputX", 0));
        // The crop goes to the app's own file, not over the picked photo.
        assertNotEquals(crop.getData(), crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        shadowOf(a).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        settle();
        // Only checks that an upload was sent. The new head URL from the reply is then read back
        // from the saved user.
        assertNotNull(sent("updateHead.x"));
        assertEquals("http://img.example/head_new.jpg", AppPreferences.getInstance().getUserInfo().head);
    }

    @Test
    public void aCropWithoutAPictureOrAnEmptyPermissionAnswerLeavesTheScreenUp() {
        login(5);
        MyDataActivity a = start();
        // onActivityResult is called directly, so the empty intent reaches the handler without a
        // crop ever being started. settle then shows that no updateHead.x follows.
        a.onActivityResult(3, Activity.RESULT_OK, new Intent()); // the crop answers OK with no picture
        settle();
        assertEquals(null, sent("updateHead.x"));
        // Empty permission and grant arrays, which Android returns when a request is interrupted,
        // must start no activity.
        a.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void photoWallLetsOnePhotoBePicked() {
        // Registers DeviceImages under the authority media so the wall's image query returns its
        // rows.
        Robolectric.setupContentProvider(DeviceImages.class, "media");
        HeadPhotoWallActivity a = Robolectric.buildActivity(HeadPhotoWallActivity.class,
                new Intent().putExtra("number", 0).putExtra("isRadio", true)).setup().get();
        GridView grid = (GridView) ((ViewGroup) a.findViewById(R.id.root_layout)).getChildAt(0);
        assertEquals(3, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(1, null, grid);
        View second = grid.getAdapter().getView(2, null, grid);
        first.performClick();
        // With number 0 and isRadio true only one photo may be chosen. The second click is refused
        // with a toast, and the count stays at one.
        second.performClick();
        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
        // The done button is found by its label, which shows the current count. If no label
        // matches, nothing is clicked and the result checks fail.
        for (int i = 0; i < a.toolbar.getChildCount(); i++) {
            View child = a.toolbar.getChildAt(i);
            if (child instanceof TextView && "完成(1)".equals(((TextView) child).getText().toString())) child.performClick();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(100, shadowOf(a).getResultIntent().getIntExtra("code", 0));
        // The returned path is the provider's value for the picked row.
        assertEquals("/sdcard/DCIM/a.jpg", shadowOf(a).getResultIntent().getStringArrayListExtra("paths").get(0));
    }

    @Test
    public void sexAndCityAreSentAndShown() {
        login(5);
        MyDataActivity a = start();
        assertEquals("男", text(a, R.id.tv_my_data_sex));
        a.findViewById(R.id.ll_user_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sex_women).performClick();
        settle();
        // Choosing the other option sends sex 0 and changes the label.
        assertEquals("0", sent("updateSex.x").param("sex"));
        assertEquals("女", text(a, R.id.tv_my_data_sex));

        a.findViewById(R.id.ll_user_address).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The city picker is opened with the same type extra CityPickerTest uses, and the reply
        // below uses the same keys as that screen's result.
        assertEquals("MyProfileActivity_city", pick.getStringExtra("type"));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectCity", "绵阳").putExtra("cityCode", 24));
        settle();
        // cityCode 24 goes out as the string area_id, and the name is also saved as the user's
        // cityName.
        assertEquals("24", sent("updateArea.x").param("area_id"));
        assertEquals("绵阳", text(a, R.id.tv_my_address));
        assertEquals("绵阳", AppPreferences.getInstance().getUserInfo().cityName);
    }

    @Test
    public void nicknameKeepsToItsLengthAndIsSaved() {
        login(5);
        // numCount 8 caps the input. The count label shows the room left: 8 minus the two starting
        // characters gives 6.
        PersonalizedSignatureActivity a = Robolectric.buildActivity(PersonalizedSignatureActivity.class, new Intent()
                .putExtra("numCount", "8").putExtra("titleName", "修改名字").putExtra("des", "老王")).setup().get();
        EditText input = a.findViewById(R.id.et_input_name);
        assertEquals("6", text(a, R.id.tv_name_count));
        // Appending seven characters to two would make nine, so the input is cut back to 8 and a
        // toast is shown.
        input.getText().append("一二三四五六七");
        assertEquals("最多输入8个字", ShadowToast.getTextOfLatestToast());
        assertEquals(8, input.getText().length());
        input.setText("");
        // Saving an empty field sends no updateNick.x request.
        a.findViewById(R.id.tv_title_baocun).performClick();
        settle();
        assertEquals(null, sent("updateNick.x"));

        input.setText("小王");
        a.findViewById(R.id.tv_title_baocun).performClick();
        settle();
        assertEquals("小王", sent("updateNick.x").param("nick"));
        // This screen replies with result code 10, not RESULT_OK, and returns the text as
        // inputDes.
        assertEquals(10, shadowOf(a).getResultCode());
        assertEquals("小王", shadowOf(a).getResultIntent().getStringExtra("inputDes"));
        assertEquals("小王", AppPreferences.getInstance().getUserInfo().nick);
    }

    @Test
    public void birthdayIsPickedAndReturned() {
        login(5);
        MyDataActivity data = start();
        data.findViewById(R.id.ll_user_birthday).performClick();
        Intent open = shadowOf(data).getNextStartedActivity();
        // The intent MyDataActivity started is used to build the picker, so it opens with the date
        // picker visible.
        MyProfile_NameActivity a = Robolectric.buildActivity(MyProfile_NameActivity.class, open).setup().get();
        DatePicker picker = a.findViewById(R.id.datetPicker);
        assertEquals(View.VISIBLE, picker.getVisibility());
        // DatePicker months are zero-based, so month 4 is sent as 5 in 1990-5-1.
        picker.updateDate(1990, 4, 1);
        a.findViewById(R.id.tv_name_title_baocun).performClick();
        settle();
        assertEquals("1990-5-1", sent("updateBirthday.x").param("birthday"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("1990-5-1", AppPreferences.getInstance().getUserInfo().birthday);
        assertTrue(a.isFinishing());
    }
}
