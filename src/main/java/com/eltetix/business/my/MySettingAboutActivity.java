/*
 * Displays the app version passed in the localVersion extra, which MySettingActivity fills from
 * app.versionName, with a v in front. Without the extra the text reads vnull, because
 * concatenating a null String yields null.
 */
package com.eltetix.business.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;

public class MySettingAboutActivity extends BaseAppCompatActivity {


    TextView versionView;
    private String localVersion;


    @Override
    public void onToolbarReady(Toolbar toolBar, android.support.v7.app.ActionBar actionBar) {
        toolBar.setTitle("关于");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_self_setting_about);
        versionView=(TextView) findViewById(R.id.vserion);

        localVersion = getIntent().getStringExtra("localVersion");
        versionView.setText("v"+localVersion);
    }


}
