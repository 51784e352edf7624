// Stand-in for the device's media store, which Robolectric lacks: on authority "media" it answers
// MediaStore.Video queries with one row per video file under external storage, and none for
// internal storage. The start and the tests register it, as a device holds its own; the app's
// manifest does not declare it.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaProvider extends ContentProvider {

    static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        if (MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            addVideos(cursor, Environment.getExternalStorageDirectory());
        }
        return cursor;
    }

    void addVideos(MatrixCursor cursor, File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                addVideos(cursor, file);
            } else if (VIDEO_EXTENSIONS.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT))) {
                cursor.newRow()
                        .add(MediaStore.Video.Media.DATA, file.getPath())
                        .add(MediaStore.Video.Media.DATE_ADDED, file.lastModified() / 1000)
                        .add(MediaStore.Video.Media.BUCKET_ID, folder.getPath().toLowerCase(Locale.ROOT).hashCode())
                        .add(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, folder.getName());
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
