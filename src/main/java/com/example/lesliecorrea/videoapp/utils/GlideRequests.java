/*
 * Narrows a Glide RequestManager so that each request-building call returns a GlideRequest or
 * GlideRequests instead of the base types. Each override calls the parent and casts its result.
 * The as method is the one place that constructs a GlideRequest, passing the shared glide
 * instance, this manager and the context. Default options pass through setRequestOptions, which
 * converts plain RequestOptions into GlideOptions before storing them.
 */
package com.example.lesliecorrea.videoapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

   /**
    * Passes all four collaborators straight to RequestManager; the subclass keeps no state of its
    * own.
    */
   public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
       @NonNull RequestManagerTreeNode treeNode,
       @NonNull Context context) {
      super(glide, lifecycle, treeNode, context);
   }

   @NonNull
   @CheckResult
   @Override
   public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
      // Builds the typed request directly, so a request for any resource class starts as a
      // GlideRequest; the casts in the overrides below hold only when the parent hands back such
      // an object.
      return new GlideRequest<>(glide, this, resourceClass, context);
   }

   @SuppressWarnings("unchecked")
   @NonNull
   @Override
   public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
      // Merges the given options into the current defaults and returns this manager, cast so that
      // calls can chain on GlideRequests.
      return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
   }

   @SuppressWarnings("unchecked")
   @NonNull
   @Override
   public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
      // Replaces the current defaults instead of merging, then returns this manager for chaining.
      return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
   }

   @NonNull
   @CheckResult
   @Override
   public GlideRequest<Bitmap> asBitmap() {
      // Every as and load overload below follows the same pattern: call the parent, then cast the
      // builder it returns.
      return (GlideRequest<Bitmap>) super.asBitmap();
   }

   @NonNull
   @CheckResult
   @Override
   public GlideRequest<GifDrawable> asGif() {
      return (GlideRequest<GifDrawable>) super.asGif();
   }

   @NonNull
   @CheckResult
   @Override
   public GlideRequest<Drawable> asDrawable() {
      return (GlideRequest<Drawable>) super.asDrawable();
   }

   @NonNull
   @CheckResult
   @Override
   public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
      return (GlideRequest<Drawable>) super.load(bitmap);
   }

   @NonNull
   @CheckResult
   @Override
   public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
      return (GlideRequest<Drawable>) super.load(drawable);
   }

   @NonNull
   @CheckResult
   @Override
   public GlideRequest<Drawable> load(@Nullable String string) {
      return (GlideRequest<Drawable>) super.load(string);
   }

   @NonNull
   @CheckResult
   @Override
   public GlideRequest<Drawable> load(@Nullable Uri uri) {
      return (GlideRequest<Drawable>) super.load(uri);
   }

   @NonNull
   @CheckResult
   @Override
   public GlideRequest<Drawable> load(@Nullable File file) {
      return (GlideRequest<Drawable>) super.load(file);
   }

   @NonNull
   @CheckResult
   @Override
   public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer id) {
      // The Integer is a raw or drawable resource id, as its two annotations require.
      return (GlideRequest<Drawable>) super.load(id);
   }

   @CheckResult
   @Override
   @Deprecated
   public GlideRequest<Drawable> load(@Nullable URL url) {
      // Stays deprecated to match the parent's URL overload.
      return (GlideRequest<Drawable>) super.load(url);
   }

   @NonNull
   @CheckResult
   @Override
   public GlideRequest<Drawable> load(@Nullable byte[] model) {
      return (GlideRequest<Drawable>) super.load(model);
   }

   @NonNull
   @CheckResult
   @Override
   public GlideRequest<Drawable> load(@Nullable Object model) {
      return (GlideRequest<Drawable>) super.load(model);
   }

   @NonNull
   @CheckResult
   @Override
   public GlideRequest<File> downloadOnly() {
      // The download variants produce GlideRequest of File, the file on disk, rather than a
      // Drawable.
      return (GlideRequest<File>) super.downloadOnly();
   }

   @NonNull
   @CheckResult
   @Override
   public GlideRequest<File> download(@Nullable Object model) {
      return (GlideRequest<File>) super.download(model);
   }

   @NonNull
   @CheckResult
   @Override
   public GlideRequest<File> asFile() {
      return (GlideRequest<File>) super.asFile();
   }

   /**
    * Stores the options as GlideOptions, wrapping plain RequestOptions when needed.
    */
   @Override
   protected void setRequestOptions(@NonNull RequestOptions toSet) {
      // Already a GlideOptions, so it is stored as is.
      if (toSet instanceof GlideOptions) {
         super.setRequestOptions(toSet);
      } else {
         // Copies the plain options onto a fresh GlideOptions, so the stored options always have
         // the subclass type and toSet itself is not altered.
         super.setRequestOptions(new GlideOptions().apply(toSet));
      }
   }
}
