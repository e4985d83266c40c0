/*
 * Lists the user's own tags for one review type and lets the user check tags to return, create new
 * ones or delete them. Checked tags are tracked both in checkedFlags and by the check flag on each
 * FlagBeen in allFlags. Submitting returns checkedFlags under "list" with RESULT_OK. New tags are
 * created in NewFlagActivity, and a "com.new.flag" broadcast is handled by FlagCreatedReceiver,
 * which is registered in onCreate and unregistered in onDestroy. Deleting goes through a confirm
 * dialog, then deleteFlag and DeleteFlagCallback.
 */
package com.eltetix.business.recommend.kanke;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.dialog.DeleteConfirmDialog;
import com.eltetix.entity.FlagBeen;
import com.eltetix.view.DisplayCompleteListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class CreateFlagActivity extends BaseAppCompatActivity implements
        AdapterView.OnItemLongClickListener {

    private ImageView backButton;
    private TextView submitButton;
    private TextView createButton;
    private DisplayCompleteListView listView;

    private int type;
    /**
     * The number of tags the caller already holds. The six-tag limit leaves 6 minus this number
     * for checking here.
     */
    int existingCount;
    /**
     * The adapter's backing list. List view positions index into it directly.
     */
    List<FlagBeen> allFlags = new ArrayList<>();
    ArrayList<FlagBeen> checkedFlags = new ArrayList<>();
    CreateFlagAdapter adapter;
    DeleteConfirmDialog dialog;

    /**
     * The tag is deleted by its id together with the signed-in user's id. The same position is
     * passed to DeleteFlagCallback along with this activity.
     */
    final void deleteFlag(int position) {
        showLoading();

        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("user_tid", allFlags.get(position).id);

        com.lzy.okgo.OkGo.post("http://www.carapp.example/app/kkreview_delete_user_tag.x")
                .params(params)
                .execute(new DeleteFlagCallback(this, position));
    }

    private BroadcastReceiver flagReceiver = new FlagCreatedReceiver(this);

    private void registerFlagReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.new.flag");
        // The highest priority lets this receiver handle an ordered broadcast of this action
        // before any lower-priority receiver.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(flagReceiver, filter);
    }

    private void unregisterFlagReceiver() {
        if (flagReceiver != null) {
            unregisterReceiver(flagReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so the receiver does not
        // outlive the activity.
        unregisterFlagReceiver();
        super.onDestroy();
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        actionBar.hide();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        createButton.setOnClickListener(this);
    }

    private void findViews() {
        backButton = findView(R.id.create_flag_back);
        submitButton = findView(R.id.create_flag_submit);
        createButton = findView(R.id.create_flag_create);
        listView = findView(R.id.create_flag_listview);
    }

    private void loadUserFlags() {
        showLoading();

        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("dianping_type", type);

        com.lzy.okgo.OkGo.post("http://www.carapp.example/app/kkreview_user_tag.x")
                .params(params)
                .execute(new CreateFlagListCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_flag);

        // If the extras are missing, both values default to 0: no tags held and review type 0.
        existingCount = getIntent().getIntExtra("num", 0);
        type = getIntent().getIntExtra("type", 0);

        findViews();
        bindListeners();

        // 初始化。注册标签成功 广播监听器
        registerFlagReceiver();

        adapter = new CreateFlagAdapter(context, allFlags);
        listView.setAdapter(adapter);

        loadUserFlags();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_flag_back:
                // Finishing without setting a result gives the caller a cancel, so AddFlagActivity
                // keeps its selection unchanged.
                finish();
                break;
            case R.id.create_flag_submit:
                Intent intent = new Intent();
                // Only tags checked on this screen are returned. AddFlagActivity merges them into
                // its own selection.
                intent.putExtra("list", checkedFlags);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.create_flag_create:
                Intent intent1 = new Intent(context, NewFlagActivity.class);
                intent1.putExtra("type", type);
                // This activity is started without a result request, so nothing comes back through
                // onActivityResult.
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // 切换标签选中状态
        if (allFlags.get(position).check) {
            allFlags.get(position).check = false;
            checkedFlags.remove(allFlags.get(position));
        } else {
            // The limit counts tags the caller already holds. With existingCount 4, only two may
            // be checked here; a third tap shows a toast and changes nothing.
            if ((6 - existingCount) <= checkedFlags.size()) {
                showToast("不能添加更多的标签");
                return;
            } else {
                allFlags.get(position).check = true;
                checkedFlags.add(allFlags.get(position));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position,
                                   long id) {
        // 删除标签
        dialog = new DeleteConfirmDialog(context, new DeleteFlagConfirmListener(this, position));
        dialog.show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
