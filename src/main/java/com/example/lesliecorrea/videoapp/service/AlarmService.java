/*
 * On each start command, opens InCommingActivity in a new task and returns START_NOT_STICKY, so
 * the system does not recreate the service after killing it. Binding is refused, since onBind
 * returns null.
 */
package com.example.lesliecorrea.videoapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.example.lesliecorrea.videoapp.activity.InCommingActivity;

public class AlarmService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent incomingCall = new Intent(getApplicationContext(), InCommingActivity.class);
        // A new-task flag is required to start an activity from a service context.
        incomingCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(incomingCall);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopSelf();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
