/*
 * Checks the feedback box on MyFeedBackActivity on click. Empty or whitespace-only text shows a
 * prompt and keeps the screen open; otherwise a success toast shows and the activity finishes.
 */
package com.eltetix.business.my;

import android.text.TextUtils;
import android.view.View;

class FeedbackClickListener implements View.OnClickListener {

    final MyFeedBackActivity activity;

    FeedbackClickListener(MyFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String feedback = activity.feedbackInput.getText().toString().trim();
        if (TextUtils.isEmpty(feedback)) {
            activity.showToast("请输入内容");
        } else {
            activity.showToast("反馈成功");
            activity.finish();
        }
    }
}
