package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for the GSYVideoPlayer library, written from this app's callers: leaves the fullscreen
 * player of an activity.
 */
public class GSYVideoManager {

    private GSYVideoManager() {
    }

    /** Leaves fullscreen and returns true when the activity shows a fullscreen player, else false. */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof StandardGSYVideoPlayer && ((StandardGSYVideoPlayer) child).quitFullscreen()) {
                return true;
            }
        }
        return false;
    }
}
