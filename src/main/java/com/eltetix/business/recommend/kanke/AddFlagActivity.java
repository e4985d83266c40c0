/*
 * Lets the user pick up to six tags for a review. It starts from the tags passed in under "data",
 * shows hot tags fetched from the server, and returns the selection as its result when the user
 * leaves. Taps on hot or selected tags go through the add and remove listeners, which receive this
 * activity and so share selectedFlags and both adapters. Custom tags come back from
 * CreateFlagActivity with request code 1 and are merged into selectedFlags by name and type.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.entity.FlagBeen;
import com.lzy.okgo.model.HttpParams;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFlagActivity extends BaseAppCompatActivity {

    private TagFlowLayout addFlagLayout;
    TagFlowLayout hotFlagLayout;
    private ImageView backButton;
    private TextView customButton;

    private int type;

    /**
     * This list backs selectedAdapter and is also reached by the click listeners. After it
     * changes, the adapter must be notified before the layout shows the change.
     */
    ArrayList<FlagBeen> selectedFlags = new ArrayList<>();
    TextView addNumText;
    List<FlagBeen> hotFlags = new ArrayList<>();
    FlagTagAdapter2 selectedAdapter;
    FlagTagAdapter2 hotAdapter;

    /**
     * 跳转到创建标签页面，未登录时先跳转登录
     */
    private void startCustom() {
        // A user id of 0 is treated as not signed in, so the user is sent to the login screen
        // instead.
        if (utilHelper.getUserId() == 0) {
            showToast("请先登录");
            Intent loginIntent = new Intent(context, LoginActivity.class);
            loginIntent.putExtra("type", 1);
            startActivity(loginIntent);
        } else {
            Intent intent = new Intent(context, CreateFlagActivity.class);
            intent.putExtra("type", type);
            // The number already chosen lets CreateFlagActivity limit how many more can be
            // checked, so the total stays within six.
            intent.putExtra("num", selectedFlags.size());
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 加载热门标签
     */
    private void loadHotFlags() {
        showLoading();

        HttpParams params = new HttpParams();
        // Hot tags are requested for the same review type this screen was opened with, up to 50 in
        // one page.
        params.put("dianping_type", type);
        params.put("pageSize", 50);

        com.lzy.okgo.OkGo.post("http://www.carapp.example/app/kkreview_hot_tag.x")
                .params(params)
                .execute(new FlagListResponseCallback(this));
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        actionBar.hide();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        customButton.setOnClickListener(this);

        // 点击已选标签，删除
        addFlagLayout.setOnTagClickListener(new FlagRemoveClickListener(this));

        // 推荐标签集合。设置点击事件
        hotFlagLayout.setOnTagClickListener(new FlagAddClickListener(this));
    }

    private void findViews() {
        backButton = findView(R.id.add_flag_back);
        addNumText = findView(R.id.add_flag_add_num);
        customButton = findView(R.id.add_flag_custom);
        addFlagLayout = findView(R.id.add_flag_add_flag);
        hotFlagLayout = findView(R.id.add_flag_hot_flag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the CreateFlagActivity launched by startCustom. A cancelled return
        // leaves the selection as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<FlagBeen> list = new ArrayList<>();
            list.addAll((List) data.getSerializableExtra("list"));

            // Keys join name and type, so a returned tag matching a selected one in both replaces
            // it rather than duplicating it. For example, selected A/1 plus returned A/1 and B/1
            // gives two tags. A HashMap does not keep order, so the selection may be reordered.
            Map<String, FlagBeen> map = new HashMap<>();
            for (FlagBeen f : selectedFlags) {
                map.put(f.name + f.type, f);
            }
            for (FlagBeen f : list) {
                map.put(f.name + f.type, f);
            }
            selectedFlags.clear();

            // The JSON round trip builds fresh FlagBeen objects from the map's values.
            selectedFlags.addAll(JSON.parseArray(JSON.toJSONString(map.values().toArray()), FlagBeen.class));
            // The remaining room is 6 minus the selection size, so four tags leave room for two.
            addNumText.setText("已添加 （还可以添加" + (6 - selectedFlags.size()) + "个标签，点击可以删除）");
            selectedAdapter.notifyDataChanged();
        }
    }

    /**
     * Both the system back key and the back button, which calls this method, return the current
     * selection under "data" with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("data", selectedFlags);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_flag);

        type = getIntent().getIntExtra("type", 0);

        findViews();
        bindListeners();

        // The starting selection arrives under the "data" extra, the same key used to hand it
        // back.
        selectedFlags.addAll((ArrayList<FlagBeen>) getIntent().getSerializableExtra("data"));

        selectedAdapter = new FlagTagAdapter2(context, selectedFlags);
        addFlagLayout.setAdapter(selectedAdapter);

        hotAdapter = new FlagTagAdapter2(context, hotFlags);
        hotFlagLayout.setAdapter(hotAdapter);

        loadHotFlags();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_flag_back:
                onBackPressed();
                break;
            case R.id.add_flag_custom:
                startCustom();
                break;
        }
    }
}
