package cn.com.dordaza.bifu.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the lecture video whose address the caller passes in the "url" extra.
 */
public class AliyunPlayerActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        String url = getIntent().getStringExtra("url");
        if (url != null && !url.isEmpty()) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
