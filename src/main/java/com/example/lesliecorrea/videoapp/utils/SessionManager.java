/*
 * Persists three user settings (a vibrate flag, a name string and a video path) in the private
 * shared preferences file named preferences. The constructor opens the file and creates one editor
 * that every setter reuses. Each setter commits synchronously, and each getter returns a fixed
 * default when its key is absent.
 */
package com.example.lesliecorrea.videoapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    // Shared Preferences reference
    SharedPreferences mSharedPreferences = null;

    // Editor reference for Shared preferences
    SharedPreferences.Editor mEditor = null;

    // Context
    Context mContext;

    // Shared preferences mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    String PREFERENCES = "preferences";
    String KEY_VIBRATE = "vibrate";
    String KEY_NAME="name";
    String KEY_VIDEO = "video";



    /**** CLASS CONSTRUCTOR****/
    public SessionManager(Context context){
        this.mContext = context;
        // Needs a non-null context; MODE_PRIVATE limits the file to this app.
        mSharedPreferences = mContext.getSharedPreferences(PREFERENCES, PRIVATE_MODE);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * Store vibrate state in shared prefs
     *
     * @param vibrateState
     */
    public void setVibrate(boolean vibrateState){
        mEditor.putBoolean(KEY_VIBRATE, vibrateState);
       // commit blocks until the value is written and returns a success flag, which is discarded
       // here.
       mEditor.commit();
    }

    public boolean getVibrate(){
        return mSharedPreferences.getBoolean(KEY_VIBRATE, false);
    }

    public void setName(String name)
    {
        mEditor.putString(KEY_NAME,name);
        mEditor.commit();
    }

    public String getName(){
        // Returns "Incoming call" until setName has stored a value.
        return mSharedPreferences.getString(KEY_NAME,"Incoming call");
    }

    public void setVideo(String path)
    {
        mEditor.putString(KEY_VIDEO,path);
        mEditor.commit();
    }

    public String getVideo(){
        return mSharedPreferences.getString(KEY_VIDEO,"content://com.callyou.scaryTeacherMomo/video.mp4");
    }

}
