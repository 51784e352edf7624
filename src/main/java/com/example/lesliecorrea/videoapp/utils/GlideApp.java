package com.example.lesliecorrea.videoapp.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point to Glide that returns the app's typed GlideRequests.
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // GeneratedAppGlideModuleImpl's factory makes every RequestManager a GlideRequests.
        return (GlideRequests) Glide.with(context);
    }
}
