package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the TitleBar library, written from its callers: a bar built in code with a back
 * control "<" on the left, shown once a screen wires it, and a centred title read from
 * android:title.
 */
public class TitleBar extends FrameLayout {

    private final TextView leftView;
    private final TextView titleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * dp));

        leftView = new TextView(context);
        leftView.setText("<");
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        leftView.setTextColor(Color.parseColor("#333333"));
        leftView.setGravity(Gravity.CENTER);
        leftView.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
        leftView.setVisibility(GONE);
        addView(leftView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxWidth(getResources().getDisplayMetrics().widthPixels - (int) (112 * dp));
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        titleView.setText(a.getText(0));
        a.recycle();
    }

    public TextView getTitleView() {
        return titleView;
    }

    /** The back control; MyActivity shows it and sets its click listener. */
    public TextView getLeftView() {
        return leftView;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
