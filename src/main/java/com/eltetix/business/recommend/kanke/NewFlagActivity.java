/*
 * Creates a user tag. The user types a name, picks advantage or shortcoming, and submits the tag
 * with their user id and the review aspect passed in as "type". onCreate reads that aspect, finds
 * the views and binds the listeners; onClick handles back, submit and the two type options, and
 * onTextChanged keeps a length counter up to date. Submission needs a logged-in user and a
 * non-blank name, and the server response goes to NewFlagCallback.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.auth.LoginActivity;
import com.lzy.okgo.model.HttpParams;

public class NewFlagActivity extends BaseAppCompatActivity implements TextWatcher {

    private ImageView backView;
    private TextView submitView;
    private EditText nameInput;
    private TextView countView;
    private ImageView advantageImage;
    private TextView advantageText;
    private ImageView shortcomingImage;
    private TextView shortcomingText;
    private LinearLayout advantageLayout;
    private LinearLayout shortcomingLayout;

    /**
     * Set to 0 by the advantage option and 1 by the shortcoming option; it starts at 0.
     */
    private int selectedType = 0;
    /**
     * The review aspect index from the opening intent, sent as "dianping_type".
     */
    private int flagType;

    private void submitFlag(String name) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("name", name);
        params.put("type", selectedType);
        params.put("dianping_type", flagType);
        com.lzy.okgo.OkGo.post("http://www.app.example/app/kkreview_add_user_tag.x")
                .params(params)
                .execute(new NewFlagCallback(this));
    }

    private void bindListeners() {
        backView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        // The activity is its own TextWatcher, and only onTextChanged does any work.
        nameInput.addTextChangedListener(this);

        advantageLayout.setOnClickListener(this);
        shortcomingLayout.setOnClickListener(this);
    }

    private void initViews() {
        backView = findView(R.id.new_flag_back);
        submitView = findView(R.id.new_flag_submit);
        nameInput = findView(R.id.new_flag_name);
        countView = findView(R.id.new_flag_num);
        advantageImage = findView(R.id.new_flag_advantage_iamge);
        advantageText = findView(R.id.new_flag_advantage_text);
        shortcomingImage = findView(R.id.new_flag_shortcoming_iamge);
        shortcomingText = findView(R.id.new_flag_shortcoming_text);
        advantageLayout = findView(R.id.new_flag_advantage);
        shortcomingLayout = findView(R.id.new_flag_shortcoming);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        actionBar.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_flag_back:
                finish();
                break;
            case R.id.new_flag_submit:
                // A user id of 0 means nobody is logged in: the login screen opens with type 1 and
                // the tag is not sent.
                if (utilHelper.getUserId() == 0) {
                    showToast("请先登录");
                    Intent login = new Intent(context, LoginActivity.class);
                    login.putExtra("type", 1);
                    startActivity(login);
                    return;
                }
                // The name is trimmed, so a name of only spaces counts as empty.
                String name = nameInput.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    submitFlag(name);
                } else {
                    showToast("请输入标签内容");
                }
                break;
            case R.id.new_flag_advantage:
                // The two images work as a radio pair: the chosen option gets the "2" icon and the
                // other gets the plain one.
                advantageImage.setImageResource(R.drawable.icon_chuangjianbiaoqian2);
                shortcomingImage.setImageResource(R.drawable.icon_chuangjianbiaoqian);

                selectedType = 0;
                break;
            case R.id.new_flag_shortcoming:
                advantageImage.setImageResource(R.drawable.icon_chuangjianbiaoqian);
                shortcomingImage.setImageResource(R.drawable.icon_chuangjianbiaoqian2);

                selectedType = 1;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_flag);

        // Defaults to 0 when the caller sends no "type" extra.
        flagType = getIntent().getIntExtra("type", 0);

        initViews();
        bindListeners();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the current length over 10, for example "4/10" after four characters; this only
        // displays the count and does not shorten the text.
        countView.setText((nameInput.getText().toString().length() + "/10"));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
