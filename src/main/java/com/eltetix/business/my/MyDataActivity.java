/*
 * Edits the signed-in user's profile: nickname, signature, avatar, sex, city and birthday.
 * onCreate fills the views from intent extras and binds each row to onClick. onClick either opens
 * a sub-screen with startActivityForResult or shows a bottom dialog. onActivityResult dispatches
 * on request and result codes: a city result goes to updateArea, text results go into the views,
 * and a picked photo passes through startCrop, handleCropResult and uploadHead in that order. Each
 * server update is an OkGo POST whose callback is given this activity.
 */
package com.eltetix.business.my;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.entity.CityBean;
import com.eltetix.util.ImageConfig;
import com.eltetix.util.ImageUtils;
import com.eltetix.util.album.ui.PhotoWallActivity;
import com.eltetix.util.image.ImageLoadUtils;
import com.eltetix.util.photo.loader.ScreenUtil;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的资料
 */
public class MyDataActivity extends BaseAppCompatActivity {

    /**
     * Initial profile values, read once from the launching intent in onCreate and shown as they
     * are.
     */
    private String nick;  // 昵称
    private String signature; // 个性签名
    private String userHead; // 用户头像
    private String sex; // 性别
    private String address;  // 所属城市
    private String birthday; // 生日


    private RelativeLayout headPicLayout;
    private LinearLayout nameLayout;
    private LinearLayout sexLayout;
    private LinearLayout addressLayout;
    private LinearLayout birthdayLayout;
    private LinearLayout signatureLayout;
    /**
     * tvUserName shows the nick and tvUserNick shows the signature, both in onCreate and in the
     * result branches for requests 1 and 2.
     */
    private TextView tvUserName;    // UserName
    private TextView tvUserNick;    // Nick


    ImageView headPicView;


    /**
     * Request code for the crop activity. It must stay distinct from 1, 2, 9 and 11, which
     * onActivityResult uses for the other sub-screens.
     */
    private static final int CROP_PHOTO_REQUEST_NUM = 3;

    private List<String> photoPaths;
    private Uri imageUri;
    /**
     * Set only by handleCropResult after a bitmap has been saved, and read by uploadHead.
     */
    private String headPicPath;

    TextView sexText;
    Dialog dialog;

    private ListView provinceList;
    private ListView cityList;

    List<CityBean> cities;
    String cityName;
    private int cityCode;
    TextView addressText;
    private TextView birthdayText;


    /**
     * After permission is granted, its size is sent as the photo wall's "number" extra; the direct
     * click path sends 0 instead.
     */
    private List<String> selectedPhotos = new ArrayList<>();
    /**
     * Rotation read from the picked file; handleCropResult turns the cropped bitmap by this amount
     * when it is nonzero.
     */
    private int rotation = 0;
    /**
     * Holds the picked file's URI first; startCrop then replaces it with the crop output file,
     * which handleCropResult decodes when the crop result has no extras.
     */
    private Uri outputUri = null;
    private String pendingPath = "";
    private boolean pendingFlag = false;

    final void updateSex(final int sexCode) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("sex", sexCode);
        // sexCode is also handed to SexUpdateCallback, so the value that was sent is available
        // when the reply arrives.
        com.lzy.okgo.OkGo.post("http://www.carreview.example/app/login/updateSex.x")
                .params(params)
                .execute(new SexUpdateCallback(this, sexCode));
    }

    private void showPickerDialog(int type) {
        // A new Dialog replaces the field on each call, so dialog always refers to the picker
        // shown most recently.
        dialog = new Dialog(context, R.style.Theme_Light_Dialog);
        View view = null;
        // Type 0 builds the sex picker. Any other value builds the province and city picker, whose
        // lists are stored in fields before loadProvinces starts its request.
        if (type == 0) {
            view = View.inflate(context, R.layout.dialog_user_sex, null);
            TextView mSex = (TextView) view.findViewById(R.id.tv_sex_man);
            TextView wSex = (TextView) view.findViewById(R.id.tv_sex_women);
            TextView cSex = (TextView) view.findViewById(R.id.tv_sex_cancle);
            // The man label gets MyDataOptionOneListener and the women label gets
            // MyDataOptionZeroListener; both receive this activity.
            mSex.setOnClickListener(new MyDataOptionOneListener(this));
            wSex.setOnClickListener(new MyDataOptionZeroListener(this));
            cSex.setOnClickListener(new MyDataDismissListener(this));
        } else {
            view = View.inflate(context, R.layout.dialog_user_address, null);
            provinceList = (ListView) view.findViewById(R.id.lv_province);
            cityList = (ListView) view.findViewById(R.id.lv_city);
            loadProvinces();
        }


        // Bottom gravity, zero decor padding and a MATCH_PARENT width make the dialog span the
        // full screen width along the bottom, with its height wrapping the content.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyleToTop);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 是否需要运行时权限
     */
    private boolean needsRuntimePermission() {
        // Runtime permissions start at API 23. LOLLIPOP_MR1 is 22, so this is true on 23 and
        // above.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    private void loadProvinces() {
        showLoading();
        HttpParams params = new HttpParams();
        // plat is sent as 1, and the reply goes to CityListCallback, which is given this activity.
        params.put("plat", 1);
        com.lzy.okgo.OkGo.post("http://www.carreview.example/city/shengshiinfo.x")
                .params(params)
                .execute(new CityListCallback(this));
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // The activity itself listens to all six rows, and onClick tells them apart by view id.
        headPicLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        signatureLayout.setOnClickListener(this);
    }

    /**
     * 上传头像
     */
    private void uploadHead() {
        // headPicPath must point at the saved file; onActivityResult calls this only after
        // checking that it is not null.
        showLoading();
        HttpParams params = new HttpParams();
        params.put("head", new File(headPicPath));
        com.lzy.okgo.OkGo.post("http://www.carreview.example/app/login/updateHead.x")
                .params(params)
                .execute(new AvatarUploadCallback(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 选择城市的返回
        if (resultCode == RESULT_OK && requestCode == 9) {
            Bundle ext = data.getExtras();
            cityName = ext.getString("selectCity");
            cityCode = ext.getInt("cityCode");
            updateArea(cityCode, cityName);
        }

        //修改生日时
        if (resultCode == RESULT_OK && requestCode == 11) {
            // Request 11 is the birthday screen; the returned value is written only to
            // birthdayText.
            String mBirthday = data.getExtras().getString("birthday");
            birthdayText.setText(mBirthday);
        }
        // Request 1, the nickname editor, is expected to return result code 10 rather than
        // RESULT_OK.
        if (resultCode == 10 && requestCode == 1) {
            String inputDes = data.getExtras().getString("inputDes");
            tvUserName.setText(inputDes);
        }
        // Request 2 is shared by the signature editor and the photo wall. The signature editor is
        // told apart by its result code 11, while the photo wall returns RESULT_OK.
        if (resultCode == 11 && requestCode == 2) {
            String inputDes = data.getExtras().getString("inputDes");
            tvUserNick.setText(inputDes);
        }
        // 头像更换
        if (resultCode == Activity.RESULT_OK && requestCode == 2 && data != null) { // 相机或相册返回
            photoPaths = new ArrayList<>();
            Bundle ext = data.getExtras();
            String c = ext.getString("camera");
            ArrayList<String> cache = ext.getStringArrayList("paths");

            // A non-empty "camera" extra is a photo file path. Its rotation is recorded before
            // cropping so that handleCropResult can apply it later.
            if (!TextUtils.isEmpty(c)) {
                File file = new File(c);
                rotation = ImageUtils.getImageRotation(file.getAbsolutePath());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    outputUri = FileProvider.getUriForFile(this, "com.eltetix.fileprovider", file);
                } else {
                    outputUri = Uri.fromFile(file);
                }

                startCrop(outputUri, 150, 150, CROP_PHOTO_REQUEST_NUM, true);
            }
            // Without a "paths" list the method returns here. Otherwise the first path is cropped
            // the same way as a camera file.
            if (cache == null || cache.size() == 0) {
                return;
            } else {
                File file = new File(cache.get(0));
                rotation = ImageUtils.getImageRotation(file.getAbsolutePath());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    outputUri = FileProvider.getUriForFile(this, "com.eltetix.fileprovider", file);
                } else {
                    outputUri = Uri.fromFile(file);
                }

                startCrop(outputUri, 150, 150, CROP_PHOTO_REQUEST_NUM, true);
            }
        }
        // 头像剪切
        if (requestCode == CROP_PHOTO_REQUEST_NUM) {
            // Fails only when there is neither an intent nor an output URI. If data is null but
            // outputUri is set, handleCropResult's getExtras call throws, its catch swallows the
            // exception, and no upload follows.
            if (data == null && outputUri == null) {
                showToast("剪切失败");
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                // Cleared first so that a path left from an earlier crop cannot trigger an upload
                // when this crop yields no bitmap.
                headPicPath = null;
                handleCropResult(data);
                pendingPath = "";
                if (headPicPath != null) {
                    uploadHead();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_head_pic: // 头像
                // Request code 1 is matched in onRequestPermissionsResult, which opens the photo
                // wall once access is granted.
                if (!hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    ScreenUtil.initMetrics(this);
                    Intent intent = new Intent(context, HeadPhotoWallActivity.class);
                    intent.putExtra("number", 0);
                    intent.putExtra("isRadio", true);
                    // Request 2 with RESULT_OK brings the chosen photo back to the avatar branch
                    // of onActivityResult.
                    startActivityForResult(intent, 2);
                }

                break;
            case R.id.ll_user_name: // 昵称
                //修改昵称
                Intent intent = new Intent(context, PersonalizedSignatureActivity.class);

                // The nickname editor gets "8" and the signature editor gets "30" as numCount
                // strings; the nickname result is read under request 1 with code 10.
                intent.putExtra("numCount", "8");
                intent.putExtra("titleName", "修改名字");
                //跳转并传递昵称
                intent.putExtra("des", utilHelper.getUserInfo().nick);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_user_sex: // 性别
                showPickerDialog(0);
                break;
            case R.id.ll_user_address: // 所在地
                Intent localIntent = new Intent(this, MySettingSelectCityActivity.class);
                // The type extra "MyProfileActivity_city" goes to the city screen, and its result
                // is read under request 9.
                localIntent.putExtra("type", "MyProfileActivity_city");
                startActivityForResult(localIntent, 9);
                break;
            case R.id.ll_user_birthday: // 出生日期
                // The current birthday string goes along as the "birthday" extra, and the result
                // is handled under request 11.
                startActivityForResult(new Intent(MyDataActivity.this, MyProfile_NameActivity.class).putExtra("birthday", birthday), 11);
                break;
            case R.id.ll_user_signature: // 个性签名
                //个性签名
                Intent intent2 = new Intent(context, PersonalizedSignatureActivity.class);

                intent2.putExtra("numCount", "30");
                intent2.putExtra("titleName", "个性签名");
                intent2.putExtra("des", utilHelper.getUserInfo().signature);
                // Shares request code 2 with the photo wall; onActivityResult separates the two by
                // result code.
                startActivityForResult(intent2, 2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);


        // 昵称
        nick = getIntent().getStringExtra("nick");
        // 个性签名
        signature = getIntent().getStringExtra("signature");
        // 头像
        userHead = getIntent().getStringExtra("userHead");
        // 性别
        sex = getIntent().getStringExtra("sex");
        // 所在城市
        address = getIntent().getStringExtra("address");
        // 生日
        birthday = getIntent().getStringExtra("birthday");


        headPicLayout = findView(R.id.rl_head_pic);
        nameLayout = findView(R.id.ll_user_name);
        sexLayout = findView(R.id.ll_user_sex);
        addressLayout = findView(R.id.ll_user_address);
        birthdayLayout = findView(R.id.ll_user_birthday);
        signatureLayout = findView(R.id.ll_user_signature);

        sexText = findView(R.id.tv_my_data_sex);
        addressText = findView(R.id.tv_my_address);
        birthdayText = findView(R.id.tv_my_birthday);
        tvUserName = findView(R.id.tv_user_name);
        tvUserNick = findView(R.id.tv_user_nick);
        headPicView = findView(R.id.iv_user_head_pic);

        // 为性别设置初始值
        if ("1".equals(sex)) {
            sexText.setText("男");
        } else {
            sexText.setText("女");
        }
        addressText.setText(address);  // 所在城市
        birthdayText.setText(birthday);
        tvUserName.setText(nick);
        tvUserNick.setText(signature);
        ImageLoadUtils.displayAvatar(headPicView, userHead);

        bindClickListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // The length check covers a cancelled request, which delivers an empty grantResults
            // array.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) { // 用户允许授权
                ScreenUtil.initMetrics(this);
                Intent intent = new Intent(context, HeadPhotoWallActivity.class);

                intent.putExtra("number", selectedPhotos.size());

                startActivityForResult(intent, 2);
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // 用户拒绝且不再提示，提醒到设置页面手动开启
                Toast.makeText(context, "权限已拒绝请到设置页面手动开启", Toast.LENGTH_LONG).show();
            }
        }
    }

    private boolean hasPermission(String permission) {
        // Below API 23 the permission counts as held. The short-circuit keeps checkSelfPermission,
        // which exists only from API 23, from running there.
        return !needsRuntimePermission() || (checkSelfPermission(permission) ==
                PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 剪切以后获取bitmap
     */
    private void handleCropResult(Intent data) {
        try {
            // Because "return-data" is set, the cropper may put the bitmap in the "data" extra.
            // When the intent has no extras, the file at outputUri is decoded instead.
            Bundle bundle = data.getExtras();
            Bitmap bitmap = null;
            if (bundle != null) {
                bitmap = bundle.getParcelable("data");
            } else {
                InputStream in = getContentResolver().openInputStream(outputUri);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    // The stream is closed in finally even when decoding throws.
                    if (in != null) {
                        in.close();
                    }
                }
            }
            if (bitmap != null) {

                if (rotation != 0) {
                    bitmap = ImageUtils.rotateBitmap(rotation, bitmap);
                }

                // Saved under a fixed name in ImageConfig.imageDir, so each new avatar overwrites
                // the previous one. headPicPath is set only after a bitmap was obtained and saved.
                ImageUtils.saveBitmap(ImageConfig.imageDir
                        , "MyProfileHead.jpg", bitmap, true);
                headPicPath = ImageConfig.imageDir + "MyProfileHead.jpg";


            }
            // The bitmap is recycled after saving, since only the file on disk is uploaded.
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            // Every exception is only printed here, and headPicPath stays null, so no upload
            // follows.
            e.printStackTrace();
        }

    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        super.onToolbarReady(toolbar, actionBar);
        toolbar.setTitle("我的资料");
    }

    /**
     * 剪切图片
     */
    private void startCrop(Uri uri, int outputX, int outputY, int requsetCode, boolean crop) {
        Intent mIntent;
        // crop true sends the system crop action, and false falls back to a content picker with
        // the same extras. Both callers in this class pass true.
        if (crop) {
            mIntent = new Intent("com.android.camera.action.CROP");
        } else {
            mIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
        }
        // The grant flags let the receiving app read a FileProvider content URI and write its
        // output.
        mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mIntent.setDataAndType(uri, "image/*");
        mIntent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        mIntent.putExtra("aspectX", 1);
        mIntent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        mIntent.putExtra("outputX", outputX);
        mIntent.putExtra("outputY", outputY);
        mIntent.putExtra("scale", true);
        // 输出到应用自己的文件, 不覆盖所选的原图
        outputUri = Uri.fromFile(new File(ElteTixAppliction.getInstance().cacheDir + "/head.jpg"));
        // EXTRA_OUTPUT asks the cropper to write to the reassigned outputUri, so handleCropResult
        // later reads this file rather than the source photo.
        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // return-data asks for the bitmap in the result's "data" extra, which handleCropResult
        // checks first.
        mIntent.putExtra("return-data", true);
        mIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        mIntent.putExtra("noFaceDetection", true);
        // Both callers pass CROP_PHOTO_REQUEST_NUM (3), which onActivityResult matches.
        startActivityForResult(mIntent, requsetCode);
    }

    /**
     * 更新地区
     */
    private void updateArea(int id, String name) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("area_name", name);
        params.put("area_id", id);
        // CityUpdateCallback also receives the id and name that were sent.
        com.lzy.okgo.OkGo.post("http://www.carreview.example/app/login/updateArea.x")
                .params(params)
                .execute(new CityUpdateCallback(this, id, name));
    }
}
