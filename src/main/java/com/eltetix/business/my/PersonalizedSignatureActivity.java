/*
 * Edits one profile text field, either the nickname or the signature, as chosen by the "titleName"
 * extra. The character limit comes from the "numCount" extra and the starting text from "des". The
 * text watcher keeps a remaining-count label up to date, enables save only while the trimmed input
 * is non-empty, and cuts back input that goes past the limit. Saving posts the trimmed text to the
 * endpoint that matches the title, and ModifyProfileCallback handles the reply.
 */
package com.eltetix.business.my;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.lzy.okgo.model.HttpParams;

public class PersonalizedSignatureActivity extends BaseAppCompatActivity implements TextWatcher {
    private TextView titleView;
    EditText inputView;
    private TextView countView;
    String titleText;
    private String maxCount;
    private String description;
    private LinearLayout backLayout;
    private TextView saveView;
    private int selectionStart;
    private int selectionEnd;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.tv_title_baocun:
                submitSignature();
                break;
            default:
                break;
        }
    }

    /**
     * Shows loading first; the title text alone picks both the parameter name (nick or signature)
     * and the endpoint.
     */
    private void submitSignature() {
        showLoading();
        String url = "";
        HttpParams params = new HttpParams();
        if ("修改名字".equals(titleText)) {
            params.put("nick", inputView.getText().toString().trim(), new boolean[0]);
            url = "http://www.carapp.example/api/login/updateNick.x";
        } else if ("个性签名".equals(titleText)) {
            params.put("signature", inputView.getText().toString().trim(), new boolean[0]);
            url = "http://www.carapp.example/api/login/updateSignature.x";
        }
        com.lzy.okgo.OkGo.post(url).params(params).execute(new ModifyProfileCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalized_signature);
        hideActionBar();
        // maxCount must hold a decimal integer string, because Integer.valueOf parses it here and
        // in afterTextChanged.
        maxCount = getIntent().getStringExtra("numCount");
        titleText = getIntent().getStringExtra("titleName");
        description = getIntent().getStringExtra("des");
        inputView = findView(R.id.et_input_name);
        countView = findView(R.id.tv_name_count);
        backLayout = findView(R.id.ll_title_back);
        titleView = findView(R.id.tv_personalized_title);
        saveView = findView(R.id.tv_title_baocun);
        titleView.setText(titleText);
        countView.setText(maxCount);
        inputView.setText(description);
        inputView.setSelection(inputView.getText().toString().length());
        // Overwrites the raw limit set above with the remaining count: a limit of "20" with the
        // description "hello" gives 15.
        countView.setText(Integer.valueOf(maxCount) - inputView.getText().toString().length() + "");
        // This check does not trim, while afterTextChanged does, so a whitespace-only description
        // enables save until the first edit.
        if (TextUtils.isEmpty(description)) {
            saveView.setTextColor(ContextCompat.getColor(context, R.color.text_hint));
        } else {
            saveView.setTextColor(ContextCompat.getColor(context, R.color.title_black));
            saveView.setOnClickListener(this);
        }
        // The watcher is added after setText, so loading the description does not trigger it.
        inputView.addTextChangedListener(this);
        bindListeners();
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
    }

    /**
     * Latest text from onTextChanged, which runs before afterTextChanged; used for the over-limit
     * test.
     */
    private CharSequence lastText;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Removing the listener stops taps on a greyed-out save from submitting.
        if (TextUtils.isEmpty(inputView.getText().toString().trim())) {
            saveView.setTextColor(ContextCompat.getColor(context, R.color.text_hint));
            saveView.setOnClickListener(null);
        } else {
            saveView.setTextColor(ContextCompat.getColor(context, R.color.title_black));
            saveView.setOnClickListener(this);
        }
        // The remaining count can go negative for a moment while the input is over the limit.
        int shengyu = Integer.valueOf(maxCount) - s.length();
        countView.setText(shengyu + "");
        selectionStart = inputView.getSelectionStart();
        selectionEnd = inputView.getSelectionEnd();
        // Over the limit, a toast shows the maximum, the character before the cursor is deleted,
        // and then the text is set back and the cursor moved to its earlier index.
        if (lastText.length() > Integer.valueOf(maxCount)) {
            showToast("最多输入" + maxCount + "个字");
            s.delete(selectionStart - 1, selectionEnd);
            int index = selectionStart;
            inputView.setText(s);
            inputView.setSelection(index);
        }
    }
}
