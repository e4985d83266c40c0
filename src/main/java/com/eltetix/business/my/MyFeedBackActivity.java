/*
 * Shows a feedback form with a text input and a submit button. Tapping submit runs
 * FeedbackClickListener, which is given this activity, and the toolbar title is set to 我的反馈 once
 * the toolbar is ready.
 */
package com.eltetix.business.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;

/**
 * 我的反馈
 */
public class MyFeedBackActivity extends BaseAppCompatActivity {
    private Button submitButton;    // 提交按钮
    /**
     * Package-private, unlike the button, and assigned in onCreate before the click listener is
     * attached.
     */
    EditText feedbackInput;         // 输入框


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_feed_back);
        submitButton = findView(R.id.bt_feedback);
        feedbackInput = findView(R.id.et_feedBack);
        submitButton.setOnClickListener(new FeedbackClickListener(this));


    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        toolbar.setTitle("我的反馈");
    }



}
