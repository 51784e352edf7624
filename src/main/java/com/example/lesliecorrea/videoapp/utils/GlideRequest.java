/*
 * Keeps chained Glide calls typed as GlideRequest. apply and listener call the RequestBuilder
 * methods and cast the result back. centerCrop applies a centre-crop transform through that same
 * apply, so the chain never drops to the base type. The constructor is package-private, so only
 * code in this package creates instances.
 */
package com.example.lesliecorrea.videoapp.utils;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestBuilder whose chained methods keep the GlideRequest type, and which adds centerCrop.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

   GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
       @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
      super(glide, requestManager, transcodeClass, context);
   }

   @NonNull
   @CheckResult
   @Override
   public GlideRequest<TranscodeType> apply(@NonNull RequestOptions requestOptions) {
      // The base method returns this.
      return (GlideRequest<TranscodeType>) super.apply(requestOptions);
   }

   @NonNull
   @CheckResult
   @Override
   public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
      // This cast holds for the same reason as in apply.
      return (GlideRequest<TranscodeType>) super.listener(requestListener);
   }

   @CheckResult
   public GlideRequest<TranscodeType> centerCrop() {
      // Going through the overridden apply keeps the result a GlideRequest that can go on
      // chaining.
      return apply(RequestOptions.centerCropTransform());
   }
}
