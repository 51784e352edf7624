/*
 * Plays one video. The path is read from the intent's string extra, handed to the VideoView, and
 * playback starts at once in onCreate.
 */
package com.example.lesliecorrea.videoapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.VideoView;

import com.example.lesliecorrea.videoapp.BaseActivity;
import com.example.lesliecorrea.videoapp.R;

/**
 * Plays the video whose path VideoFromSDActivity hands on in the extra "uri_from_video".
 */
public class ShowVideoActivity extends BaseActivity {

    VideoView mVideoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);
        mVideoView = findViewById(R.id.video_view);
        mVideoView.setVideoPath(getIntent().getStringExtra("uri_from_video"));
        mVideoView.start();
    }
}
