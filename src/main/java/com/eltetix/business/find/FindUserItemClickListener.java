/*
 * Opens the detail screen for a tapped user-feed item, chosen by bean.type: 0 opens
 * NewsKankeDetailActivity and 1 opens KankeAssessDetailActivity, each with bean.aid as the id
 * extra; any other type leaves the tap without effect.
 */
package com.eltetix.business.find;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.business.recommend.news.NewsKankeDetailActivity;
import com.eltetix.entity.FindUserBean;

class FindUserItemClickListener implements View.OnClickListener {
    final FindUserAdapter adapter;
    final FindUserBean bean;

    FindUserItemClickListener(FindUserAdapter adapter, FindUserBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        //跳转详情（item）
        //判断文章和测评。状态值为0或1
        Intent intent = new Intent();
        // Activities start on the adapter's context without FLAG_ACTIVITY_NEW_TASK, so that
        // context has to be an Activity.
        switch (bean.type) {
            case 0://文章
                intent.setClass(adapter.context, NewsKankeDetailActivity.class);
                intent.putExtra("id", bean.aid);
                adapter.context.startActivity(intent);
                break;
            case 1: //测评
                intent.setClass(adapter.context, KankeAssessDetailActivity.class);
                intent.putExtra("id", bean.aid);
                adapter.context.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
