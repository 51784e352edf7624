/*
 * Receives a media scan's progress: its start, each percentage so far, and the finished item list.
 */
package com.example.lesliecorrea.videoapp.data;

import com.example.lesliecorrea.videoapp.model.Item;

import java.util.ArrayList;

public interface ImageLoadListener {

    void onLoadStarted();

    void onLoading(int percent);

    void onLoadCompleted(ArrayList<Item> list);
}
