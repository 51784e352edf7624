/*
 * A callback with one method that takes no arguments and returns nothing.
 */
package com.example.lesliecorrea.videoapp.listener;

public interface IListener {

    void listener();
}
