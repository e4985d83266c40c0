/*
 * First step of a preference flow: the user picks one of four purchase stages, and each pick is
 * posted as current_stage 1 to 4 and handled by PreferenceOneCallback. "Next" opens
 * PreferenceTwoActivity and keeps this page on the stack. The back icon opens MainActivity,
 * broadcasts com.finish.register and finishes. The page also listens for that same broadcast
 * through PreferenceOneFinishReceiver. System back does nothing because onBackPressed is empty.
 * The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.eltetix.business.auth;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.MainActivity;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.lzy.okgo.model.HttpParams;

/**
 * 偏好设置第一步页面
 */

public class PreferenceOneActivity extends BaseAppCompatActivity {

    private ImageView backView, xuancheView, shijiaView, dingcheView, ticheView;
    private TextView nextView;

    /**
     * 接收广播，finish自身的页面
     */
    private BroadcastReceiver receiver = new PreferenceOneFinishReceiver(this);

    /**
     * 选择了购车阶段（请求服务端接口）
     *
     * @param whichStage 选车、试驾、订车、提车这个四个阶段
     */
    private void selectStage(int whichStage) {

        // Every stage tap sends its own request; a loading indicator is shown until the callback
        // reacts.
        showLoading();

        HttpParams httpParams = new HttpParams();
        httpParams.put("current_stage", whichStage);

        com.lzy.okgo.OkGo.post("http://www.carapp.example/app/regist/selectionPhase.x")
                .params(httpParams)
                .execute(new PreferenceOneCallback(this));
    }

    private void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        // LoginActivity listens for the same action, so a single broadcast reaches both pages
        // while they are alive.
        filter.addAction("com.finish.register");
        registerReceiver(receiver, filter);
    }

    private void setListeners() {

        backView.setOnClickListener(this);
        xuancheView.setOnClickListener(this);
        shijiaView.setOnClickListener(this);
        dingcheView.setOnClickListener(this);
        ticheView.setOnClickListener(this);
        nextView.setOnClickListener(this);
    }

    private void initViews() {

        backView = findView(R.id.preference_one_back);
        xuancheView = findView(R.id.preference_one_xuanche);
        shijiaView = findView(R.id.preference_one_shijia);
        dingcheView = findView(R.id.preference_one_dingche);
        ticheView = findView(R.id.preference_one_tiche);
        nextView = findView(R.id.preference_one_next);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar toolbarActionBar) {

        // Hides the whole action bar, so this page shows only its own back icon.
        toolbarActionBar.hide();
        hideToolbarLine();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preference_one_back:

                startActivity(new Intent(context, MainActivity.class));

                // Sent after MainActivity is started. This page's own receiver also gets it, and
                // finish is called here directly as well.
                sendBroadcast(new Intent("com.finish.register"));

                finish();
                break;
            case R.id.preference_one_next:

                // This page is not finished, so it stays under PreferenceTwoActivity.
                startActivity(new Intent(context, PreferenceTwoActivity.class));
                break;
            case R.id.preference_one_xuanche:
                // Stage values follow the order of the icons: xuanche 1, shijia 2, dingche 3,
                // tiche 4.
                selectStage(1);
                break;
            case R.id.preference_one_shijia:
                selectStage(2);
                break;
            case R.id.preference_one_dingche:
                selectStage(3);
                break;
            case R.id.preference_one_tiche:
                selectStage(4);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preference_one);

        initViews();
        setListeners();
        registerFinishReceiver();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {

        // The receiver was registered in onCreate and the field is never null, so this always
        // unregisters it.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
