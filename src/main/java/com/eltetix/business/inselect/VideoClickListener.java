/*
 * Click listener holding a VideoFragment. Its onClick is empty, so attaching it only marks the
 * view clickable.
 */
package com.eltetix.business.inselect;

import android.view.View;

class VideoClickListener implements View.OnClickListener {
    final VideoFragment fragment;

    VideoClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
