/*
 * Shows the signed-in user's account details and sends taps on the phone and password rows to
 * BangDingInfoActivity. onCreate binds the views, fills them from the stored user info, and then
 * makes this activity the click listener for both rows. The phone row opens binding only when no
 * phone is stored, and it asks for a result. onActivityResult then shows the new number from that
 * result.
 */
package com.eltetix.business.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.entity.UserBeen;
import com.eltetix.util.image.ImageLoadUtils;

public class AccountManageActivity extends BaseAppCompatActivity {

	private TextView typeText;
	private TextView nameText;
	private ImageView avatarImage;
	private RelativeLayout phoneLayout;
	private RelativeLayout passwordLayout;
	

	private TextView phoneText;
	private void showUserInfo() {
		UserBeen user = utilHelper.getUserInfo();
		ImageLoadUtils.displayAvatar(avatarImage, user.head);
		nameText.setText(user.nick);
		String source="";
		// The source code maps 0, 1 and 2 to a label; any other value leaves the label empty.
		switch (user.source){
            case 0:
                source="本网站";
				break;
            case 1:
                source="QQ";
                break;
            case 2:
                source="新浪";
                break;
        }
        typeText.setText(source);
        String phone=user.phone;
		// A null or empty phone shows the unbound label in the red_check colour; otherwise the
		// number is shown in the normal text colour.
		if(TextUtils.isEmpty(phone)){
		    phoneText.setText("未绑定");
            phoneText.setTextColor(ContextCompat.getColor(context,R.color.red_check));
        }else {
            phoneText.setText(phone);
            phoneText.setTextColor(ContextCompat.getColor(context,R.color.text_color));
        }
	}

	private void bindClickListeners() {
		phoneLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
	}

	@Override
	public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
		toolbar.setTitle("账号与安全");

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any OK result is treated as a phone binding, because the phone row is the only place
		// here that starts an activity for a result. The new number comes from the phoneNum extra.
		if(resultCode==RESULT_OK){
		    String phoneNum=data.getStringExtra("phoneNum");
			phoneText.setText(phoneNum);
            phoneText.setTextColor(ContextCompat.getColor(context,R.color.text_color));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.phonelayout:
			String phone=utilHelper.getUserInfo().phone;
			if(TextUtils.isEmpty(phone)){
				Intent intent=new Intent(context,BangDingInfoActivity.class);
				// Type 1 asks BangDingInfoActivity for phone binding with request code 1. Type 2,
				// from the password row, opens it without expecting a result.
				intent.putExtra("type",1);
				startActivityForResult(intent,1);
			}else{
				showToast("手机号码已绑定");
			}
			break;
		case R.id.passwordlayout:
			Intent intent=new Intent(context,BangDingInfoActivity.class);
			intent.putExtra("type",2);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_manage);

		avatarImage = findView(R.id.account_management_image);
		nameText = findView(R.id.account_management_name);
		typeText = findView(R.id.account_management_type);
		
		phoneLayout = findView(R.id.phonelayout);
		phoneText = findView(R.id.account_management_phone);
		passwordLayout = findView(R.id.passwordlayout);
		
		showUserInfo();
		bindClickListeners();
	}
	
}
