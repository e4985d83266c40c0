/*
 * Finishes the comparison-button feedback started by CarExpandableAdapter.startFadeAnimation: when
 * the fade ends, the row's icon and label switch to the dimmed look that getChildView uses for
 * cars already in the comparison list.
 */
package com.eltetix.business.inselect.adapter;

import android.support.v4.content.ContextCompat;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;

class HighlightAnimationListener implements Animation.AnimationListener {
    final CarExpandableAdapter adapter;
    final ImageView iconView;
    final TextView labelView;

    @Override
    public void onAnimationEnd(Animation animation) {
        iconView.setBackgroundResource(R.drawable.icon_jiaruduibi_20tmd);
        // The color is resolved through the adapter's context only at the moment the fade ends.
        labelView.setTextColor(ContextCompat.getColor(adapter.context,R.color.blue20));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    HighlightAnimationListener(CarExpandableAdapter adapter, ImageView iconView, TextView labelView) {
        this.adapter = adapter;
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
