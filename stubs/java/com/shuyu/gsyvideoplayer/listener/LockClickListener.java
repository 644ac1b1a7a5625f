package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Stand-in for the GSYVideoPlayer library, written from this app's callers: told when the screen
 * lock is toggled. The stand-in has no lock control, so it is never called.
 */
public interface LockClickListener {

    void onClick(View view, boolean lock);
}
