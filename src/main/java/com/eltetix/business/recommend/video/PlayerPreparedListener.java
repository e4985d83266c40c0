/*
 * Once the media player finishes asynchronous preparation, hides the progress bar and starts
 * looping playback on the owning callback's activity.
 */
package com.eltetix.business.recommend.video;

import android.media.MediaPlayer;
import android.view.View;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    PlayerPreparedListener(VideoUrlCallback owner) {
        this.owner = owner;
    }

    VideoUrlCallback owner;

    @Override
    public void onPrepared(MediaPlayer mp) {
        owner.activity.progressBar.setVisibility(View.INVISIBLE);
        owner.activity.mediaPlayer.start();
        owner.activity.mediaPlayer.setLooping(true);
    }
}
