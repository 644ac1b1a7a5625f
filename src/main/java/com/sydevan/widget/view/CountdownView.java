package com.sydevan.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "get code" control: once started it counts 60 seconds down, disabled until the end.
 */
public final class CountdownView extends AppCompatTextView implements Runnable {

    private static final int TOTAL_SECONDS = 60;

    private int mSecondsLeft;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("获取验证码");
    }

    public void start() {
        setEnabled(false);
        mSecondsLeft = TOTAL_SECONDS;
        run();
    }

    /**
     * One tick: shows the seconds left, or ends the countdown.
     */
    @Override
    public void run() {
        if (mSecondsLeft == 0) {
            setText("重新获取");
            setEnabled(true);
            return;
        }
        setText(mSecondsLeft + "秒");
        mSecondsLeft--;
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
