/*
 * Incoming-call screen. On create it shows the caller name saved in SessionManager and plays the
 * asset ringtone in a loop. It starts a repeating vibration only when the saved vibrate flag is
 * true. Both keep going until onDestroy, which releases the player and cancels the vibration if it
 * was started.
 */
package com.example.lesliecorrea.videoapp.activity;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.example.lesliecorrea.videoapp.BaseActivity;
import com.example.lesliecorrea.videoapp.R;
import com.example.lesliecorrea.videoapp.utils.AppIntent;
import com.example.lesliecorrea.videoapp.utils.SessionManager;

import java.io.IOException;

/**
 * The incoming call screen that AlarmService opens: shows the caller name, rings, and vibrates when
 * the vibrate setting is on, until the screen is destroyed.
 */
public class InCommingActivity extends BaseActivity {

    TextView mTvName;
    MediaPlayer mMediaPlayer;
    Vibrator mVibrator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_comming);
        SessionManager sessionManager = new SessionManager(this);
        mTvName = findViewById(R.id.tv_name);
        mTvName.setText(sessionManager.getName());

        // The player is created outside the try, so onDestroy can release it even when opening or
        // preparing the asset throws.
        mMediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor ringtone = getAssets().openFd(AppIntent.ringtone);
            mMediaPlayer.setDataSource(ringtone.getFileDescriptor(), ringtone.getStartOffset(), ringtone.getLength());
            // The descriptor can be closed once setDataSource returns, because the player no
            // longer needs it.
            ringtone.close();
            mMediaPlayer.setLooping(true);
            // prepare blocks until the player is ready, and start must not come before it.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (sessionManager.getVibrate()) {
            mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // One second on, one second off, repeated from the start until cancelled.
            mVibrator.vibrate(new long[]{0, 1000, 1000}, 0);
        }
    }

    @Override
    protected void onDestroy() {
        mMediaPlayer.release();
        // mVibrator stays null when vibrate is off, so this check is what keeps onDestroy from
        // failing in that case.
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        super.onDestroy();
    }
}
