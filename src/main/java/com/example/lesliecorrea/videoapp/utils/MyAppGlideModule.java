package com.example.lesliecorrea.videoapp.utils;

import com.bumptech.glide.module.AppGlideModule;

/**
 * This class extends the AppGlideModule
 */
public class MyAppGlideModule extends AppGlideModule {
}
