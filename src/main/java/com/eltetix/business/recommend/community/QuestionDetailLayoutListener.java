/*
 * Layout listener that keeps the question's expand button matched to the content text view after
 * every layout pass.
 */
package com.eltetix.business.recommend.community;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class QuestionDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final QuestionDetailActivity activity;

    QuestionDetailLayoutListener(QuestionDetailActivity activity) {
        super();
        this.activity = activity;
    }

    // Shows the expand button over the content only when it spans three or more lines and is collapsed.
    @Override
    public void onGlobalLayout() {
        // Example: a two-line text, or any length once expanded, hides the button; five collapsed
        // lines show it at the text view's width and height. openButton must sit in a
        // RelativeLayout for the cast below to work.
        if (this.activity.contentView.getLineCount() < 3 || this.activity.expanded) {
            this.activity.openButton.setVisibility(View.GONE);
            return;
        }
        this.activity.openButton.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.activity.openButton.getLayoutParams();
        params.height = this.activity.contentView.getHeight();
        params.width = this.activity.contentView.getWidth();
        this.activity.openButton.setLayoutParams(params);
    }
}
