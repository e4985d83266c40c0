/*
 * Opens the screen for a user's latest activity when the row is clicked. latest_state holds a JSON
 * object whose type field picks the activity class. Its id, and its bid for answers, become
 * extras. A StatService event is recorded before parsing, and parse failures are caught and only
 * printed, so nothing opens.
 */
package com.eltetix.business.recommend;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.eltetix.business.inselect.CarsInformationsActivity;
import com.eltetix.business.recommend.community.AnswerDetailActivity;
import com.eltetix.business.recommend.community.QuestionDetailActivity;
import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.business.recommend.video.VideoDetailActivity;
import com.eltetix.entity.RecommendUsersBeen;

import org.json.JSONException;
import org.json.JSONObject;

class UserStateClickListener implements View.OnClickListener {
    /**
     * Holds a RecommendUserAdapter, and only its context is used, to log the event and start
     * activities.
     */
    final RecommendUserAdapter fragment;
    final RecommendUsersBeen user;

    UserStateClickListener(RecommendUserAdapter fragment, RecommendUsersBeen user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // A null or empty latest_state does nothing, not even the event.
        if (!TextUtils.isEmpty(user.latest_state)) {
            StatService.onEvent(fragment.context, "T1_UsersActivity", "点击查看用户动态");
            try {
                JSONObject jsonObject = new JSONObject(user.latest_state);
                // getString throws JSONException when id or bid is missing, so an object without
                // bid opens nothing even for types that never use it. optInt instead falls back to
                // 0, so a missing type opens KankeAssessDetailActivity.
                String id = jsonObject.getString("id");
                String bid = jsonObject.getString("bid");
                int type = jsonObject.optInt("type");
                // One Intent is created up front, and each case sets its target class before
                // starting it.
                Intent intent = new Intent();
                // Types outside 0 to 8 match no case, so the intent is built but never started.
                switch (type) {
                    case 0: {
                        intent.setClass(fragment.context, KankeAssessDetailActivity.class);
                        intent.putExtra("id", id);
                        fragment.context.startActivity(intent);
                        break;
                    }
                    case 1: {
                        intent.setClass(fragment.context, QuestionDetailActivity.class);
                        // Types 1 and 6 pass id as an Integer parsed from the string, while the
                        // other cases pass the string itself; for example, "42" becomes 42.
                        intent.putExtra("id", Integer.valueOf(id));
                        fragment.context.startActivity(intent);
                        break;
                    }
                    case 2: {
                        // Types 2 and 3 open the same answer screen with both id and bid.
                        intent.setClass(fragment.context, AnswerDetailActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("bid", bid);
                        fragment.context.startActivity(intent);
                        break;
                    }
                    case 3: {
                        intent.setClass(fragment.context, AnswerDetailActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("bid", bid);
                        fragment.context.startActivity(intent);
                        break;
                    }
                    case 4: {
                        intent.setClass(fragment.context, NewsDetailActivity.class);
                        intent.putExtra("id", id);
                        fragment.context.startActivity(intent);
                        break;
                    }
                    case 5: {
                        intent.setClass(fragment.context, VideoDetailActivity.class);
                        intent.putExtra("id", id);
                        fragment.context.startActivity(intent);
                        break;
                    }
                    case 6: {
                        intent.setClass(fragment.context, QuestionDetailActivity.class);
                        intent.putExtra("id", Integer.valueOf(id));
                        fragment.context.startActivity(intent);
                        break;
                    }
                    case 7: {
                        intent.setClass(fragment.context, KankeAssessDetailActivity.class);
                        intent.putExtra("id", id);
                        fragment.context.startActivity(intent);
                        break;
                    }
                    case 8: {
                        intent.setClass(fragment.context, CarsInformationsActivity.class);
                        // Type 8 uses the key cppDetailId instead of id.
                        intent.putExtra("cppDetailId", id);
                        fragment.context.startActivity(intent);
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
