package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for the GSYVideoPlayer library, written from this app's callers: playback events; the
 * caller overrides the ones it needs.
 */
public class GSYSampleCallBack {

    /** Playback of url is prepared and starting. */
    public void onPrepared(String url, Object... objects) {
    }

    /** The fullscreen player was left. */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
