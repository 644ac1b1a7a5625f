package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Stand-in for the GSYVideoPlayer library, written from this app's callers: a player built in code
 * over the framework VideoView, with a thumbnail shown until playback, a title, a back control, a
 * play button and a fullscreen button. Fullscreen adds a copy of the player over the activity's
 * content; that copy's back control returns playback to this player.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private final VideoView videoView;
    private final FrameLayout thumbBox;
    private final TextView titleView;
    private final TextView backButton;
    private final Button playButton;
    private final Button fullscreenButton;

    private String url;
    private String title;
    private GSYSampleCallBack callBack;
    /** Whether the URL is set on the VideoView. */
    private boolean loaded;
    /** Set by onVideoPause when it paused playback; onVideoResume then goes on from pausedAt. */
    private boolean resumeOnResume;
    private int pausedAt;
    /** The full-window copy while fullscreen. */
    private StandardGSYVideoPlayer full;
    /** In a full-window copy: the player it came from. */
    private StandardGSYVideoPlayer source;
    private boolean hidStatusBar;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);

        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(MATCH, MATCH, Gravity.CENTER));
        thumbBox = new FrameLayout(context);
        addView(thumbBox, new LayoutParams(MATCH, MATCH));

        backButton = new TextView(context);
        backButton.setText("<");
        backButton.setTextSize(20);
        backButton.setTextColor(Color.WHITE);
        backButton.setPadding((int) (16 * dp), (int) (8 * dp), (int) (16 * dp), (int) (8 * dp));
        addView(backButton, new LayoutParams(WRAP, WRAP, Gravity.TOP | Gravity.START));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(WRAP, WRAP, Gravity.TOP | Gravity.START);
        titleParams.setMargins((int) (48 * dp), (int) (12 * dp), (int) (16 * dp), 0);
        addView(titleView, titleParams);

        playButton = new Button(context);
        playButton.setText("播放");
        addView(playButton, new LayoutParams(WRAP, WRAP, Gravity.CENTER));

        fullscreenButton = new Button(context);
        fullscreenButton.setText("全屏");
        addView(fullscreenButton, new LayoutParams(WRAP, WRAP, Gravity.BOTTOM | Gravity.END));

        playButton.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                pause();
            } else {
                play();
            }
        });
        backButton.setOnClickListener(v -> quitFullscreen());
        videoView.setOnPreparedListener(mp -> {
            if (callBack != null) {
                callBack.onPrepared(url, title);
            }
        });
        videoView.setOnCompletionListener(mp -> playButton.setText("播放"));
    }

    /**
     * Used by the option builder: stops any playback and shows the new video's title and thumbnail.
     */
    public void setOptions(String url, String title, View thumb, GSYSampleCallBack callBack) {
        release();
        this.url = url;
        this.title = title;
        this.callBack = callBack;
        titleView.setText(title);
        thumbBox.removeAllViews();
        if (thumb != null) {
            if (thumb.getParent() != null) {
                ((ViewGroup) thumb.getParent()).removeView(thumb);
            }
            thumbBox.addView(thumb, MATCH, MATCH);
        }
    }

    private void play() {
        if (url == null) {
            return;
        }
        if (!loaded) {
            videoView.setVideoURI(Uri.parse(url));
            loaded = true;
        }
        thumbBox.setVisibility(GONE);
        videoView.start();
        playButton.setText("暂停");
    }

    private void pause() {
        videoView.pause();
        playButton.setText("播放");
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public TextView getBackButton() {
        return backButton;
    }

    public Button getFullscreenButton() {
        return fullscreenButton;
    }

    /** The full-window copy while fullscreen, else this player. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return full != null ? full : this;
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            pausedAt = videoView.getCurrentPosition();
            pause();
            resumeOnResume = true;
        }
    }

    /** Goes on with playback that onVideoPause paused. */
    public void onVideoResume(boolean seek) {
        if (resumeOnResume) {
            resumeOnResume = false;
            play();
            videoView.seekTo(pausedAt);
        }
    }

    /** Stops playback and shows the thumbnail again. */
    public void release() {
        videoView.stopPlayback();
        loaded = false;
        resumeOnResume = false;
        thumbBox.setVisibility(VISIBLE);
        playButton.setText("播放");
    }

    /**
     * Adds a full-window copy over the activity's content and moves playback into it. The app's
     * screens have no action bar, so actionBar is not used; statusBar hides the status bar.
     */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = (Activity) context;
        full = new StandardGSYVideoPlayer(context);
        full.source = this;
        full.setOptions(url, title, null, callBack);
        full.fullscreenButton.setVisibility(GONE);
        full.setClickable(true);
        full.hidStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(full, MATCH, MATCH);
        if (videoView.isPlaying()) {
            int position = videoView.getCurrentPosition();
            pause();
            full.play();
            full.videoView.seekTo(position);
        }
    }

    /**
     * In a full-window copy: hands playback back to the player it came from, removes itself,
     * reports onQuitFullscreen and returns true. Returns false in a player that is not a copy.
     */
    public boolean quitFullscreen() {
        if (source == null) {
            return false;
        }
        boolean playing = videoView.isPlaying();
        int position = videoView.getCurrentPosition();
        videoView.stopPlayback();
        ((ViewGroup) getParent()).removeView(this);
        if (hidStatusBar) {
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        source.full = null;
        if (playing) {
            source.play();
            source.videoView.seekTo(position);
        }
        source = null;
        if (callBack != null) {
            callBack.onQuitFullscreen(url, title);
        }
        return true;
    }

    /** Landscape enters fullscreen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean actionBar, boolean statusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (full == null) {
                startWindowFullscreen(activity, actionBar, statusBar);
            }
        } else if (full != null) {
            full.quitFullscreen();
        }
    }
}
