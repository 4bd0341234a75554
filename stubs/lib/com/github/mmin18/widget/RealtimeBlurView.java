/*
 * Stand-in for com.github.mmin18.widget.RealtimeBlurView (com.github.mmin18:realtimeblurview is not
 * served here): a plain view that veils what lies behind it with its translucent overlay colour
 * instead of blurring it.
 */
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    private static final int OVERLAY_COLOR = 0xAAFFFFFF;

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(OVERLAY_COLOR);
    }
}
