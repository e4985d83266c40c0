/*
 * Second step of asking a question. Shows the title from the previous screen, lets the user edit
 * the body and set or clear a car series tag, and posts the question. A tag lookup by title is
 * posted in onCreate, and a receiver for TO_GET_CARS_INFO is registered. Both are handed this
 * activity and can reach its package-visible carName, flagView and tag layouts. Every finish
 * passes the trimmed body and the current tag back as an OK result.
 */
package com.eltetix.business.recommend.community;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.inselect.FindCarsActivity;
import com.lzy.okgo.model.HttpParams;

public class QuestionsNextActivity extends BaseAppCompatActivity {
    private TextView titleView;
    private ImageView backButton;
    private TextView okButton;
    private EditText contentEdit;
    TextView flagView;
    private LinearLayout flagDeleteLayout;
    LinearLayout flagLayout;
    LinearLayout addFlagLayout;

    private String title;
    private String initialContent;
    /**
     * Null or empty means no tag is chosen, and submitQuestion refuses to send.
     */
    String carName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_next);

        title = getIntent().getStringExtra("title");
        initialContent = getIntent().getStringExtra("msg");
        // When the previous screen passes no tag, the add-tag button stays showing.
        carName = getIntent().getStringExtra("carName");

        bindViews();
        bindListeners();
        registerCarReceiver();
        searchTagByTitle();
    }

    private void bindViews() {
        titleView = findView(R.id.questions_next_title);
        backButton = findView(R.id.questions_next_back);
        okButton = findView(R.id.questions_next_ok);
        contentEdit = findView(R.id.questions_next_content);
        flagView = findView(R.id.questions_next_flag);
        flagDeleteLayout = findView(R.id.questions_next_flag_delete);
        flagLayout = findView(R.id.questions_next_flag_ll);
        addFlagLayout = findView(R.id.questions_next_add_flag_ll);

        titleView.setText(title);
        contentEdit.setText(initialContent);

        // With a tag, the tag row shows and the add button is hidden but keeps its space, since
        // INVISIBLE does not remove it from layout.
        if (!TextUtils.isEmpty(carName)) {
            flagView.setText(carName);
            flagLayout.setVisibility(View.VISIBLE);
            addFlagLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void registerCarReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("TO_GET_CARS_INFO");
        // Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as
        // long as the screen.
        registerReceiver(carReceiver, filter);
    }

    private BroadcastReceiver carReceiver = new AliasNameReceiver(this);

    @Override
    protected void onDestroy() {
        if (carReceiver != null) {
            unregisterReceiver(carReceiver);
        }
        super.onDestroy();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        flagDeleteLayout.setOnClickListener(this);
        flagLayout.setOnClickListener(this);
        addFlagLayout.setOnClickListener(this);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar supportActionBar) {
        supportActionBar.hide();
    }

    /**
     * Every call to finish, from the back button or otherwise, returns the latest body and tag
     * with RESULT_OK, so the previous screen always keeps the user's edits.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("msg", contentEdit.getText().toString().trim());
        intent.putExtra("carName", carName);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.questions_next_back:
                finish();
                break;
            case R.id.questions_next_ok:
                submitQuestion();
                break;
            case R.id.questions_next_flag_delete:
                // Swaps the tag row for the add button and drops the tag.
                carName = "";
                flagLayout.setVisibility(View.INVISIBLE);
                addFlagLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.questions_next_add_flag_ll:
                Intent intent = new Intent(context, FindCarsActivity.class);
                // FindCarsActivity is started with startActivity, not for a result; this screen
                // keeps its TO_GET_CARS_INFO receiver registered while it lives.
                intent.putExtra("type", 11);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void searchTagByTitle() {
        // Loading shows before the lookup; QuestionsNextAliasCallback gets this activity to handle
        // the reply.
        showLoading();
        HttpParams params = new HttpParams();
        params.put("title", title);
        com.lzy.okgo.OkGo.post("http://www.autoqa.example/api/jiaoliutaolun/querytagbytitle.x")
                .params(params)
                .execute(new QuestionsNextAliasCallback(this));
    }

    public void submitQuestion() {
        // A car series tag is required; without one, a toast asks for it and no request is sent.
        if (TextUtils.isEmpty(carName)) {
            showToast("请选择一个相关车系");
            return;
        }

        StatService.onEvent(context, "ADD_Ans", "移动端-添加-问题发布");

        showLoading();
        // Sends the user id, title, trimmed body, and the tag under chexi_tag.
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("title", title);
        params.put("content", contentEdit.getText().toString().trim());
        params.put("chexi_tag", carName);
        com.lzy.okgo.OkGo.post("http://www.autoqa.example/api/jiaoliutaolun/add.x")
                .params(params)
                .execute(new QuestionPublishCallback(this));
    }

}
