/*
 * Robolectric tests of the video grid screen, run against KeepingMediaProvider, a media-store stub
 * that records each cursor it hands out. Each test writes files to external storage and, except
 * for the denial test, grants the storage permissions. It builds VideoFromSDActivity and idles the
 * main looper until the grid is visible. The tests then check the loading state, the scanned list
 * and its order, the thumbnails and play overlay, the column count, the tap that opens
 * ShowVideoActivity, and the interstitial cycle. Glide is torn down after each test so no state
 * carries over.
 */
package com.example.lesliecorrea.videoapp.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

import com.android.providers.media.MediaProvider;
import com.bumptech.glide.Glide;
import com.example.lesliecorrea.videoapp.R;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoFromSDActivityTest {

    File storage;

    /** Keeps each cursor that it hands out, to check that the scan closes them. */
    public static class KeepingMediaProvider extends MediaProvider {
        /**
         * The list is static because Robolectric creates the provider instance. setUp clears it so
         * each test counts only its own cursors.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Before
    public void setUp() {
        KeepingMediaProvider.cursors.clear();
        // Registering under the authority "media" sends the activity's media-store queries to this
        // provider.
        Robolectric.buildContentProvider(KeepingMediaProvider.class).create("media");
        storage = Environment.getExternalStorageDirectory();
    }

    @After
    public void tearDown() {
        // Glide keeps one process-wide instance, and tearing it down stops one test's requests and
        // caches from reaching the next.
        Glide.tearDown();
    }

    void put(String name, byte[] bytes) throws Exception {
        Files.write(new File(storage, name).toPath(), bytes);
    }

    /**
     * Writes a one-byte file for each name and grants both storage permissions, so the permission
     * stub reports them granted. It then starts the activity and returns once the grid is visible.
     */
    VideoFromSDActivity scanned(String... names) throws Exception {
        for (String name : names) {
            put(name, new byte[]{1});
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoFromSDActivity activity = Robolectric.buildActivity(VideoFromSDActivity.class).setup().get();
        Start.waitFor(activity.mRecyclerView, 0);
        return activity;
    }

    @Test
    public void startsFullScreenLoadingAndScansNothingWhenDenied() throws Exception {
        put("a.mp4", new byte[]{1});
        // No permissions are granted here, so the permission stub shows its denied message as a
        // toast and calls onPermissionDenied.
        VideoFromSDActivity activity = Robolectric.buildActivity(VideoFromSDActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.VISIBLE, activity.progress.getVisibility());
        assertEquals(View.VISIBLE, activity.mTvLoading.getVisibility());
        assertEquals("Loading videos…", activity.mTvNameLoad.getText().toString());
        assertEquals(View.GONE, activity.mRecyclerView.getVisibility());
        assertTrue(activity.data.isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("If you reject permission"));
    }

    /**
     * notes.txt has no video extension, so the media stub returns rows only for the two video
     * files.
     */
    @Test
    public void scanListsEachVideoWithItsExtensionLowerCased() throws Exception {
        VideoFromSDActivity activity = scanned("a.mp4", "B.MP4", "notes.txt");

        // "100 %" and full progress are the last values left by the scan, even though those views
        // are then hidden.
        assertEquals("100 %", activity.mTvLoading.getText().toString());
        assertEquals(100, activity.progress.getProgress());
        assertEquals(2, activity.data.size());
        // B.mp4 comes before a.mp4 because the stub sorts the files and uppercase B sorts before
        // lowercase a.
        assertEquals(new File(storage, "B.mp4").getPath(), activity.data.get(0).getUri());
        assertEquals(new File(storage, "a.mp4").getPath(), activity.data.get(1).getUri());
        assertEquals(View.GONE, activity.progress.getVisibility());
        assertEquals(View.GONE, activity.mTvLoading.getVisibility());
        assertEquals(View.GONE, activity.mTvNameLoad.getVisibility());
        assertEquals(View.VISIBLE, activity.mRecyclerView.getVisibility());
        assertEquals(2, activity.mRecyclerView.getAdapter().getItemCount());
        // Two queries reach the provider, and every cursor must be closed by the time the scan
        // ends.
        assertEquals(2, KeepingMediaProvider.cursors.size());
        for (Cursor cursor : KeepingMediaProvider.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void gridShowsPlayOverlayOnlyOnThumbnailsThatLoadAndFitsColumns() throws Exception {
        // BAD.MP4 is listed as BAD.mp4, which does not exist, so its thumbnail fails.
        VideoFromSDActivity activity = scanned("BAD.MP4", "good.mp4");
        RecyclerView grid = activity.mRecyclerView;
        for (int i = 0; i < 2; i++) {
            // Waits until each cell's thumbnail view holds a drawable, which is either the loaded
            // thumbnail or the error image.
            Start.waitFor(grid.getChildAt(i), R.id.im_video_error);
        }

        View bad = grid.findViewHolderForAdapterPosition(0).itemView;
        View good = grid.findViewHolderForAdapterPosition(1).itemView;
        // The failed cell hides its play overlay and shows ic_error_video, identified by the
        // resource id the shadow bitmap was made from.
        assertEquals(View.GONE, bad.findViewById(R.id.im_play).getVisibility());
        Bitmap error = ((BitmapDrawable) ((ImageView) bad.findViewById(R.id.im_video_error)).getDrawable()).getBitmap();
        assertEquals(R.drawable.ic_error_video, shadowOf(error).getCreatedFromResId());
        assertEquals(View.VISIBLE, good.findViewById(R.id.im_play).getVisibility());

        // Both counts come from AutoFitGridLayoutManager. With no padding, 450 px gives 2 columns
        // only for a column width above 150 and up to 225. That width makes 150 px give 0 columns,
        // which Math.max raises to 1.
        assertEquals(2, spanCount(grid, 450));
        assertEquals(1, spanCount(grid, 150));
    }

    /**
     * An exact measure and layout at the given width, 800 px tall, runs onLayoutChildren and so
     * recomputes the span count.
     */
    int spanCount(RecyclerView grid, int width) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, width, 800);
        return ((GridLayoutManager) grid.getLayoutManager()).getSpanCount();
    }

    @Test
    public void tapOpensShowVideoActivityPlayingThatVideo() throws Exception {
        VideoFromSDActivity activity = scanned("a.mp4", "b.mp4");

        // Clicking the thumbnail image of position 1 is what opens the player for b.mp4.
        activity.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.im_video_error).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        String path = new File(storage, "b.mp4").getPath();
        assertEquals(ShowVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(path, intent.getStringExtra("uri_from_video"));
        // Building ShowVideoActivity from the same intent checks that the receiving side reads the
        // extra and starts playback.
        VideoView videoView = Robolectric.buildActivity(ShowVideoActivity.class, intent).setup().get().findViewById(R.id.video_view);
        assertEquals(path, shadowOf(videoView).getVideoPath());
        assertTrue(videoView.isPlaying());
    }

    @Test
    public void interstitialIsPreloadedShownOnTapAndRequestedAgainWhenClosed() throws Exception {
        VideoFromSDActivity activity = scanned("a.mp4");
        // The field is reached by reflection. It is already loaded because scanned idled the
        // looper after the activity requested the ad.
        InterstitialAd ad = ReflectionHelpers.getField(activity, "interstitialAd");
        assertTrue(ad.isLoaded());

        // In the ad stub, showing a loaded ad clears it and reports it closed at once. The checks
        // below show that the activity then requests a new ad.
        activity.onItemClick(null, 0);

        assertTrue(ad.isLoading());
        assertFalse(ad.isLoaded());
        // Running the posted task finishes the new load.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isLoaded());
    }
}
