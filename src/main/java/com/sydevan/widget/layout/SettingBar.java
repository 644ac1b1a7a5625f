package com.sydevan.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sydevan.app.R;

/**
 * A clickable settings row: the left text from app:bar_leftText, a right text and an arrow, laid
 * out in a horizontal layout.
 */
public final class SettingBar extends FrameLayout {

    private final TextView mRightView;

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.widget_setting_bar, this);
        mRightView = findViewById(R.id.tv_setting_bar_right);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        ((TextView) findViewById(R.id.tv_setting_bar_left)).setText(array.getString(R.styleable.SettingBar_bar_leftText));
        array.recycle();
    }

    public void setRightText(CharSequence text) {
        mRightView.setText(text);
    }
}
