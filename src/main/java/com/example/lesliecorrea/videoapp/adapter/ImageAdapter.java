/*
 * Binds each Item of a shared list to a grid cell whose thumbnail Glide loads from the item's uri,
 * with an error drawable on failure. A play icon is overlaid when the thumbnail loads and hidden
 * when it fails. Tapping the thumbnail forwards the bind-time position to OnItemClickListener, and
 * the caller resolves it against the same list. The list is held by reference, not copied here.
 */
package com.example.lesliecorrea.videoapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.example.lesliecorrea.videoapp.R;
import com.example.lesliecorrea.videoapp.model.Item;
import com.example.lesliecorrea.videoapp.utils.GlideApp;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.GalleryViewHolder> {

    Context context;
    ArrayList<Item> listVideo;
    OnItemClickListener onItemClickListener;
    RequestOptions request;

    public ImageAdapter(Context context, ArrayList<Item> data, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.listVideo = data;
        this.onItemClickListener = onItemClickListener;
        // One RequestOptions is shared by the thumbnail and play-icon loads, so both fall back to
        // the same error drawable.
        request = new RequestOptions().error(R.drawable.ic_error_video);
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the item's root view are not applied.
        View view = View.inflate(context, R.layout.item_video, null);
        return new GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GalleryViewHolder holder, int position) {

        Log.d("ImageAdapter", listVideo.get(position).getUri());
        holder.setData(listVideo.get(position), position);
    }

    @Override
    public int getItemCount() {
        return listVideo.size();
    }

    class GalleryViewHolder extends RecyclerView.ViewHolder {

        VideoView videoView;
        ImageView mImVideoErr;
        ImageView mImPlay;
        Item item = null;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            mImVideoErr = itemView.findViewById(R.id.im_video_error);
            mImPlay = itemView.findViewById(R.id.im_play);
        }

        /**
         * position is captured for the click listener, so it is the position at bind time.
         */
        void setData(Item item, final int position) {
            this.item = item;
            Log.d("ImageAdapter", item.getUri());
            GlideApp.with(context)
                    .load(item.getUri())
                    .apply(request)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Hiding the play icon leaves only the error drawable; returning false
                            // lets Glide still put that drawable into the target.
                            mImPlay.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The icon is made visible again because a recycled holder may have
                            // hidden it after an earlier failed load.
                            mImPlay.setVisibility(View.VISIBLE);
                            GlideApp.with(context)
                                    .load(R.drawable.ic_play)
                                    .apply(request)
                                    .centerCrop()
                                    .into(mImPlay);
                            // Returning false lets Glide place the thumbnail into mImVideoErr
                            // itself.
                            return false;
                        }
                    })
                    .centerCrop()
                    .into(mImVideoErr);


            // The listener is replaced on each bind, so a recycled cell reports its current item's
            // position.
            mImVideoErr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(mImVideoErr, position);
                }
            });
        }
    }

    /**
     * Implemented by the hosting activity to receive thumbnail taps.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
