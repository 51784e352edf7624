/*
 * Scans the media store for videos on external and internal storage on a background thread,
 * turning each file path into an Item. onPreExecute, onProgressUpdate and onPostExecute forward to
 * the ImageLoadListener on the main thread, so it sees the start, then one percent per row, then
 * the list. files is rebuilt on every scan.
 */
package com.example.lesliecorrea.videoapp.data;

import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;

import com.example.lesliecorrea.videoapp.model.Item;

import java.util.ArrayList;

public class ImageLoader extends AsyncTask<String, Integer, ArrayList<Item>> {

    Context context;
    ArrayList<Item> files;
    ImageLoadListener listener;

    public ImageLoader(Context context, ImageLoadListener listener) {
        this.context = context;
        this.listener = listener;

    }


    @Override
    protected void onPreExecute() {
        listener.onLoadStarted();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onLoading(values[0]);
    }

    @Override
    protected void onPostExecute(ArrayList<Item> list) {
        // Because exceptions are caught in the scan and files is set before the try, the list
        // delivered here is never null, and after a failure it holds the rows read so far.
        if (list != null)
            listener.onLoadCompleted(list);
    }

    @Override
    protected ArrayList<Item> doInBackground(String... strings) {
        return getAllMediaFilesOnDevice();
    }

    public ArrayList<Item> getAllMediaFilesOnDevice() {
        files = new ArrayList<>();
        Cursor mediaVideo = null;
        try {
            String videoLocation;
            String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
            // MergeCursor chains the two queries, so rows from external storage come first, then
            // internal, and getCount covers both.
            mediaVideo = new MergeCursor(new Cursor[]{context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null), context.getContentResolver().query(MediaStore.Video.Media.INTERNAL_CONTENT_URI, projection, null, null, null)});
            int totalVideo = mediaVideo.getCount();
            int count = 0;
            // On an empty cursor isAfterLast is already true, so the loop never runs and
            // totalVideo is never used as a zero divisor.
            mediaVideo.moveToFirst();
            files.clear();
            while (!mediaVideo.isAfterLast()) {
                count++;
                videoLocation = mediaVideo.getString(mediaVideo.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
                // Lower-case only the file extension, keep the rest of the path as is
                int index = videoLocation.lastIndexOf(".");
                // "/a/B.MP4" becomes "/a/B.mp4". A path with no dot is kept as is.
                if (index < 0)
                    index = videoLocation.length();
                String fileExtension = videoLocation.substring(index);
                String fileName = videoLocation.substring(0, index);
                String uriStr = fileName + fileExtension.toLowerCase();

                Item item = new Item();
                item.setUri(uriStr);
                files.add(item);

                // Casting to float before dividing avoids integer division; row 3 of 8 gives 37.5,
                // truncated to 37, and the last row gives 100.
                final int percent = (int) (((float) count / totalVideo) * 100);
                Log.d("ImageLoader", uriStr);
                publishProgress(percent);
                mediaVideo.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the merged cursor closes both query cursors.
            if (mediaVideo != null)
                mediaVideo.close();
        }
        Log.d("ImageLoader", files.size()+"" );
        return files;
    }
}
