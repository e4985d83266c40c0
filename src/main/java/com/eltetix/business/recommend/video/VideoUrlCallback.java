/*
 * Handles the video details reply: it stores the returned details, treats their content field as
 * the video URI, and builds a new MediaPlayer on it that is prepared asynchronously.
 * PlayerPreparedListener starts playback once the player is ready, and the activity is registered
 * as the surface holder's callback.
 */
package com.eltetix.business.recommend.video;

import android.media.MediaPlayer;
import android.net.Uri;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.NewsAllShareBeen;
import com.eltetix.net.BaseJsonCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class VideoUrlCallback extends BaseJsonCallback<BaseResponse<NewsAllShareBeen>> {
    VideoUrlCallback(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    VideoDetailsActivity activity;

    @Override
    public void onSuccess(BaseResponse<NewsAllShareBeen> s, Call call, Response response) {
        activity.dismissLoading();
        activity.videoDetail = s.info;
        Uri uri = Uri.parse(activity.videoDetail.content);

        activity.mediaPlayer = new MediaPlayer();
        try {
            activity.mediaPlayer.setDataSource(activity.context, uri);
            activity.surfaceHolder = activity.surfaceView.getHolder();
            activity.surfaceHolder.addCallback(activity);
            activity.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
            // prepareAsync returns at once; playback starts only in the prepared listener.
            activity.mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        activity.showToast(e.getMessage());
    }
}
