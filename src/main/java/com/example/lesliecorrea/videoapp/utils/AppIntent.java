/*
 * String constants naming mp3 files; ringtone and receiveCall name the same file.
 */
package com.example.lesliecorrea.videoapp.utils;

public class AppIntent {

    public static final String ringtone = "ringtone.mp3";
    public static final String endCall = "endcall.mp3";
    public static final String receiveCall ="ringtone.mp3";
}
