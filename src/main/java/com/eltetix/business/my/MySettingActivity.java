/*
 * Settings screen that opens other activities from its rows, clears the app cache and signs the
 * user out. onCreate looks up every row and shows the current cache size. It then registers the
 * activity itself as the click listener, so onClick dispatches by view id. Sign-out shows the
 * loading indicator, posts an empty parameter set and leaves the result to LogoutCallback.
 */
package com.eltetix.business.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.util.CacheUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

/**
 * 设置界面
 */
public class MySettingActivity extends BaseAppCompatActivity {

    private RelativeLayout accountSafeLayout, clearLayout;
    private TextView exitView, cacheSizeView;
    private RelativeLayout aboutLayout, feedbackLayout, shareLayout, companyLayout;

    private void logout() {
        showLoading();

        HttpParams params = new HttpParams();
        OkGo
                .post("http://www.autoapp.example/app/login/signOut.x")
                .params(params)
                .execute(new LogoutCallback(this));
    }

    private void setClickListeners() {
        accountSafeLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        exitView.setOnClickListener(this);

        aboutLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
    }

    /**
     * Clears first and then measures again, so the size shown is read after deletion. If measuring
     * fails, the toast has already appeared and only a stack trace is printed.
     */
    private void clearCache() {
        CacheUtil.clearAllCache(this.context);
        try {
            showToast("清除成功");
            cacheSizeView.setText(CacheUtil.getTotalCacheSize(this.context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onToolbarReady(Toolbar toolBar, android.support.v7.app.ActionBar actionBar) {
        toolBar.setTitle("设置");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_account_safe:
                startActivity(new Intent(context, AccountManageActivity.class));
                break;
            case R.id.rl_clear:
                clearCache();
                break;
            case R.id.tv_exit:
                logout();
                break;
            case R.id.ll_about_us:
                Intent intent1 = new Intent(context, MySettingAboutActivity.class);
                // MySettingAboutActivity reads this value under the same localVersion key.
                intent1.putExtra("localVersion", app.versionName);
                startActivity(intent1);
                break;
            case R.id.ll_my_feedback:
                startActivity(new Intent(context, MyFeedBackActivity.class));
                break;
            case R.id.ll_share:
                startActivity(new Intent(context, TellFridendActivity.class));
                break;
            case R.id.rl_company:
                startActivity(new Intent(context, CompanyDesActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);

        accountSafeLayout = findView(R.id.rl_account_safe);
        clearLayout = findView(R.id.rl_clear);
        exitView = findView(R.id.tv_exit);

        cacheSizeView = findView(R.id.tv_cache_size);

        aboutLayout = findView(R.id.ll_about_us);
        feedbackLayout = findView(R.id.ll_my_feedback);
        shareLayout = findView(R.id.ll_share);
        companyLayout = findView(R.id.rl_company);

        // Measuring the cache may fail; the view then keeps its layout text and the screen still
        // opens.
        try {
            cacheSizeView.setText(CacheUtil.getTotalCacheSize(this.context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners are registered last, after every view has been looked up.
        setClickListeners();
    }

}
