/*
 * Shows a grid of the device's videos once the user grants storage permissions, and opens a tapped
 * video in ShowVideoActivity while showing an interstitial ad. onCreate binds the views and calls
 * getAllVideo. On grant, an ImageLoader scans in the background and reports its percent to a label
 * and progress bar. When the scan finishes, its items are appended to data and the grid is built
 * over that same list. onItemClick resolves the adapter's position against data. The interstitial
 * is requested at start and again after each close, so one can be ready for the next tap.
 */
package com.example.lesliecorrea.videoapp.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.lesliecorrea.videoapp.BaseActivity;
import com.example.lesliecorrea.videoapp.R;
import com.example.lesliecorrea.videoapp.adapter.AutoFitGridLayoutManager;
import com.example.lesliecorrea.videoapp.adapter.ImageAdapter;
import com.example.lesliecorrea.videoapp.data.ImageLoadListener;
import com.example.lesliecorrea.videoapp.data.ImageLoader;
import com.example.lesliecorrea.videoapp.model.Item;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;

public class VideoFromSDActivity extends BaseActivity implements ImageAdapter.OnItemClickListener {

    RecyclerView mRecyclerView;
    ImageAdapter adapter;
    ArrayList<Item> data;
    ProgressBar progress;
    TextView mTvLoading;
    TextView mTvNameLoad;
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_from_sd);
        mRecyclerView = findViewById(R.id.grid);
        progress = findViewById(R.id.progressBar1);
        mTvLoading = findViewById(R.id.tv_loading);
        mTvNameLoad = findViewById(R.id.tv_nameload);
        // The list must exist before getAllVideo, because the completion callback appends to it
        // and the adapter later holds this same reference.
        data = new ArrayList<>();
        getAllVideo();

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, ShowVideoActivity.class);
        // position indexes data, the list the adapter was built over, so the tapped cell and the
        // item looked up always match.
        intent.putExtra("uri_from_video", data.get(position).getUri().toString());
        startActivity(intent);
        // The ad is shown only if one has finished loading; otherwise the tap just opens the
        // video.
        showInterstitial();
    }

    public void getAllVideo(){
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // The "hello" argument is ignored, because doInBackground does not read its
                // parameters.
                new ImageLoader(VideoFromSDActivity.this, new ImageLoadListener() {
                    @Override
                    public void onLoadStarted() {
                        mTvLoading.setText("0%");
                        progress.setProgress(0);
                    }

                    @Override
                    public void onLoading(int percent) {
                        mTvLoading.setText(percent + " %");
                        progress.setProgress(percent);
                    }

                    @Override
                    public void onLoadCompleted(ArrayList<Item> list) {
                        // Items are appended rather than replacing the list, so a second completed
                        // scan would add its rows after the first.
                        data.addAll(list);
                        mTvLoading.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mTvNameLoad.setVisibility(View.GONE);
                        // The adapter is created only here, so the grid has no content until the
                        // scan completes.
                        updateRecycler();
                    }
                }).execute("hello");
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

            }
        };

        // check() starts the request; the listener's onPermissionGranted runs only if both storage
        // permissions are granted.
        TedPermission.with(this)
                .setPermissionListener(permissionListener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    void updateRecycler() {
        // Each call builds a fresh adapter over the shared data list and reattaches it with a new
        // layout manager.
        adapter = new ImageAdapter(this, data, this);
        mRecyclerView.setLayoutManager(new AutoFitGridLayoutManager(this, 200));
        mRecyclerView.setAdapter(adapter);
    }

    private void showInterstitial() {
        // A null ad or one still loading is skipped, so a tap never waits on the ad.
        if (interstitialAd!=null&&interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void requestNewInterstitial() {
        // Skipping while a load is in flight or an ad is waiting avoids a second request replacing
        // a ready ad.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }
}
