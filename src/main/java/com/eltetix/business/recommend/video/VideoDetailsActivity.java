/*
 * Fetches a video article's details and shows them on a SurfaceView screen. onCreate reads the
 * article id from the Intent extra "id", binds the surface and progress bar, and posts the detail
 * request, whose reply goes to VideoUrlCallback. surfaceCreated attaches mediaPlayer to the new
 * surface, so mediaPlayer must be set before that callback fires; the other two surface callbacks
 * do nothing.
 */
package com.eltetix.business.recommend.video;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ProgressBar;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.entity.NewsAllShareBeen;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

public class VideoDetailsActivity extends BaseAppCompatActivity implements SurfaceHolder.Callback {

    private String videoId;
    SurfaceView surfaceView;
    ProgressBar progressBar;

    NewsAllShareBeen videoDetail;
    SurfaceHolder surfaceHolder;
    MediaPlayer mediaPlayer;

    private void bindViews() {
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    /**
     * Uses the same endpoint and aid parameter as loadArticle on the WebView detail screen, but
     * the reply goes to VideoUrlCallback.
     */
    private void loadDetail() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("aid", videoId);
        OkGo.post("http://www.videoportal.example/news/article_detail.x")
                .params(params)
                .execute(new VideoUrlCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        videoId = this.getIntent().getStringExtra("id");
        bindViews();
        loadDetail();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Routes the player's picture to the surface that was just created.
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        toolbar.setTitle("视频详情");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
