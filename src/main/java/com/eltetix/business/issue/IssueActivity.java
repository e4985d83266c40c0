/*
 * Menu for choosing what to post: a question, an article, a short review or a detailed review,
 * plus cancel. Each option opens its creation screen and then finishes this one, so going back
 * from that screen skips the menu. Three of the four options also log a StatService event first.
 * The article option is shown only when the user's kk_uid is non-zero, and the screen slides in
 * and out at the bottom.
 */
package com.eltetix.business.issue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.recommend.community.QuestionsActivity;
import com.eltetix.business.recommend.kanke.CreateKankeBriefAssessActivity;
import com.eltetix.business.recommend.kanke.CreateKankeMajorAssessActivity;

/**
 * 发布问题/侃文
 */
public class IssueActivity extends BaseAppCompatActivity {

    private LinearLayout wentiLayout, kanwenLayout, jianpingLayout, cancelLayout, xiangpingLayout;

    private void setListeners() {
        wentiLayout.setOnClickListener(this);
        kanwenLayout.setOnClickListener(this);
        jianpingLayout.setOnClickListener(this);
        xiangpingLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    private void initViews() {
        wentiLayout = findView(R.id.issue_wenti);
        kanwenLayout = findView(R.id.issue_kanwen);
        jianpingLayout = findView(R.id.issue_jianping);
        xiangpingLayout = findView(R.id.issue_xiangping);
        cancelLayout = findView(R.id.issue_cancel);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        actionBar.hide();
        hideToolbarLine();
    }

    @Override
    public void applyExitAnimation() {
        // The screen below gets no animation, and this one slides out downwards.
        overridePendingTransition(0, R.anim.out_to_bottom);
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by every case; setClass picks its target.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.issue_wenti:
                StatService.onEvent(context, "ADD_AnsIss", "移动端-添加-问题");
                intent.setClass(context, QuestionsActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.issue_kanwen:
                intent.setClass(context, CreateKanwenActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.issue_jianping:
                StatService.onEvent(context, "ADD_Tweet", "移动端-添加-吐槽");
                intent.setClass(context, CreateKankeBriefAssessActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.issue_xiangping:
                StatService.onEvent(context, "ADD_DetEva", "移动端-添加-详评");
                intent.setClass(context, CreateKankeMajorAssessActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.issue_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue);
        initViews();
        setListeners();
        // A kk_uid of 0 hides the article option, so CreateKanwenActivity cannot be opened from
        // this menu.
        if(utilHelper.getUserInfo().kk_uid == 0){
            kanwenLayout.setVisibility(View.GONE);
        }else{
            kanwenLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void applyEnterAnimation() {
        // The opening animation comes from the bottom, matching the downward exit.
        overridePendingTransition(R.anim.activity_open_bottom, R.anim.activity_close_bottom);
    }
}
