/*
 * Screen where the user types a question title, sees matching questions searched as they type, and
 * moves on to QuestionsNextActivity to write the body and choose a car tag. Title, body and tag
 * are held in fields. The title follows the edit text, and the body and tag return from the next
 * screen through onActivityResult. Leaving with a non-empty title opens a DraftsDialog whose save
 * path adds or updates a draft in the JSON list stored under DraftsData. A receiver for a finish
 * action is registered for the screen's lifetime.
 */
package com.eltetix.business.recommend.community;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.dialog.DraftsDialog;
import com.eltetix.entity.DraftsBeen;
import com.eltetix.entity.QuestionSearchBeen;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class QuestionsActivity extends BaseAppCompatActivity implements TextWatcher, XListView.IXListViewListener, DraftsDialog.DraftsActionListener {
    private ImageView backButton;
    private TextView nextButton;
    private EditText contentEdit;
    XListView listView;

    QuestionSearchAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so changes to it show once the adapter is
     * notified.
     */
    List<QuestionSearchBeen> questions = new ArrayList<>();

    /**
     * Trimmed text of the edit field, reset on every text change; null or empty means the next
     * button refuses and back closes without a prompt.
     */
    String title;
    /**
     * Body and car tag start empty and are filled from a draft or from the next screen's result.
     */
    private String content = "";
    private String carTag = "";

    private DraftsBeen drafts;
    private DraftsDialog draftDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);

        // A draft passed in the intent means this screen edits it; null means a new question.
        drafts = (DraftsBeen) getIntent().getSerializableExtra("drafts");

        bindViews();
        bindListeners();
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerFinishReceiver();

        adapter = new QuestionSearchAdapter(context, questions);
        listView.setAdapter(adapter);

        if (drafts != null) {
            fillDraft();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterFinishReceiver();
        super.onDestroy();
    }

    private void fillDraft() {
        if (!TextUtils.isEmpty(drafts.title)) {
            title = drafts.title;
            // The text watcher is already attached, so this fires onTextChanged, which sets title
            // again from the trimmed text and starts a search.
            contentEdit.setText(title);
        }
        // The car tag is copied only when the draft has a body, so a draft with a tag but no body
        // leaves carTag empty.
        if (!TextUtils.isEmpty(drafts.content)) {
            content = drafts.content;
            carTag = drafts.carTag;
        }
    }

    private BroadcastReceiver finishReceiver = new QuestionsFinishReceiver(this);

    // Closes the screen without showing the draft dialog.
    static void closeWithoutPrompt(QuestionsActivity activity) {
        activity.finishWithoutPrompt();
    }

    private void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.questions.finish");
        // Highest priority, so this receiver comes first among receivers of an ordered broadcast
        // with this action.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(finishReceiver, filter);
    }

    private void unregisterFinishReceiver() {
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
    }

    @Override
    public void onSave() {
        // A new draft takes the stored counter plus one as its id; for example, counter 4 gives id
        // 5, and 5 is stored back. The draft is appended to the parsed DraftsData list, and the
        // whole list is written again.
        if (drafts == null) {
            DraftsBeen newDrafts = new DraftsBeen();
            newDrafts.id = utilHelper.getInt("draftsId") + 1;
            utilHelper.putInt("draftsId", newDrafts.id);
            newDrafts.title = TextUtils.isEmpty(title) ? "" : title;
            newDrafts.content = TextUtils.isEmpty(content) ? "" : content;
            newDrafts.carTag = TextUtils.isEmpty(carTag) ? "" : carTag;
            // The save time is kept as epoch milliseconds in a string; flag and type 3 are set the
            // same way on both save paths.
            newDrafts.time = "" + System.currentTimeMillis();
            newDrafts.flag = "我的提问";
            newDrafts.type = 3;
            List<DraftsBeen> datas = new ArrayList<>();
            if (!TextUtils.isEmpty(utilHelper.getString("DraftsData"))) {
                datas.addAll(JSON.parseArray(utilHelper.getString("DraftsData"), DraftsBeen.class));
            }
            datas.add(newDrafts);
            utilHelper.putString("DraftsData", JSON.toJSONString(datas));

            // super.finish skips this class's finish, which would otherwise open the draft dialog
            // again.
            super.finish();
        } else {
            // The draft with a matching id is updated in place. If DraftsData is empty nothing is
            // written, and if no id matches, the list is written back unchanged.
            List<DraftsBeen> datas = new ArrayList<>();
            if (!TextUtils.isEmpty(utilHelper.getString("DraftsData"))) {
                datas.addAll(JSON.parseArray(utilHelper.getString("DraftsData"), DraftsBeen.class));
                for (DraftsBeen draft : datas) {
                    if (draft.id == drafts.id) {
                        draft.title = TextUtils.isEmpty(title) ? "" : title;
                        draft.content = TextUtils.isEmpty(content) ? "" : content;
                        draft.carTag = TextUtils.isEmpty(carTag) ? "" : carTag;
                        draft.time = "" + System.currentTimeMillis();
                        draft.flag = "我的提问";
                        draft.type = 3;
                    }
                }
                utilHelper.putString("DraftsData", JSON.toJSONString(datas));
            }
            // The drafts refresh broadcast is sent on this path only, not after saving a new
            // draft.
            sendBroadcast(new Intent("com.drafts.refresh"));
            super.finish();
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void finish() {
        // The dialog gets this activity as its DraftsActionListener; onSave and onFinish both end
        // the screen through super.finish.
        if (!TextUtils.isEmpty(title)) {
            draftDialog = new DraftsDialog(context, this);
            draftDialog.show();
        } else {
            super.finish();
        }
    }

    @Override
    public void onFinish() {
        // Discarding logs an analytics event, then closes without saving anything.
        StatService.onEvent(context, "QA_Acancel", "创建回答取消");
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the startActivityForResult call in onClick. QuestionsNextActivity
        // always finishes with RESULT_OK, so its body and tag overwrite these fields on return.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            content = data.getStringExtra("msg");
            carTag = data.getStringExtra("carName");
        }
    }

    private void bindViews() {
        backButton = findView(R.id.questions_back);
        nextButton = findView(R.id.questions_next);
        contentEdit = findView(R.id.questions_content);
        listView = findView(R.id.questions_listview);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        contentEdit.addTextChangedListener(this);
        // Paging is off in both directions; onRefresh and onLoadMore do nothing.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar supportActionBar) {
        supportActionBar.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.questions_back:
                finish();
                break;

            case R.id.questions_next:
                // This check covers taps made before any text change has set the button's
                // clickable state, since setting a click listener makes a view clickable.
                if (TextUtils.isEmpty(title)) {
                    showToast("请输入你的问题");
                    return;
                }

                // The title, body and tag go to the next screen, which returns body and tag under
                // the same keys msg and carName.
                Intent intent = new Intent(context, QuestionsNextActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("msg", content);
                intent.putExtra("carName", carTag);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is read from the field and trimmed, so input of only spaces counts as empty.
        title = contentEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(title)) {
            nextButton.setTextColor(ContextCompat.getColor(context, R.color.red_check));
            nextButton.setClickable(true);
            // A search request is sent for every change that leaves a non-empty title.
            searchQuestions();
        } else {
            nextButton.setTextColor(ContextCompat.getColor(context, R.color.search_text_color));
            nextButton.setClickable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Posts the current title as key; QuestionSearchCallback is given this activity to handle the
     * response.
     */
    public void searchQuestions() {
        HttpParams params = new HttpParams();
        params.put("key", title);
        com.lzy.okgo.request.BaseRequest request = com.lzy.okgo.OkGo.post("http://www.autoqa.example/api/jiaoliutaolun/querybykey.x");
        // Tagged with its title, so a reply for an earlier title does not reach the list.
        request.tag(title);
        request.params(params);
        request.execute(new QuestionSearchCallback(this));
    }

    /**
     * Used by closeWithoutPrompt; calling super.finish bypasses the overridden finish and its
     * dialog.
     */
    private void finishWithoutPrompt() {
        super.finish();
    }
}
