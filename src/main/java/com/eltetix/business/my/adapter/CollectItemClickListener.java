/*
 * Opens the detail screen for a collected item when its row is tapped. The type passed in is the
 * adapter's view type, 0 to 4, not the entity's raw type, so it must match
 * CollectListAdapter.getItemViewType.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.recommend.community.AnswerDetailActivity;
import com.eltetix.business.recommend.community.QuestionDetailActivity;
import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.business.recommend.video.VideoDetailActivity;
import com.eltetix.entity.CollectListBean;

class CollectItemClickListener implements View.OnClickListener {
    final CollectListAdapter adapter;
    final int type;
    final CollectListBean item;

    CollectItemClickListener(CollectListAdapter adapter, int type, CollectListBean item) {
        this.adapter = adapter;
        this.type = type;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Each branch sends value_id as the "id" extra, and a type outside 0 to 4 starts nothing.
        switch (type) {
            case 0://资讯
                Intent infoIntent = new Intent(adapter.context, NewsDetailActivity.class);
                infoIntent.putExtra("id", item.value_id + "");
                adapter.context.startActivity(infoIntent);
                break;
            case 1://车口碑
                Intent carMouthIntent = new Intent(adapter.context, KankeAssessDetailActivity.class);
                carMouthIntent.putExtra("id", item.value_id + "");
                adapter.context.startActivity(carMouthIntent);
                break;
            case 2://讨论
                Intent disCussIntent = new Intent(adapter.context, QuestionDetailActivity.class);
                // Here the id is put without the + "" conversion, so this extra keeps value_id's
                // own type, unlike the String ids sent to the other screens.
                disCussIntent.putExtra("id", item.value_id);
                adapter.context.startActivity(disCussIntent);
                break;
            case 3://回答
                Intent answerIntent = new Intent(adapter.context, AnswerDetailActivity.class);
                answerIntent.putExtra("id", item.value_id + "");
                // The answer screen also gets bid, converted to a String.
                answerIntent.putExtra("bid", item.bid + "");
                adapter.context.startActivity(answerIntent);
                break;
            case 4://视频
                Intent videoIntent = new Intent(adapter.context, VideoDetailActivity.class);
                videoIntent.putExtra("id", item.value_id + "");
                adapter.context.startActivity(videoIntent);
                break;
        }
    }
}
