package com.example.lesliecorrea.videoapp.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The option type that GlideRequests stores.
 */
public final class GlideOptions extends RequestOptions {
}
