/*
 * Robolectric tests of the incoming-call flow. One test starts AlarmService and checks that it
 * launches InCommingActivity with the new-task flag. The other builds the activity twice: first
 * with the default session values, then after saving a name and turning vibrate on. It checks the
 * name shown, that the ringtone plays in a loop, and that destroying the activity stops the
 * vibration and releases the player.
 */
package com.example.lesliecorrea.videoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.example.lesliecorrea.videoapp.service.AlarmService;
import com.example.lesliecorrea.videoapp.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InCommingActivityTest {

    @Test
    public void alarmServiceOpensIncomingCallInNewTask() {
        // The arguments are no flags and start id 1. The shadow application records the activity
        // the service starts instead of opening it.
        Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InCommingActivity.class.getName(), intent.getComponent().getClassName());
        // The flag is needed because a service has no task of its own to start an activity in.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void showsCallerRingsAndVibratesOnlyWhenVibrateIsOn() {
        // Giving every data source empty media info lets the shadow player accept the asset,
        // prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        Context app = RuntimeEnvironment.getApplication();
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));

        InCommingActivity plain = Robolectric.buildActivity(InCommingActivity.class).setup().get();
        // This first run relies on SessionManager's defaults: the name "Incoming call" and vibrate
        // off.
        assertEquals("Incoming call", plain.mTvName.getText().toString());
        assertTrue(plain.mMediaPlayer.isPlaying());
        assertTrue(plain.mMediaPlayer.isLooping());
        assertFalse(vibrator.isVibrating());

        // The values are saved before the second activity is built, because onCreate reads them
        // only once.
        new SessionManager(app).setName("Mum");
        new SessionManager(app).setVibrate(true);
        ActivityController<InCommingActivity> controller = Robolectric.buildActivity(InCommingActivity.class).setup();
        // The player is kept before destroy so its state can still be read afterwards.
        MediaPlayer player = controller.get().mMediaPlayer;
        assertEquals("Mum", controller.get().mTvName.getText().toString());
        assertTrue(vibrator.isVibrating());

        controller.destroy();
        assertFalse(vibrator.isVibrating());
        // END is the state a player reaches after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
