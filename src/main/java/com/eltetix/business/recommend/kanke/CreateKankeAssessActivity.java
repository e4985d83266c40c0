/*
 * A full-screen chooser between a brief and a professional review editor. Each choice records an
 * analytics event with a mode label, opens the matching editor and finishes this screen. Pressing
 * back in the editor therefore skips the chooser. Cancel just finishes, and the screen has no
 * toolbar because its action bar is hidden.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;

public class CreateKankeAssessActivity extends BaseAppCompatActivity {

    private ImageView cancelButton;
    private LinearLayout briefButton;
    private LinearLayout majorButton;

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        actionBar.hide();
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(this);
        briefButton.setOnClickListener(this);
        majorButton.setOnClickListener(this);
    }

    private void findViews() {
        cancelButton = findView(R.id.create_kanke_cancel);
        briefButton = findView(R.id.create_kanke_brief);
        majorButton = findView(R.id.create_kanke_major);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar is hidden for this screen only, before its layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_create_kanke_assess);

        findViews();
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_kanke_cancel:
                finish();
                break;
            case R.id.create_kanke_brief:
                // The event is recorded before leaving, so analytics see which mode was chosen.
                StatService.onEvent(context, "Test_easy", "移动端-测评-简略模式");

                startActivity(new Intent(context, CreateKankeBriefAssessActivity.class));
                // Finishing right after starting the editor removes this chooser from the back
                // stack.
                finish();
                break;
            case R.id.create_kanke_major:
                // The professional mode records its own event name, so the two choices can be
                // counted separately.
                StatService.onEvent(context, "Test_maj", "移动端-测评-专业模式");

                startActivity(new Intent(context, CreateKankeMajorAssessActivity.class));
                finish();
                break;
        }
    }
}
