/*
 * An image view that clips its drawing to a rectangle with rounded corners of radius 12 before the
 * image is drawn. onLayout stores the view's size, and onDraw builds the clipping path from it.
 */
package com.sydevan.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 展示图图片，四个角设置圆角
 */
public class CustomRoundAngleImageView extends AppCompatImageView {
    //圆角半径
    private static final float ROUND_RANGE = 12;
    /**
     * Stay 0 until the first layout, so onDraw skips clipping before then.
     */
    float width, height;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Canvas.clipPath is not supported with hardware acceleration below API 18, so older
        // devices draw this view in software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        }
    }

    /**
     * 获取View的宽和高
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each corner is a quadratic curve whose control point is the corner itself. For example,
        // on a 100×80 view the top edge runs from x=12 to x=88, then curves through (100,0) to
        // (100,12).
        if (width >= ROUND_RANGE && height > ROUND_RANGE) {
            Path path = new Path();
            //右上角圆角
            path.moveTo(ROUND_RANGE, 0);
            path.lineTo(width - ROUND_RANGE, 0);
            path.quadTo(width, 0, width, ROUND_RANGE);
            //右侧边
            path.lineTo(width, height - ROUND_RANGE);
            //右下角圆角
            path.quadTo(width, height, width - ROUND_RANGE, height);
            path.lineTo(ROUND_RANGE, height);
            //左下角圆角
            path.quadTo(0, height, 0, height - ROUND_RANGE);
            path.lineTo(0, ROUND_RANGE);
            //左上角圆角
            path.quadTo(0, 0, ROUND_RANGE, 0);

            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

}
