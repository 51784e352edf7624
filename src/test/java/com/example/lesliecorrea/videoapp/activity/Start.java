package com.example.lesliecorrea.videoapp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.example.lesliecorrea.videoapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start where Robolectric is its host, not a test:
 * mvn -q test -Dtest=Start -Dvideos=FOLDER [-Dtap=N]
 * Puts the videos of FOLDER on the device's external storage, grants the storage permissions as
 * the user would, opens the launcher activity and prints what the screen shows. -Dtap=N taps cell
 * N and prints the activity that opened. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        for (File video : new File(System.getProperty("videos")).listFiles()) {
            Files.copy(video.toPath(), new File(Environment.getExternalStorageDirectory(), video.getName()).toPath());
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView grid = activity.findViewById(R.id.grid);
        waitFor(grid, 0);
        System.out.println("percent: " + ((TextView) activity.findViewById(R.id.tv_loading)).getText());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            waitFor(cell, R.id.im_video_error);
            boolean play = cell.findViewById(R.id.im_play).getVisibility() == View.VISIBLE;
            System.out.println(i + ": " + ((VideoFromSDActivity) activity).data.get(i).getUri() + (play ? " [play]" : " [error]"));
        }
        String tap = System.getProperty("tap");
        if (tap != null) {
            grid.findViewHolderForAdapterPosition(Integer.parseInt(tap)).itemView.findViewById(R.id.im_video_error).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            System.out.println("opened " + opened.getComponent().getShortClassName() + " uri_from_video=" + opened.getStringExtra("uri_from_video"));
        }
    }

    /** Idles the main looper until the view is shown, or the image view with that id has an image. */
    static void waitFor(View view, int imageId) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (imageId == 0 ? view.getVisibility() == View.VISIBLE : ((ImageView) view.findViewById(imageId)).getDrawable() != null) {
                return;
            }
            Thread.sleep(10);
        }
    }
}
